/*
 * Shows a start-page dialog with two buttons and a ClickTextView of link text built from
 * ActivityJumper.getDefaultItems. Each tap is forwarded to an optional ActionListener. ButterKnife
 * binds the views in onCreate, and touching outside does not cancel the dialog. Link taps are
 * reduced to two callbacks by the tapped piece's list position.
 */
package com.pelveria.sdosdpsdkkkkk.widget;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.pelveria.sdosdpsdkkkkk.R;
import com.pelveria.sdosdpsdkkkkk.utils.ActivityJumper;

public class StartPageRemindDialog extends Dialog {

    public interface ActionListener {

        void onOneClick();

        void onTwoClick();

        void onFirstTextClick();

        void onSecondTextClick();
    }

    private ActionListener listener;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_start_page);
        ButterKnife.bind(this);
        setCanceledOnTouchOutside(false);
        oneBtn.setOnClickListener(this::handleOneClick);
        twoBtn.setOnClickListener(this::handleTwoClick);
        tvTxt.setItems(ActivityJumper.getDefaultItems(), this::handleTextClick);
    }

    @Override
    public void show() {
        super.show();
    }

    private void handleOneClick(View v) {
        if (listener != null) {
            listener.onOneClick();
        }
    }

    private void handleTwoClick(View v) {
        if (listener != null) {
            listener.onTwoClick();
        }
    }

    /**
     * Index is the tapped piece's position in the default items list. Position 1 goes to
     * onSecondTextClick, and any other position goes to onFirstTextClick.
     */
    private void handleTextClick(int index) {
        if (index != 1) {
            if (listener != null) {
                listener.onFirstTextClick();
            }
        } else {
            if (listener != null) {
                listener.onSecondTextClick();
            }
        }
    }

    /**
     * The listener is read at tap time, so it can be set before or after the dialog is shown. With
     * no listener, the taps do nothing.
     */
    public void setListener(ActionListener listener) {
        this.listener = listener;
    }


    public StartPageRemindDialog(Context context) {
        super(context, R.style.anim_dialog);
    }

    @BindView(R.id.two_btn)
    TextView twoBtn;
    @BindView(R.id.tv_txt)
    ClickTextView tvTxt;
    @BindView(R.id.one_btn)
    TextView oneBtn;
}
