/*
 * Prints what it finds and asserts nothing. It writes a Screen line, then a Dialog line only if a
 * dialog is still showing after one second of looper time, then an Opens line only if the screen
 * started another activity.
 */
package com.pelveria.sdosdpsdkkkkk;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import java.time.Duration;

import server.StubServer;

/**
 * The README's start example: Robolectric plays the device. It starts the server stand-in, launches
 * the app's launcher screen, runs its looper and prints the screen it reaches and the text on it.
 */
@RunWith(RobolectricTestRunner.class)
public class StartApp {

    @Test
    public void start() throws Exception {
        StubServer server = Stand.start(data -> { });
        // The launch intent comes from the package manager, so the screen that runs is whichever
        // one the manifest marks as launcher, not a fixed class.
        Intent launcher = App.getContext().getPackageManager().getLaunchIntentForPackage(App.getContext().getPackageName());
        Class<? extends Activity> screen = Class.forName(launcher.getComponent().getClassName()).asSubclass(Activity.class);
        Activity activity = Robolectric.buildActivity(screen, launcher).setup().get();
        System.out.println("Screen: " + activity.getClass().getSimpleName() + " " + texts(activity.getWindow().getDecorView()));
        // One second of main-looper time lets delayed work run before the dialog and the next
        // intent are read.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        Dialog dialog = ShadowDialog.getLatestDialog();
        if (dialog != null && dialog.isShowing()) {
            System.out.println("Dialog: " + dialog.getClass().getSimpleName() + " " + texts(dialog.getWindow().getDecorView()));
        }
        // getNextStartedActivity gives null when nothing was started, hence the check.
        Intent next = shadowOf(activity).getNextStartedActivity();
        if (next != null) {
            System.out.println("Opens: " + next.getComponent().getShortClassName());
        }
        server.stop();
    }

    /**
     * Walks the view tree depth first and joins each TextView's text in brackets, in child order.
     * A TextView's own children are not walked, and a plain View adds nothing. For a group holding
     * TextViews "A" and "B" the result is "[A][B]".
     */
    private static String texts(View view) {
        if (view instanceof TextView) {
            return "[" + ((TextView) view).getText() + "]";
        }
        StringBuilder out = new StringBuilder();
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                out.append(texts(((ViewGroup) view).getChildAt(i)));
            }
        }
        return out.toString();
    }
}
