/*
 * Collects a feedback text and, on submit, checks that it is not blank, shows the XStateController
 * loading view for two seconds, then shows a toast and closes the screen; the text itself is only
 * checked for blankness. onCreate wires the views and click handlers and must run before any
 * handler, since submitFeedback reads feedbackEt and contentLayout. When the stored NO_RECORD
 * preference is true, the window gets FLAG_SECURE, which keeps its content out of screenshots and
 * screen recordings.
 */
package com.pelveria.sdosdpsdkkkkk.activity;

import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import cn.droidlover.xstatecontroller.XStateController;

import com.gyf.immersionbar.ImmersionBar;
import com.pelveria.sdosdpsdkkkkk.R;
import com.pelveria.sdosdpsdkkkkk.utils.ActivityUtil;
import com.pelveria.sdosdpsdkkkkk.utils.PreferenceOpenUtil;
import com.pelveria.sdosdpsdkkkkk.utils.ToastUtil;

public class FeedbackActivity extends AppCompatActivity {


    private TextView commitBtn;
    private EditText feedbackEt;
    private XStateController contentLayout;
    private View frameOut;

    /**
     * Trimming means input made only of spaces or line breaks counts as empty, so only the prompt
     * toast appears. If contentLayout is null, the click does nothing after the blank check.
     */
    private void submitFeedback(View view) {
        if (feedbackEt.getText().toString().trim().isEmpty()){
            ToastUtil.showToast("请输入您的意见反馈");
            return;
        }
         if (contentLayout != null){
            contentLayout.showLoading();
            // Simulated submission: show the loading state for two seconds, then close
            new Handler().postDelayed(new Runnable() {
                @Override
                public void run() {
                    // Runs on the main thread because the Handler was created in the click
                    // callback. Restoring the content before finish leaves the layout out of the
                    // loading state.
                    contentLayout.showContent();
                    ToastUtil.showToast("提交成功");
                    finish();
                }
            },2000);
        }
    }

    private void onBackClick(View view) {
        finish();
    }

    /**
     * Hands this activity to ActivityUtil.finishAll, while the back button only calls finish on
     * this screen.
     */
    private void onFrameOutClick(View view) {
        ActivityUtil.finishAll(FeedbackActivity.this);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
         ImmersionBar.with(this)
                .statusBarColor(R.color.white)
                .init();
        // The flag is added before setContentView and only when the preference is true; otherwise
        // screenshots stay allowed.
        if( PreferenceOpenUtil.getBoolean("NO_RECORD") ){
            getWindow().addFlags(WindowManager.LayoutParams.FLAG_SECURE);
        }
        setContentView(R.layout.activity_feedback);
        findViewById(R.id.back_image).setOnClickListener( view -> onBackClick(view));

        ((TextView) findViewById(R.id.biaoti_tv)).setText("意见反馈");
        contentLayout = findViewById(R.id.content_layout);
        feedbackEt = findViewById(R.id.feedback_et);
        frameOut = findViewById(R.id.frame_out);
        commitBtn = findViewById(R.id.commit_btn);
        // The loading view has to be registered here before submitFeedback calls showLoading. It
        // is inflated with no parent so the controller can attach it.
        contentLayout.loadingView(View.inflate(this, R.layout.view_loading, null));
        commitBtn.setOnClickListener( view -> submitFeedback(view));
        frameOut.setOnClickListener( view -> onFrameOutClick(view));
    }
}
