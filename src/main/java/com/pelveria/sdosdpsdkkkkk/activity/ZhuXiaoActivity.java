/*
 * Shows an account-cancellation screen with a back button and a commit button. The commit button
 * opens a confirmation dialog: confirm dismisses the dialog and closes the screen, while cancel
 * only dismisses it. When the "NO_RECORD" preference is true, the window is marked secure before
 * its content is set.
 */
package com.pelveria.sdosdpsdkkkkk.activity;

import android.os.Bundle;
import android.view.View;
import android.view.WindowManager;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import com.gyf.immersionbar.ImmersionBar;
import com.pelveria.sdosdpsdkkkkk.R;
import com.pelveria.sdosdpsdkkkkk.utils.PreferenceOpenUtil;
import com.pelveria.sdosdpsdkkkkk.widget.RemindDialog;

public class ZhuXiaoActivity extends AppCompatActivity {
    /**
     * Reassigned on every commit tap, so it always refers to the most recently built dialog, which
     * the listener callbacks dismiss.
     */
    private RemindDialog remindDialog;

    private void showCancelDialog(View view) {
        remindDialog = new RemindDialog(this)
                .setCancelText("取消")
                .setConfirmText("注销账号")
                .setTitleText("温馨提示")
                .setContentText("是否注销账号？注销后将不能恢复");
        remindDialog
                .setListener(new RemindDialog.ConfirmListener() {
                    @Override
                    public void onConfirm() {
                        // The dialog is dismissed before finish so it is not left showing over a
                        // finishing activity.
                        remindDialog.dismiss();
                        finish();
                    }

                    @Override
                    public void onCancel() {
                        remindDialog.dismiss();
                    }
                });
        remindDialog.show();
    }

    private void onBackClicked(View view) {
        finish();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        ImmersionBar.with(this)
                .statusBarColor(R.color.white)
                .init();

        // FLAG_SECURE blocks screenshots and screen recording of this window and hides its content
        // in the recent-apps preview.
        if (PreferenceOpenUtil.getBoolean("NO_RECORD")) {
            getWindow().addFlags(WindowManager.LayoutParams.FLAG_SECURE);
        }
        setContentView(R.layout.activity_zhuxiao);

        findViewById(R.id.back_image).setOnClickListener(v -> onBackClicked(v));

        TextView biaotiTv = findViewById(R.id.biaoti_tv);
        biaotiTv.setText("注销账户");

        TextView commitBtn = findViewById(R.id.commit_btn);
        // Every tap builds and shows a new dialog rather than reusing an earlier one.
        commitBtn.setOnClickListener(v -> showCancelDialog(v));
    }
}
