/*
 * Downloads a URL to a file through one shared OkHttp client and reports progress, failure and
 * completion through a callback the caller supplies. download deletes any old file, queues the
 * request asynchronously and returns at once. The OkHttp callback then streams the body to disk in
 * 2 KB chunks. Both callback paths run on OkHttp's background thread, not on the thread that
 * called download.
 */
package com.pelveria.sdosdpsdkkkkk.utils;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;

public class FileDownloader {
    private final OkHttpClient client;
    private static FileDownloader instance;

    // 单例模式
    private FileDownloader() {
        client = new OkHttpClient();
    }

    /**
     * The single instance is created lazily on the first call, so every download shares one client
     * and its connection pool.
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
        // The old file is removed before the request is queued, so it is gone even if the request
        // then fails.
        final File existing = new File(dirPath, fileName);
        if (existing.exists()) {
            existing.delete();
        }
        Request request = new Request.Builder()
                .url(url)
                .build();

        client.newCall(request).enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                // Only connection-level failures, where there is no response at all, land here.
                // HTTP error statuses arrive in onResponse instead.
                callback.onError(e);
            }

            @Override
            public void onResponse(Call call, Response response) {
                int buffSize = 1024 * 2;
                byte[] buf = new byte[buffSize];

                File dir = new File(dirPath);
                // Missing parent directories are created on the background thread just before the
                // file is written.
                if (!dir.exists()) {
                    dir.mkdirs();
                }
                File dFile = new File(dir, fileName);

                InputStream inputStream = null;
                FileOutputStream fileOutputStream = null;
                try {
                    int len = 0;
                    long sum = 0;

                    inputStream = response.body().byteStream();
                    // A status outside 2xx is turned into an exception so that it reaches onError
                    // through the catch below.
                    if (!response.isSuccessful()) {
                        throw new IOException("HTTP " + response.code());
                    }
                    // contentLength is -1 when the server sends no length.
                    long total = response.body().contentLength();
                    fileOutputStream = new FileOutputStream(dFile);

                    while ((len = inputStream.read(buf)) != -1) {
                        fileOutputStream.write(buf, 0, len);
                        sum += len;
                        // This is the percentage of bytes received so far, so 512 of 2048 bytes
                        // gives 0.25 * 100 = 25.
                        int progress = (int) (sum * 1.0f / total * 100);

                        // 回调下载进度. An unknown length (-1) gives no progress.
                        if (total > 0) {
                            callback.onProgress(progress);
                        }
                    }

                    fileOutputStream.flush();
                    // This is called only after the whole body is written and flushed. The streams
                    // are still open at this point and are closed in finally.
                    callback.onComplete(dFile);

                } catch (Exception e) {
                    // An error status, or any read or write failure, goes to onError, and bytes
                    // written so far stay on disk.
                    callback.onError(e);
                } finally {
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
