/*
 * Runs the launch screen. It reads the saved consent flag and phone number, waits half a second,
 * and then does one of two things. If consent was given, it moves on to login or the main screen.
 * Otherwise it shows a consent dialog whose two text links open policy pages and whose accept and
 * decline buttons store consent or close the app. A back-key guard, shared between onResume and
 * the dialog's key listener, ignores back presses for 500 ms after each resume.
 */
package com.pelveria.sdosdpsdkkkkk.activity;

import android.content.DialogInterface;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.view.KeyEvent;

import com.gyf.immersionbar.ImmersionBar;
import com.pelveria.sdosdpsdkkkkk.base.BaseActivity;
import com.pelveria.sdosdpsdkkkkk.R;
import com.pelveria.sdosdpsdkkkkk.utils.ActivityJumper;
import com.pelveria.sdosdpsdkkkkk.utils.PreferenceOpenUtil;
import com.pelveria.sdosdpsdkkkkk.widget.RemindDialog;
import com.pelveria.sdosdpsdkkkkk.widget.StartPageRemindDialog;

public class QiDongActivity extends BaseActivity {

    private RemindDialog remindDialog;
    private StartPageRemindDialog startPageDialog;

    /**
     * Loaded from the "isSure" preference in initView; onOneClick writes it as true, so later
     * launches take the agreed branch and skip the dialog.
     */
    private boolean agreed = false;
    private boolean isResuming = false;
    private Bundle pendingBundle;
    /**
     * Saved phone number; TextUtils.isEmpty treats both null and "" as empty, which sends the user
     * to LoginActivity instead of MainActivity.
     */
    private String phone = "";

    private void onAgreementAccepted() {
    }

    private void checkAgreementAndNavigate() {
        if (agreed) {
            onAgreementAccepted();
            // With consent given, the route depends only on the stored phone: for example "" goes
            // to LoginActivity and any non-empty value goes to MainActivity.
            ActivityJumper.jump(this, TextUtils.isEmpty(phone) ? LoginActivity.class : MainActivity.class, null, true);
        } else {
            showStartPageDialog();
        }
    }

    private void showStartPageDialog() {
        startPageDialog = new StartPageRemindDialog(this);
        // Back finishes the activity through BackKeyListener, except during the resume window;
        // other keys are consumed before the dialog sees them.
        startPageDialog.setOnKeyListener(new QiDongActivity.BackKeyListener());
        startPageDialog.setListener(new StartPageRemindDialog.ActionListener() {
            @Override
            public void onFirstTextClick() {
                // Each link click builds a fresh Bundle carrying the page address under "url" and
                // its title under "biaoti" for JumpActivity.
                pendingBundle = new Bundle();
                pendingBundle.putString("url", "https://policy.example/profile/ysxy.html");
                pendingBundle.putString("biaoti", getResources().getString(R.string.retert));
                ActivityJumper.jump(QiDongActivity.this, JumpActivity.class, pendingBundle);
            }

            @Override
            public void onSecondTextClick() {
                pendingBundle = new Bundle();
                pendingBundle.putString("url", "https://policy.example/profile/zcxy.html");
                pendingBundle.putString("biaoti", getResources().getString(R.string.yryvb));
                ActivityJumper.jump(QiDongActivity.this, JumpActivity.class, pendingBundle);
            }

            @Override
            public void onOneClick() {
                onAgreementAccepted();
                // Consent is persisted before leaving so the next launch skips the dialog; this
                // path always goes to LoginActivity, whatever phone is stored.
                PreferenceOpenUtil.putBoolean("isSure", true);
                startPageDialog.dismiss();
                ActivityJumper.jump(QiDongActivity.this, LoginActivity.class,null,true);
            }

            @Override
            public void onTwoClick() {
                // Declining closes the dialog and the activity without writing "isSure", so the
                // dialog appears again on the next launch.
                startPageDialog.dismiss();
                finish();
            }
        });
        startPageDialog.show();
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_start_page;
    }

    @Override
    public Object getPresenter() {
        return null;
    }

    @Override
    public void initView(Bundle savedInstanceState) {
        ImmersionBar.with(this)
                .statusBarColor(R.color.white)
                .init();

        // Both preferences are read before the delayed check is posted, so the Runnable uses the
        // values from this launch.
        agreed = PreferenceOpenUtil.getBoolean("isSure");
        phone = PreferenceOpenUtil.getString("phone");

        // The 500 ms delay keeps the launch layout on screen before navigating or showing the
        // consent dialog.
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                checkAgreementAndNavigate();
            }
        }, 500);

        remindDialog = new RemindDialog(this)
                .setCancelText("退出")
                .setConfirmText("确认")
                .setTitleText("温馨提示")
                .setContentText("当前手机没有SIM卡，禁止使用当前应用！");
        remindDialog.setOnKeyListener(new DialogInterface.OnKeyListener() {
            @Override
            public boolean onKey(DialogInterface dialog, int keyCode, KeyEvent event) {
                // Back finishes the activity and returns false so the dialog can still handle the
                // key; every other key is consumed by returning true.
                if (keyCode == KeyEvent.KEYCODE_BACK) {
                    finish();
                    return false;
                }
                return true;
            }
        });
        remindDialog.setCanceledOnTouchOutside(false);

        remindDialog.setListener(new RemindDialog.ConfirmListener() {
            @Override
            public void onConfirm() {
                finish();
                remindDialog.dismiss();
            }
            @Override
            public void onCancel() {
                finish();
                remindDialog.dismiss();
            }
        });
    }

    @Override
    public void onBackPressed(){
        // Back on the screen itself finishes at once, without going through the dialog or the
        // resume guard.
        finish();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }

    @Override
    protected void onResume() {
        // This is set before super.onResume and cleared 500 ms later. BackKeyListener ignores
        // back during that window.
        isResuming = true;
        super.onResume();
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                isResuming = false;
            }
        }, 500);
    }

    // Back key closes the activity, except shortly after it was resumed
    class BackKeyListener implements DialogInterface.OnKeyListener {
        @Override
        public boolean onKey(DialogInterface dialog, int keyCode, KeyEvent event) {
            // During the resume window back also falls through to return true, which consumes it
            // so nothing happens; outside the window back finishes and returns false.
            if (keyCode == KeyEvent.KEYCODE_BACK && !isResuming) {
                finish();
                return false;
            }
            return true;
        }
    }
}
