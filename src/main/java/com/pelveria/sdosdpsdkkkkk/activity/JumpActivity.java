/*
 * Shows a web page in a WebView, with the title and URL read from the intent extras "biaoti" and
 * "url", and turns any download the page starts into an in-app APK download and install. The
 * WebView download listener stores the URL, then checkStoragePermission either downloads at once
 * or asks for storage access. EasyPermissions then calls onPermissionsGranted to download or
 * onPermissionsDenied to open the URL in a browser. downloadApk shows a progress dialog, saves the
 * file through FileDownloader and records its path in apkPath. It then either installs the file or
 * first opens the unknown-sources setting, whose return onActivityResult handles. On each resume
 * the VIDEOTAPE config is fetched to decide whether the window blocks screen capture.
 */
package com.pelveria.sdosdpsdkkkkk.activity;

import android.Manifest;
import android.app.ProgressDialog;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.provider.Settings;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.core.content.FileProvider;

import butterknife.BindView;

import com.gyf.immersionbar.ImmersionBar;
import com.pelveria.sdosdpsdkkkkk.base.BaseActivity;
import com.pelveria.sdosdpsdkkkkk.api.ApiClient;
import com.pelveria.sdosdpsdkkkkk.net.ApiException;
import com.pelveria.sdosdpsdkkkkk.net.ApiObserver;
import com.pelveria.sdosdpsdkkkkk.net.RxSchedulers;
import com.pelveria.sdosdpsdkkkkk.R;
import com.pelveria.sdosdpsdkkkkk.model.BaseModel;
import com.pelveria.sdosdpsdkkkkk.model.ConfigEntity;
import com.pelveria.sdosdpsdkkkkk.utils.FileDownloader;
import com.pelveria.sdosdpsdkkkkk.utils.PreferenceOpenUtil;
import com.pelveria.sdosdpsdkkkkk.utils.ToastUtil;

import java.io.File;
import java.util.List;

import pub.devrel.easypermissions.EasyPermissions;

public class JumpActivity extends BaseActivity implements EasyPermissions.PermissionCallbacks {

    @BindView(R.id.progressBar)
    ProgressBar progressBar;
    @BindView(R.id.back_image)
    ImageView backImage;
    @BindView(R.id.h5_view)
    WebView webView;
    @BindView(R.id.biaoti_tv)
    TextView biaotiTv;
    /**
     * url and title come from the launch extras in initView and are only read there.
     */
    private String url;
    private String title;
    private Bundle extras;
    /**
     * The file installApk opens: set from the finished download in onComplete, or to the package
     * folder by getDownloadDir on the legacy branch.
     */
    private String apkPath;
    /**
     * Carries the page's download link across the asynchronous permission request to the granted
     * and denied callbacks.
     */
    private String downloadUrl = "";
    private static final String[] brandNames = {"huawei", "honor", "xiaomi", "oneplus", "oppo", "vivo", "meizu", "samsung", "lenovo", "zte", "lg", "sony", "coolpad"};


