/*
 * Tests the start screen QiDongActivity. On a first launch it shows the agreement dialog, whose
 * buttons either store the isSure flag and open login, or close the app. With the flag already
 * stored it skips the dialog and opens login, or the main screen if a phone is stored. launch sets
 * the activity up and runs the main looper for 500 ms, so delayed work has run before any check.
 */
package com.pelveria.sdosdpsdkkkkk;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.view.KeyEvent;
import android.widget.TextView;

import com.pelveria.sdosdpsdkkkkk.activity.LoginActivity;
import com.pelveria.sdosdpsdkkkkk.activity.MainActivity;
import com.pelveria.sdosdpsdkkkkk.activity.QiDongActivity;
import com.pelveria.sdosdpsdkkkkk.utils.PreferenceOpenUtil;
import com.pelveria.sdosdpsdkkkkk.widget.StartPageRemindDialog;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

import java.time.Duration;

@RunWith(RobolectricTestRunner.class)
public class StartTest {

    /**
     * Each call builds a new activity, but preferences stay within a test, and
     * storedFlagSkipsDialogToLoginOrMain relies on that.
     */
    private ActivityController<QiDongActivity> launch() {
        ActivityController<QiDongActivity> c = Robolectric.buildActivity(QiDongActivity.class).setup();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500));
        return c;
    }

    /**
     * Fails unless the latest dialog is a StartPageRemindDialog that is showing, then returns it.
     */
    private Dialog agreementDialog() {
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(dialog instanceof StartPageRemindDialog);
        assertTrue(dialog.isShowing());
        return dialog;
    }

    @Test
    public void firstLaunchAgreeStoresFlagAndOpensLogin() {
        QiDongActivity activity = launch().get();
        Dialog dialog = agreementDialog();
        TextView text = dialog.findViewById(R.id.tv_txt);
        assertTrue(text.getText().toString().contains("《注册协议》"));
        // one_btn agrees: isSure is stored as true, LoginActivity starts because no phone is
        // stored, and the start screen finishes.
        dialog.findViewById(R.id.one_btn).performClick();
        assertTrue(PreferenceOpenUtil.getBoolean("isSure"));
        Intent next = shadowOf(activity).getNextStartedActivity();
        assertEquals(LoginActivity.class.getName(), next.getComponent().getClassName());
        assertTrue(activity.isFinishing());
    }

    @Test
    public void disagreeClosesTheApp() {
        QiDongActivity activity = launch().get();
        // two_btn refuses: the screen finishes and starts nothing, so the next started intent is
        // null.
        agreementDialog().findViewById(R.id.two_btn).performClick();
        assertTrue(activity.isFinishing());
        assertEquals(null, shadowOf(activity).getNextStartedActivity());
    }

    @Test
    public void storedFlagSkipsDialogToLoginOrMain() {
        // With isSure stored but no phone, the start screen goes to login and shows no dialog.
        PreferenceOpenUtil.putBoolean("isSure", true);
        Intent next = shadowOf(launch().get()).getNextStartedActivity();
        assertEquals(LoginActivity.class.getName(), next.getComponent().getClassName());
        // Storing a phone in the same preferences sends the next launch to MainActivity.
        PreferenceOpenUtil.putString("phone", "13900000001");
        next = shadowOf(launch().get()).getNextStartedActivity();
        assertEquals(MainActivity.class.getName(), next.getComponent().getClassName());
    }

    @Test
    public void backOnDialogIsIgnoredJustAfterResumeThenCloses() {
        ActivityController<QiDongActivity> c = launch();
        Dialog dialog = agreementDialog();
        // Pausing and then resuming starts the short time in which a back press on the dialog is
        // ignored.
        c.pause().resume();
        dialog.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        assertFalse(c.get().isFinishing());
        // After another 500 ms of looper time, a back press is acted on and finishes the activity.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500));
        dialog.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        assertTrue(c.get().isFinishing());
    }

    @Test
    public void dialogLinksOpenTheAgreements() {
        QiDongActivity activity = launch().get();
        TextView text = agreementDialog().findViewById(R.id.tv_txt);
        // The helper clicks the first two ClickableSpans of tv_txt and expects JumpActivity with
        // the registration and privacy titles and pages.
        Stand.assertAgreementLinks(activity, text);
    }
}
