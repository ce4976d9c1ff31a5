/*
 * Tests three screens, each built with Robolectric.setupActivity and with no server started. The
 * feedback screen is checked for its empty-text toast, its button style and its timed submit; the
 * cancel-account screen for its confirm dialog; and the about page for its texts and its back
 * button.
 */
package com.pelveria.sdosdpsdkkkkk;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.graphics.drawable.GradientDrawable;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import com.pelveria.sdosdpsdkkkkk.activity.AboutInfoActivity;
import com.pelveria.sdosdpsdkkkkk.activity.FeedbackActivity;
import com.pelveria.sdosdpsdkkkkk.activity.ZhuXiaoActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;

@RunWith(RobolectricTestRunner.class)
public class ScreensTest {

    @Test
    public void feedbackNeedsTextThenLoadsAndCloses() {
        FeedbackActivity activity = Robolectric.setupActivity(FeedbackActivity.class);
        // The empty-text check must show its toast, so the throttle is reset first.
        Stand.allowToast();
        activity.findViewById(R.id.commit_btn).performClick();
        assertEquals("请输入您的意见反馈", ShadowToast.getTextOfLatestToast());
        GradientDrawable button = (GradientDrawable) activity.findViewById(R.id.commit_btn).getBackground();
        assertEquals(activity.getColor(R.color.colorPrimary), button.getColor().getDefaultColor());
        // getCornerRadius is in pixels, so 23 dp is scaled by density: at density 2.0 it must be
        // 46 px, give or take 0.5.
        assertEquals(23 * activity.getResources().getDisplayMetrics().density, button.getCornerRadius(), 0.5f);
        ((EditText) activity.findViewById(R.id.feedback_et)).setText("很好用");
        activity.findViewById(R.id.commit_btn).performClick();
        // XStateController adds the loading view after the content, so child 0 is the content and
        // child 1 the loading view; a valid submit shows the loading view.
        ViewGroup states = activity.findViewById(R.id.content_layout);
        assertEquals(View.GONE, states.getChildAt(0).getVisibility());
        assertEquals(View.VISIBLE, states.getChildAt(1).getVisibility());
        Stand.allowToast();
        // Advancing the main looper two seconds runs the delayed step, which shows the success
        // toast, brings the content back and finishes the screen.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
        assertEquals("提交成功", ShadowToast.getTextOfLatestToast());
        assertEquals(View.VISIBLE, states.getChildAt(0).getVisibility());
        assertTrue(activity.isFinishing());
    }

    @Test
    public void cancelAccountAsksFirstAndClosesOnConfirm() {
        ZhuXiaoActivity activity = Robolectric.setupActivity(ZhuXiaoActivity.class);
        // The first press only shows a confirm dialog; its tv_left dismisses it and leaves the
        // screen open.
        activity.findViewById(R.id.commit_btn).performClick();
        Dialog dialog = ShadowDialog.getLatestDialog();
        dialog.findViewById(R.id.tv_left).performClick();
        assertFalse(dialog.isShowing());
        assertFalse(activity.isFinishing());
        activity.findViewById(R.id.commit_btn).performClick();
        // A second press shows a new dialog, and its tv_right finishes the activity.
        ShadowDialog.getLatestDialog().findViewById(R.id.tv_right).performClick();
        assertTrue(activity.isFinishing());
    }

    @Test
    public void aboutShowsNameAndVersionAndBackCloses() {
        AboutInfoActivity activity = Robolectric.setupActivity(AboutInfoActivity.class);
        assertEquals("关于我们", ((TextView) activity.findViewById(R.id.biaoti_tv)).getText().toString());
        assertEquals("借款助手 版本 1.0", ((TextView) activity.findViewById(R.id.version_tv)).getText().toString());
        // back_image finishes the screen.
        activity.findViewById(R.id.back_image).performClick();
        assertTrue(activity.isFinishing());
    }
}