    /**
     * Forwards the system result to EasyPermissions, which then calls onPermissionsGranted or
     * onPermissionsDenied on this activity.
     */
    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions,
                                              @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);

        EasyPermissions.onRequestPermissionsResult(requestCode, permissions, grantResults, JumpActivity.this);

    }

    /**
     * Both storage permissions must be held to download directly. Request code 123 is passed to
     * the callbacks, which do not read it.
     */
    private void checkStoragePermission() {
        String[] permissions = new String[]{
                Manifest.permission.WRITE_EXTERNAL_STORAGE,
                Manifest.permission.READ_EXTERNAL_STORAGE
        };
        if (EasyPermissions.hasPermissions(JumpActivity.this, permissions)) {
            downloadApk(downloadUrl);
        }else {
            EasyPermissions.requestPermissions(JumpActivity.this, "需要允许读写内存卡权限", 123, permissions);
        }

    }

    private void installApk() {
        File apkFile = new File(apkPath);
        try {
            Intent install = new Intent(Intent.ACTION_VIEW);
            install.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            install.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
            Uri uri;
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                String authority = context.getApplicationContext().getPackageName() + ".provider";
                uri = FileProvider.getUriForFile(context, authority, apkFile);
            } else {
                uri = Uri.fromFile(apkFile);
            }
            install.setDataAndType(uri, "application/vnd.android.package-archive");
            context.startActivity(install);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }


    private void onBackClick(View view) {
        finish();
    }

    /**
     * Only the URL is kept; the other WebView download arguments are not used.
     */
    private void onDownloadStart(String u, String userAgent, String contentDisposition, String mimetype, long contentLength) {
        this.downloadUrl = u;
        checkStoragePermission();
    }


    /**
     * On Q and later with scoped storage, files go to an "apk" folder in the app-specific
     * Downloads directory. Otherwise they go to a folder named after the package at the storage
     * root, e.g. package a.b gives <storage root>/a.b.
     */
    private String getDownloadDir() {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q && !Environment.isExternalStorageLegacy()) {
            return getExternalFilesDir(Environment.DIRECTORY_DOWNLOADS).getAbsolutePath() + "/apk";
        } else {
            String packageName = getApplicationContext().getPackageName();
            apkPath = Environment.getExternalStorageDirectory().getAbsolutePath() + "/" + packageName;
            return apkPath;
        }
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_jump_h5;
    }

    @Override
    public Object getPresenter() {
        return null;
    }

    /**
     * Permission results only matter here when storage access was asked for by
     * checkStoragePermission.
     */
    @Override
    public void onPermissionsDenied(int requestCode, @NonNull List<String> perms) {
        // Without storage access, hand the download over to the browser
        Intent intent = new Intent();
        intent.setAction(Intent.ACTION_VIEW);
        intent.setData(Uri.parse(downloadUrl));
        intent.addCategory(Intent.CATEGORY_BROWSABLE);
        startActivity(intent);
    }

    @Override
    public void onPermissionsGranted(int requestCode, @NonNull List<String> perms) {
        downloadApk(downloadUrl);
    }

    @Override
    public void initView(Bundle savedInstanceState) {
        ImmersionBar.with(this)
                .statusBarColor(R.color.white)
                .init();
        if( PreferenceOpenUtil.getBoolean("NO_RECORD") ){
            getWindow().addFlags(WindowManager.LayoutParams.FLAG_SECURE);
        }
        // getExtras returns null when the intent carries no extras, so this screen has to be
        // started with a Bundle. A missing "url" key leaves url null when loadUrl runs.
        extras = getIntent().getExtras();
        if (extras.containsKey("biaoti"))
            title = extras.getString("biaoti");
        if (extras.containsKey("url"))
            url = extras.getString("url");
        biaotiTv.setText(title);
        backImage.setOnClickListener(view -> onBackClick(view));

        // Pages are always fetched from the network and shown at 100% text size regardless of the
        // system font scale.
        webView.getSettings().setCacheMode(WebSettings.LOAD_NO_CACHE);
        webView.getSettings().setTextZoom(100);
        //设置localStorage可用
        webView.getSettings().setDomStorageEnabled(true);
        // A plain WebViewClient keeps link navigation inside this WebView instead of opening an
        // external browser.
        webView.setWebViewClient(new WebViewClient());
        WebChromeClient webChromeClient = new WebChromeClient() {
            @Override
            public void onProgressChanged(WebView view, int newProgress) {
                // The bar is shown on every progress update and hidden once the page reports 100.
                progressBar.setProgress(newProgress);
                progressBar.setVisibility(View.VISIBLE);
                if (newProgress == 100) {
                    progressBar.setVisibility(View.GONE);
                }
                super.onProgressChanged(view, newProgress);
            }
        };
        webView.setWebChromeClient(webChromeClient);
        webView.getSettings().setJavaScriptEnabled(true);
        webView.loadUrl(url);
        // Any download the page starts is routed to onDownloadStart instead of being handled by
        // the WebView.
        webView.setDownloadListener((u, userAgent, contentDisposition, mimetype, contentLength) -> onDownloadStart(u, userAgent, contentDisposition, mimetype, contentLength));

    }

    /**
     * A server videoTape of "0" stores NO_RECORD as false; any other value stores true and adds
     * FLAG_SECURE right away. The flag is not cleared here, so a later "0" only affects windows
     * created afterwards. bindToLifecycle drops results that arrive after the activity's lifecycle
     * ends, and errors leave the stored value as it was.
     */
    public void loadRecordSetting(){
        ApiClient.getInstance().getConfig("VIDEOTAPE").compose(RxSchedulers.io())
                .compose(RxSchedulers.mainThread())
                .compose(bindToLifecycle())
                .subscribe(new ApiObserver<BaseModel<ConfigEntity>>() {
                    @Override
                    protected void onError(ApiException e) {

                    }

                    @Override
                    public void onNext(BaseModel<ConfigEntity> configEntityBaseModel) {
                        if (configEntityBaseModel != null && configEntityBaseModel.getData() != null){
                            PreferenceOpenUtil.putBoolean("NO_RECORD",! configEntityBaseModel.getData().getVideoTape().equals("0"));
                            if( PreferenceOpenUtil.getBoolean("NO_RECORD") ){
                                getWindow().addFlags(WindowManager.LayoutParams.FLAG_SECURE);
                            }
                        }
                    }
                });
    }

    /**
     * The last path segment of the URL becomes the file name, e.g. a URL ending in /files/app.apk
     * saves as app.apk, and a query string stays part of that name. The dialog cannot be
     * cancelled, so it stays until the download completes or fails.
     */
    public void downloadApk(String down_url) {
        final ProgressDialog progressDialog = new ProgressDialog(this);
        progressDialog.setProgressStyle(ProgressDialog.STYLE_HORIZONTAL); // 设置水平进度条
        progressDialog.setTitle("下载中...");
        progressDialog.setProgress(0);
        progressDialog.setMax(100);
        progressDialog.setProgressDrawable(androidx.core.content.ContextCompat.getDrawable(this,R.drawable.progress_bg));
        progressDialog.show();
        progressDialog.setCancelable(false);
        String[] s = down_url.split("/");
        FileDownloader.getInstance().download(down_url,
                getDownloadDir(), s[s.length - 1], new FileDownloader.DownloadCallback() {
                    @Override
                    public void onProgress(int p) {
                        progressDialog.setProgress(p);
                    }

                    @Override
                    public void onComplete(File file) {
                        if (progressDialog != null && progressDialog.isShowing()) {
                            progressDialog.dismiss();
                        }
                        // installApk reads this path, so it must be set before either install
                        // branch runs.
                        apkPath = file.getPath();
                        // Before O, installing needs no extra permission. From O on, the app must
                        // be allowed to install unknown apps. Without that, the settings screen
                        // opens with request code 1001 and the install continues in
                        // onActivityResult.
                        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.O) {
                            installApk();
                        } else {
                            if (!getPackageManager().canRequestPackageInstalls()) {
                                Uri packageUri = Uri.parse("package:" + getPackageName());
                                Intent intent = new Intent(Settings.ACTION_MANAGE_UNKNOWN_APP_SOURCES, packageUri);
                                startActivityForResult(intent, 1001);
                            } else {
                                installApk();
                            }
                        }
                    }

                    @Override
                    public void onError(Exception e) {
                        progressDialog.dismiss();
                        // The failure toast is posted to the UI thread through runOnUiThread.
                        runOnUiThread(() -> ToastUtil.showToast("下载失败"));
                    }
                });
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // The unknown-sources settings screen answers RESULT_CANCELED even when installs were
        // allowed there.
        if (resultCode != RESULT_OK && requestCode != 1001) {
            return;
        }

        // Only request 1001 is handled, and the install runs only if the user actually allowed
        // unknown sources on that screen.
        switch (requestCode) {
            case 1001: {
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                    if (getPackageManager().canRequestPackageInstalls()) {
                        installApk();
                    }
                }
                return;
            }
        }

    }


    @Override
    protected void onDestroy() {
        super.onDestroy();
        // The WebView is detached from its parent and emptied before destroy, so it no longer
        // belongs to the view tree when it is torn down.
        if (webView != null) {
            ViewGroup parent = (ViewGroup) webView.getParent();
            if (parent != null)
                parent.removeView(webView);
            webView.removeAllViews();
            webView.destroy();
        }
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Back steps through the page history first and closes the activity only when there is
        // none left; returning true consumes the key.
        if (event.getAction() == KeyEvent.ACTION_DOWN && keyCode == KeyEvent.KEYCODE_BACK) {
            if (webView.canGoBack())
                webView.goBack();
            else
                finish();
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    protected void onPause() {
        super.onPause();
        if (webView != null) {
            // Passes the activity's pause and resume on to the WebView so it can pause and resume
            // its own processing.
            webView.onPause();
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // The record setting is refetched on every resume, so a change on the server applies when
        // the user returns to this screen.
        loadRecordSetting();
        if (webView != null) {
            webView.onResume();
        }
    }

}
