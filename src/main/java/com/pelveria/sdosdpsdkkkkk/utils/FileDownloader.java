package com.pelveria.sdosdpsdkkkkk.utils;

import OooO0o0.OooOO0;
import OooO0o0.OooO_2;
import OooO0o0.o000OOo;
import OooO0o0.o0OOO0o;
import OooO0o0.oo0o0Oo;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;

/**
 * Downloads one URL into a file and reports progress, errors and completion through
 * DownloadCallback.
 */
public class FileDownloader {
    private final o0OOO0o client;
    private static FileDownloader instance;

    // 单例模式
    private FileDownloader() {
        client = new o0OOO0o();
    }

    /**
     * Lazily creates the one shared instance, so all downloads go through the same client.
     */
    public static FileDownloader getInstance() {
        if (instance == null) {
            instance = new FileDownloader();
        }
        return instance;
    }

    /**
     * 下载文件到指定目录
     *
     * @param url      下载地址
     * @param dirPath  保存目录
     * @param fileName 保存文件名
     * @param callback 进度回调
     */
    public void download(String url, final String dirPath, final String fileName, final DownloadCallback callback) {
        // An older file with the same name is removed before the request starts.
        final File existing = new File(dirPath, fileName);
        if (existing.exists()) {
            existing.delete();
        }
        oo0o0Oo request = new oo0o0Oo.OooO00o_2()
                .OooO0oO(url)
                .OooO0O0();

        client.OooO00o(request).OooOo0(new OooOO0() {
            @Override
            public void OooO0O0(OooO_2 call, IOException e) {
                callback.onError(e);
            }

            @Override
            public void OooO00o(OooO_2 call, o000OOo response) {
                // Uses a 2 KB buffer, and progress is reported once per read.
                int buffSize = 1024 * 2;
                byte[] buf = new byte[buffSize];

                File dir = new File(dirPath);
                if (!dir.exists()) {
                    dir.mkdirs();
                }
                File dFile = new File(dir, fileName);

                InputStream inputStream = null;
                FileOutputStream fileOutputStream = null;
                try {
                    int len = 0;
                    long sum = 0;

                    inputStream = response.OooO0OO().OooO0OO();
                    long total = response.OooO0OO().OooOo0();
                    fileOutputStream = new FileOutputStream(dFile);

                    while ((len = inputStream.read(buf)) != -1) {
                        fileOutputStream.write(buf, 0, len);
                        sum += len;
                        // Float math keeps integer division from truncating to 0. For example,
                        // 1024 of 4096 bytes gives 25.
                        int progress = (int) (sum * 1.0f / total * 100);

                        // 回调下载进度
                        callback.onProgress(progress);
                    }

                    // onComplete is called only after every byte has been written and flushed.
                    fileOutputStream.flush();
                    callback.onComplete(dFile);

                } catch (Exception e) {
                    // Any read or write failure goes to onError, and bytes written so far stay on
                    // disk.
                    callback.onError(e);
                } finally {
                    // Both streams are closed on every path. Close errors are ignored so they
                    // cannot replace the result already reported.
                    if (inputStream != null) {
                        try {
                            inputStream.close();
                        } catch (IOException e) {
                            // 忽略关闭异常
                        }
                    }
                    if (fileOutputStream != null) {
                        try {
                            fileOutputStream.close();
                        } catch (IOException e) {
                            // 忽略关闭异常
                        }
                    }
                }
            }
        });
    }

    public interface DownloadCallback {
        void onProgress(int progress);

        void onError(Exception e);

        void onComplete(File file);
    }
}
