/*
 * Tests the mine page of MainActivity. The @Before step starts the server, opens the main screen
 * as a logged-in user, switches to the second tab and waits until set_list holds six rows. The
 * tests then click rows by index and check the intent that was started next, the latest dialog,
 * the clipboard and the stored phone. Together these cover each row's action, the contact dialog
 * and logout.
 */
package com.pelveria.sdosdpsdkkkkk;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.pelveria.sdosdpsdkkkkk.activity.AboutInfoActivity;
import com.pelveria.sdosdpsdkkkkk.activity.FeedbackActivity;
import com.pelveria.sdosdpsdkkkkk.activity.JumpActivity;
import com.pelveria.sdosdpsdkkkkk.activity.LoginActivity;
import com.pelveria.sdosdpsdkkkkk.activity.MainActivity;
import com.pelveria.sdosdpsdkkkkk.activity.ZhuXiaoActivity;
import com.pelveria.sdosdpsdkkkkk.fragment.WodeFragment;
import com.pelveria.sdosdpsdkkkkk.utils.PreferenceOpenUtil;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import server.StubServer;

@RunWith(RobolectricTestRunner.class)
public class MineTest {

    private StubServer server;
    private MainActivity activity;
    /**
     * Row order the tests rely on: 0 registration, 1 privacy, 2 feedback, 3 about, 4 contact, 5
     * cancel account.
     */
    private RecyclerView rows;

    @Before
    public void openMine() throws Exception {
        server = Stand.start(data -> { });
        activity = Stand.openMain().get();
        Stand.clickRow(activity.findViewById(R.id.bottom_rvy), 1, R.id.click_view);
        WodeFragment mine = Stand.fragment(activity, WodeFragment.class);
        rows = mine.getView().findViewById(R.id.set_list);
        // Rows are reached by child index, so all six must be laid out before any test clicks one.
        Stand.waitFor(() -> rows.getChildCount() == 6);
    }

    @After
    public void stopServer() {
        server.stop();
    }

    /**
     * Clicks the row's parent_fl and returns the intent the activity started, or null if it
     * started none. Each call takes that intent off Robolectric's queue, so every click must be
     * paired with exactly one read.
     */
    private Intent openRow(int row) {
        Stand.clickRow(rows, row, R.id.parent_fl);
        return shadowOf(activity).getNextStartedActivity();
    }

    @Test
    public void rowsOpenAgreementsFeedbackAboutAndCancelAccount() {
        // Rows 0 and 1 both open JumpActivity and differ only in the biaoti title and the ending
        // of the url.
        Intent page = openRow(0);
        assertEquals(JumpActivity.class.getName(), page.getComponent().getClassName());
        assertEquals("注册协议", page.getStringExtra("biaoti"));
        assertTrue(page.getStringExtra("url").endsWith("zcxy.html"));
        page = openRow(1);
        assertEquals("隐私协议", page.getStringExtra("biaoti"));
        assertTrue(page.getStringExtra("url").endsWith("ysxy.html"));
        assertEquals(FeedbackActivity.class.getName(), openRow(2).getComponent().getClassName());
        assertEquals(AboutInfoActivity.class.getName(), openRow(3).getComponent().getClassName());
        // Row 4 is left out here because it opens a dialog, not a screen.
        assertEquals(ZhuXiaoActivity.class.getName(), openRow(5).getComponent().getClassName());
    }

    @Test
    public void contactShowsTheServersMailAndCopiesIt() throws Exception {
        Stand.clickRow(rows, 4, R.id.parent_fl);
        // The dialog appears only after a server answer has come back to the main looper, so the
        // test waits for it.
        Stand.waitFor(() -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing());
        Dialog dialog = ShadowDialog.getLatestDialog();
        // The expected mail is the config appMail that order/query returns.
        assertEquals("kefu@loan-demo.example", ((TextView) dialog.findViewById(R.id.tv_content)).getText().toString());
        TextView copy = dialog.findViewById(R.id.tv_right);
        assertEquals("复制", copy.getText().toString());
        // Resets the throttle so the copy toast is not dropped after an earlier toast.
        Stand.allowToast();
        copy.performClick();
        ClipboardManager clipboard = (ClipboardManager) activity.getSystemService(Context.CLIPBOARD_SERVICE);
        assertEquals("kefu@loan-demo.example", clipboard.getPrimaryClip().getItemAt(0).getText().toString());
        assertEquals("复制成功", ShadowToast.getTextOfLatestToast());
        // Copying also dismisses the dialog.
        assertFalse(dialog.isShowing());
    }

    @Test
    public void logoutClearsPhoneAndOpensLoginOnlyOnConfirm() {
        activity.findViewById(R.id.exit_btn).performClick();
        Dialog dialog = ShadowDialog.getLatestDialog();
        // tv_left cancels: the dialog closes and the stored phone is unchanged.
        dialog.findViewById(R.id.tv_left).performClick();
        assertFalse(dialog.isShowing());
        assertEquals("13900000001", PreferenceOpenUtil.getString("phone"));
        activity.findViewById(R.id.exit_btn).performClick();
        // A new dialog is fetched because the first one was dismissed.
        TextView exit = ShadowDialog.getLatestDialog().findViewById(R.id.tv_right);
        assertEquals("退出", exit.getText().toString());
        exit.performClick();
        // Confirming clears the phone to an empty string, starts LoginActivity and finishes the
        // main screen.
        assertEquals("", PreferenceOpenUtil.getString("phone"));
        assertEquals(LoginActivity.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
        assertTrue(activity.isFinishing());
    }
}
