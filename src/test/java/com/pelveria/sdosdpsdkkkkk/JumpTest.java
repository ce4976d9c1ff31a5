/*
 * Robolectric tests for JumpActivity, the web page screen. Before each test a StubServer starts, a
 * 10000-byte file is written to target/app-test.apk, and the activity opens with a product URL and
 * title. The tests cover the title, page load, progress bar and back key, and the WebView download
 * path: saving the file, asking for install rights, handing off to a browser when storage
 * permission is refused, and the failure toast.
 */
package com.pelveria.sdosdpsdkkkkk;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Environment;
import android.provider.Settings;
import android.view.KeyEvent;
import android.view.View;
import android.webkit.WebView;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.pelveria.sdosdpsdkkkkk.activity.JumpActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.nio.file.Files;

import server.StubServer;

@RunWith(RobolectricTestRunner.class)
public class JumpTest {

    private static final String[] STORAGE = {Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE};
    private final byte[] apk = new byte[10000];
    private StubServer server;
    private JumpActivity activity;
    private WebView web;
    private String link;

    @Before
    public void openPage() throws Exception {
        server = Stand.start(data -> { });
        // The download test compares the saved file with these bytes, and link points at the stub
        // server's files/ path for the same name.
        Files.write(new File("target/app-test.apk").toPath(), apk);
        link = App.getContext().getString(R.string.base_url) + "files/app-test.apk";
        Intent intent = new Intent(App.getContext(), JumpActivity.class)
                .putExtra("url", "https://loan-demo.example/product/1.html").putExtra("biaoti", "极速贷");
        activity = Robolectric.buildActivity(JumpActivity.class, intent).setup().get();
        web = activity.findViewById(R.id.h5_view);
    }

    @After
    public void stopServer() {
        server.stop();
    }

    private void download() {
        download(link);
    }

    private void download(String url) {
        // Calls the page's download listener directly, as the WebView would when a link starts a
        // download, passing the APK mime type and the file length.
        shadowOf(web).getDownloadListener().onDownloadStart(url, "", "", "application/vnd.android.package-archive", apk.length);
    }

    private File downloaded() {
        // The activity must save into its external Downloads directory, under apk/, keeping the
        // file name from the link.
        return new File(activity.getExternalFilesDir(Environment.DIRECTORY_DOWNLOADS), "apk/app-test.apk");
    }

    @Test
    public void pageShowsTitleLoadsUrlAndBackWalksHistory() {
        assertEquals("极速贷", ((TextView) activity.findViewById(R.id.biaoti_tv)).getText().toString());
        assertEquals("https://loan-demo.example/product/1.html", shadowOf(web).getLastLoadedUrl());
        ProgressBar progress = activity.findViewById(R.id.progressBar);
        shadowOf(web).getWebChromeClient().onProgressChanged(web, 40);
        assertEquals(40, progress.getProgress());
        assertEquals(View.VISIBLE, progress.getVisibility());
        shadowOf(web).getWebChromeClient().onProgressChanged(web, 100);
        // The bar follows values below 100 and hides at 100.
        assertEquals(View.GONE, progress.getVisibility());
        shadowOf(web).pushEntryToHistory("https://loan-demo.example/product/1.html");
        shadowOf(web).pushEntryToHistory("https://loan-demo.example/product/1/apply.html");
        KeyEvent back = new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK);
        // With two history entries, the first back key steps the WebView back instead of closing.
        // The second, with no history left, finishes the activity.
        activity.onKeyDown(KeyEvent.KEYCODE_BACK, back);
        assertFalse(activity.isFinishing());
        assertEquals(1, shadowOf(web).getGoBackInvocations());
        activity.onKeyDown(KeyEvent.KEYCODE_BACK, back);
        assertTrue(activity.isFinishing());
    }

    @Test
    public void downloadSavesTheFileThenAsksToInstall() throws Exception {
        shadowOf(activity.getApplication()).grantPermissions(STORAGE);
        download();
        assertTrue(ShadowDialog.getLatestDialog().isShowing());
        Stand.waitFor(() -> shadowOf(activity).peekNextStartedActivity() != null);
        // The progress dialog shows while the download runs and must be gone once the next screen
        // is started.
        assertFalse(ShadowDialog.getLatestDialog().isShowing());
        assertArrayEquals(apk, Files.readAllBytes(downloaded().toPath()));
        Intent ask = shadowOf(activity).getNextStartedActivity();
        // Before installing, the activity opens the settings screen for installs from unknown
        // sources.
        assertEquals(Settings.ACTION_MANAGE_UNKNOWN_APP_SOURCES, ask.getAction());

        // The settings screen answers "cancelled" even when the user allowed installs there.
        shadowOf(activity.getPackageManager()).setCanRequestPackageInstalls(true);
        // A cancelled result must still lead to the install intent once the package manager
        // reports that installs are allowed.
        shadowOf(activity).receiveResult(ask, Activity.RESULT_CANCELED, null);
        assertInstallAsked();

        // With installs already allowed, a second download goes straight to the install intent
        // without the settings step.
        download();
        Stand.waitFor(() -> shadowOf(activity).peekNextStartedActivity() != null);
        assertInstallAsked();
    }

    private void assertInstallAsked() {
        Intent install = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, install.getAction());
        // The APK is handed over as a content URI from the app's file provider, not as a file
        // path.
        assertEquals("content://com.pelveria.sdosdpsdkkkkk.provider/downloads/app-test.apk", install.getData().toString());
        assertEquals("application/vnd.android.package-archive", install.getType());
    }

    @Test
    public void refusedPermissionHandsTheLinkToABrowser() throws Exception {
        download();
        // Without granted storage permission, the download waits for the request result. Both
        // permissions denied makes the activity open the link in a browser instead.
        activity.onRequestPermissionsResult(123, STORAGE, new int[]{PackageManager.PERMISSION_DENIED, PackageManager.PERMISSION_DENIED});
        Intent browser = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, browser.getAction());
        assertEquals(link, browser.getDataString());
        assertTrue(browser.hasCategory(Intent.CATEGORY_BROWSABLE));
    }

    @Test
    public void failedDownloadClosesTheProgressAndSaysSo() throws Exception {
        shadowOf(activity.getApplication()).grantPermissions(STORAGE);
        // The server answers 404: its empty body is no file to install.
        download(link.replace("app-test.apk", "missing.apk"));
        Stand.waitFor(() -> !ShadowDialog.getLatestDialog().isShowing());
        assertDownloadFailed("missing.apk");

        Stand.allowToast();
        server.stop();
        download();
        Stand.waitFor(() -> !ShadowDialog.getLatestDialog().isShowing());
        assertDownloadFailed("app-test.apk");
    }

    private void assertDownloadFailed(String name) throws InterruptedException {
        Stand.waitFor(() -> "下载失败".equals(ShadowToast.getTextOfLatestToast()));
        // Resetting clears the last toast, so the next check needs a fresh one.
        ShadowToast.reset();
        assertNull(shadowOf(activity).getNextStartedActivity());
        // Neither the 404 body nor a broken connection may leave a file behind under that name.
        assertFalse(new File(downloaded().getParentFile(), name).exists());
    }
}
