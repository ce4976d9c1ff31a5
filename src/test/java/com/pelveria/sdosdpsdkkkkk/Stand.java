package com.pelveria.sdosdpsdkkkkk;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Looper;
import android.text.Spanned;
import android.text.style.ClickableSpan;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.JsonObject;
import com.pelveria.sdosdpsdkkkkk.activity.JumpActivity;
import com.pelveria.sdosdpsdkkkkk.activity.MainActivity;
import com.pelveria.sdosdpsdkkkkk.utils.PreferenceOpenUtil;
import com.pelveria.sdosdpsdkkkkk.utils.ToastUtil;

import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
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

    /** The main screen of a logged-in user (phone stored, mobileType 1). */
    public static ActivityController<MainActivity> openMain() throws InterruptedException {
        PreferenceOpenUtil.putString("phone", "13900000001");
        PreferenceOpenUtil.putInt("mobileType", 1);
        ActivityController<MainActivity> controller = Robolectric.buildActivity(MainActivity.class).setup();
        MainActivity activity = controller.get();
        waitFor(() -> ((RecyclerView) activity.findViewById(R.id.bottom_rvy)).getChildCount() == 2);
        return controller;
    }

    public static <T extends Fragment> T fragment(MainActivity activity, Class<T> type) throws InterruptedException {
        waitFor(() -> activity.getSupportFragmentManager().getFragments().stream().anyMatch(type::isInstance));
        return type.cast(activity.getSupportFragmentManager().getFragments().stream().filter(type::isInstance).findFirst().get());
    }

    /** Clicks the view with this id inside row `row` of a list. */
    public static void clickRow(RecyclerView list, int row, int id) {
        list.getChildAt(row).findViewById(id).performClick();
    }

    /** The registration link (item 1) and the privacy link (item 3) open JumpActivity with url and title. */
    public static void assertAgreementLinks(Activity activity, TextView text) {
        ClickableSpan[] links = ((Spanned) text.getText()).getSpans(0, text.length(), ClickableSpan.class);
        String[][] expected = {{"注册协议", "zcxy.html"}, {"隐私协议", "ysxy.html"}};
        for (int i = 0; i < 2; i++) {
            links[i].onClick(text);
            Intent page = shadowOf(activity).getNextStartedActivity();
            assertEquals(JumpActivity.class.getName(), page.getComponent().getClassName());
            assertEquals(expected[i][0], page.getStringExtra("biaoti"));
            assertTrue(page.getStringExtra("url").endsWith(expected[i][1]));
        }
    }

    /** Opens the screen that this one started, as the system would. */
    public static Activity follow(Activity from) throws ClassNotFoundException {
        Intent next = shadowOf(from).getNextStartedActivity();
        Class<? extends Activity> type = Class.forName(next.getComponent().getClassName()).asSubclass(Activity.class);
        return Robolectric.buildActivity(type, next).setup().get();
    }
}
