/*
 * Robolectric tests for the login screen, reached through the start screen with the agreement
 * already stored. Each open starts a StubServer whose config JSON the test may edit. It then waits
 * until the app stores the mail address from that config, so the screen already reflects it. The
 * tests cover the config flags, the SMS code button and countdown, input checks, a successful
 * login, a rejected code and the agreement links.
 */
package com.pelveria.sdosdpsdkkkkk;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.TextView;

import com.google.gson.JsonObject;
import com.pelveria.sdosdpsdkkkkk.activity.LoginActivity;
import com.pelveria.sdosdpsdkkkkk.activity.MainActivity;
import com.pelveria.sdosdpsdkkkkk.activity.QiDongActivity;
import com.pelveria.sdosdpsdkkkkk.utils.PreferenceOpenUtil;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.util.ReflectionHelpers;

import java.time.Duration;
import java.util.function.Consumer;

import server.StubServer;

@RunWith(RobolectricTestRunner.class)
public class LoginTest {

    private static final String PHONE = "13900000001";
    private StubServer server;
    private LoginActivity activity;

    @After
    public void stopServer() {
        server.stop();
    }

    /** The app's start (agreement stored, no phone) opens the login screen. */
    private void open(Consumer<JsonObject> edit) throws Exception {
        server = Stand.start(edit);
        PreferenceOpenUtil.putBoolean("isSure", true);
        QiDongActivity start = Robolectric.setupActivity(QiDongActivity.class);
        // 500 ms of main-looper time lets the start screen's delayed move to the next screen run
        // before it is followed.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500));
        activity = (LoginActivity) Stand.follow(start);
        // app_mail is only filled from the server config, so a non-empty value shows the config
        // request has been answered.
        Stand.waitFor(() -> !PreferenceOpenUtil.getString("app_mail").isEmpty());
    }

    private void click(int id, String toast) throws Exception {
        Stand.allowToast();
        activity.findViewById(id).performClick();
        // Only this exact message ends the wait, so a click that shows a different toast does not
        // pass.
        Stand.waitFor(() -> toast.equals(ShadowToast.getTextOfLatestToast()));
    }

    private void type(int id, String text) {
        ((EditText) activity.findViewById(id)).setText(text);
    }

    private String sendCode() throws Exception {
        type(R.id.mobile_et, PHONE);
        click(R.id.get_yzm_tv, "验证码发送成功");
        // Returns the code the stub server recorded for this phone, as if read from the SMS.
        return server.smsCode(PHONE);
    }

    @Test
    public void configShowsOrHidesCodeFieldAndTicksAgreement() throws Exception {
        open(data -> { });
        assertEquals(View.VISIBLE, activity.findViewById(R.id.yzm_cv).getVisibility());
        assertTrue(((CheckBox) activity.findViewById(R.id.remind_cb)).isChecked());
        assertEquals("kefu@loan-demo.example", PreferenceOpenUtil.getString("app_mail"));
        server.stop();
        // Clearing app_mail makes the wait in open hold until the second server's config has
        // arrived.
        PreferenceOpenUtil.putString("app_mail", "");
        open(data -> {
            data.getAsJsonObject("config").addProperty("isCodeLogin", "0");
            data.getAsJsonObject("config").addProperty("isSelectLogin", "0");
        });
        assertEquals(View.GONE, activity.findViewById(R.id.yzm_cv).getVisibility());
        assertFalse(((CheckBox) activity.findViewById(R.id.remind_cb)).isChecked());
    }

    @Test
    public void smsCodeIsSentAndButtonCountsDown() throws Exception {
        open(data -> { });
        click(R.id.get_yzm_tv, "请输入手机号");
        assertEquals(6, sendCode().length());
        TextView button = activity.findViewById(R.id.get_yzm_tv);
        // The label rounds up to whole seconds: 60000 ms left gives 60s, and after 30 s about
        // 30000 ms are left, giving (30000 + 999) / 1000 = 30.
        assertEquals("60s", button.getText().toString());
        assertFalse(button.isEnabled());
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(30));
        assertEquals("30s", button.getText().toString());
        // 61 s in total passes the 60 s countdown, so its finish restores the original label and
        // enables the button again.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(31));
        assertEquals("获取验证码", button.getText().toString());
        assertTrue(button.isEnabled());
    }

    @Test
    public void loginChecksInputBeforeAskingTheServer() throws Exception {
        open(data -> { });
        // The checks run in order phone, code, agreement, and each one stops the login before any
        // request or new screen.
        click(R.id.dl_btn, "请输入手机号码");
        type(R.id.mobile_et, PHONE);
        click(R.id.dl_btn, "请输入验证码");
        type(R.id.yzm_et, "123456");
        ((CheckBox) activity.findViewById(R.id.remind_cb)).setChecked(false);
        click(R.id.dl_btn, "请阅读并勾选注册及隐私协议");
        assertNull(shadowOf(activity).getNextStartedActivity());
    }

    @Test
    public void loginWithTheSentCodeStoresUserAndOpensMain() throws Exception {
        open(data -> { });
        type(R.id.yzm_et, sendCode());
        // The click must wait until the activity has filled its private ip field, whose value the
        // login then stores.
        Stand.waitFor(() -> !"".equals(ReflectionHelpers.getField(activity, "ip")));
        activity.findViewById(R.id.dl_btn).performClick();
        Stand.waitFor(() -> shadowOf(activity).peekNextStartedActivity() != null);
        assertTrue(Stand.follow(activity) instanceof MainActivity);
        assertEquals(PHONE, PreferenceOpenUtil.getString("phone"));
        assertEquals("127.0.0.1", PreferenceOpenUtil.getString("ip"));
        assertEquals(1, PreferenceOpenUtil.getInt("mobileType"));
        assertTrue(activity.isFinishing());
    }

    @Test
    public void wrongCodeShowsTheServersMessage() throws Exception {
        open(data -> { });
        sendCode();
        // A seven-digit code differs from the sent one, so the toast carries the server's own
        // error message.
        type(R.id.yzm_et, "1234567");
        click(R.id.dl_btn, "验证码错误");
        assertNull(shadowOf(activity).getNextStartedActivity());
        assertEquals(View.VISIBLE, ((View) activity.findViewById(R.id.dl_btn).getParent()).getVisibility());
    }

    @Test
    public void agreementLinksOpenTheirPages() throws Exception {
        open(data -> { });
        TextView read = activity.findViewById(R.id.read_tv);
        Stand.assertAgreementLinks(activity, read);
    }
}
