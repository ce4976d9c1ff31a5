package com.pelveria.sdosdpsdkkkkk.widget;

import android.os.CountDownTimer;
import android.widget.TextView;

/**
 * Shows the seconds left on the button, which stays disabled until the end; then its label comes
 * back.
 */
public class SmsCountDownTimer extends CountDownTimer {

    private final TextView button;
    private final CharSequence label;

    public SmsCountDownTimer(TextView button, long millisInFuture, long countDownInterval) {
        super(millisInFuture, countDownInterval);
        this.button = button;
        this.label = button.getText();
    }

    @Override
    public void onTick(long millisUntilFinished) {
        button.setEnabled(false);
        button.setText((millisUntilFinished + 999) / 1000 + "s");
    }

    @Override
    public void onFinish() {
        button.setEnabled(true);
        button.setText(label);
    }
}
