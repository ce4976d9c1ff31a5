/*
 * Builds a confirm dialog whose title, message and button labels are set through chained setters
 * before display and copied into the views in onCreate. ButterKnife binds the views during
 * onCreate, so they are null until the dialog is first shown. The title and message rows are
 * hidden when their text is null or empty. The left and right buttons forward to the listener
 * without dismissing the dialog. The single sure button just dismisses it.
 */
package com.pelveria.sdosdpsdkkkkk.widget;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.pelveria.sdosdpsdkkkkk.R;

public class RemindDialog extends Dialog {

    private String titleText;
    private String contentText;
    private String cancelText;
    private String confirmText;
    private boolean singleButton;

    private ConfirmListener listener;

    public RemindDialog(Context context) {
        super(context, R.style.anim_dialog);
    }

    private void onSureClick(View v) {
        dismiss();
    }

    private void onCancelClick(View v) {
        listener.onCancel();
    }

    private void onConfirmClick(View v) {
        listener.onConfirm();
    }

    public RemindDialog setContentText(String contentText) {
        this.contentText = contentText;
        return this;
    }

    public RemindDialog setCancelText(String cancelText) {
        this.cancelText = cancelText;
        return this;
    }

    public RemindDialog setConfirmText(String confirmText) {
        this.confirmText = confirmText;
        return this;
    }

    public void setListener(ConfirmListener listener) {
        this.listener = listener;
    }

    public RemindDialog setTitleText(String titleText) {
        this.titleText = titleText;
        return this;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_normal);
        ButterKnife.bind(this);
        tvTitle.setText(titleText);
        tvContent.setText(contentText);
        tvTitle.setVisibility(TextUtils.isEmpty(titleText) ? View.GONE : View.VISIBLE);
        tvContent.setVisibility(TextUtils.isEmpty(contentText) ? View.GONE : View.VISIBLE);
        // Click handlers are attached only here, so setListener must be called before the first
        // show. A later call does not reach the buttons, and with no listener the two buttons do
        // nothing.
        if (listener != null) {
            tvCancel.setOnClickListener(this::onCancelClick);
            tvConfirm.setOnClickListener(this::onConfirmClick);
        }

        if (singleButton) {
            twoBtnLl.setVisibility(View.GONE);
            onlyBtnLl.setVisibility(View.VISIBLE);
        }
        tvCancel.setText(cancelText);
        tvConfirm.setText(confirmText);
        sureBtn.setOnClickListener(this::onSureClick);
    }

    @Override
    public void show() {
        // super.show() runs onCreate on the first call, and that binds the views, so setting text
        // before it would hit null fields. Applying the title and message again afterwards lets
        // values changed between shows appear. Visibility and button labels stay as they were at
        // creation.
        super.show();
        tvTitle.setText(titleText);
        tvContent.setText(contentText);
    }

    public interface ConfirmListener {
        void onConfirm();

        void onCancel();
    }

    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.tv_content)
    TextView tvContent;
    @BindView(R.id.tv_right)
    TextView tvConfirm;
    @BindView(R.id.tv_left)
    TextView tvCancel;
    @BindView(R.id.sure_btn)
    TextView sureBtn;
    @BindView(R.id.only_btn_ll)
    View onlyBtnLl;
    @BindView(R.id.two_btn_ll)
    View twoBtnLl;
    @BindView(R.id.v_dividing)
    View dividing;
}
