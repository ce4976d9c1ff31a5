package com.pelveria.sdosdpsdkkkkk;

import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.net.Uri;
import android.os.Looper;

import com.google.gson.JsonObject;
import com.pelveria.sdosdpsdkkkkk.utils.ToastUtil;

import org.robolectric.util.ReflectionHelpers;

import java.io.File;
import java.util.function.BooleanSupplier;
import java.util.function.Consumer;

import server.StubServer;

/** Test helpers: the server stand-in on the app's configured port, and waiting for Rx results. */
public final class Stand {

    public static StubServer start(Consumer<JsonObject> edit) throws Exception {
        int port = Uri.parse(App.getContext().getString(R.string.base_url)).getPort();
        JsonObject data = StubServer.load(new File("stubs/server/data.json"));
        edit.accept(data);
        StubServer server = new StubServer(port, data, new File("target"));
        server.start();
        // The IP lookup goes to its own host; the JVM proxy setting sends it to the stand-in.
        System.setProperty("http.proxyHost", "localhost");
        System.setProperty("http.proxyPort", String.valueOf(port));
        return server;
    }

    /** Runs the main looper until the condition holds (results arrive from other threads). */
    public static void waitFor(BooleanSupplier condition) throws InterruptedException {
        for (int i = 0; i < 400; i++) {
            shadowOf(Looper.getMainLooper()).idle();
            if (condition.getAsBoolean()) {
                return;
            }
            Thread.sleep(25);
        }
        fail("timed out");
    }

    /** ToastUtil drops a toast within 400 ms of the one before. */
    public static void allowToast() {
        ReflectionHelpers.setStaticField(ToastUtil.class, "lastToastTime", 0L);
    }
}
