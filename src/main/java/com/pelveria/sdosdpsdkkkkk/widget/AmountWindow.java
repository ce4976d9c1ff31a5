/*
 * Shows a transparent-background popup with five tappable amount labels. Tapping one reports that
 * label's current text to the registered listener, then closes the popup. The constructor inflates
 * the layout, looks up the five labels and wires each to the same handler. The listener is read
 * only at tap time, so it can be set before or after construction.
 */
package com.pelveria.sdosdpsdkkkkk.widget;

import android.content.Context;
import android.graphics.Color;
import android.view.View;
import android.widget.TextView;

import com.pelveria.sdosdpsdkkkkk.R;

import razerdp.basepopup.BasePopupWindow;

public class AmountWindow extends BasePopupWindow {

    public AmountWindow(Context context) {
        super(context);
        setContentView(R.layout.window_amount);
        amountText1 = findViewById(R.id.jine_tv_1);
        amountText2 = findViewById(R.id.jine_tv_2);
        amountText3 = findViewById(R.id.jine_tv_3);
        amountText4 = findViewById(R.id.jine_tv_4);
        amountText5 = findViewById(R.id.jine_tv_5);
        bindClick(amountText1);
        bindClick(amountText2);
        bindClick(amountText3);
        bindClick(amountText4);
        bindClick(amountText5);
        setBackgroundColor(Color.TRANSPARENT);
    }

    private void bindClick(TextView amountView) {
        // The lambda captures amountView, so the handler reads the tapped label's own text rather
        // than depending on the click argument.
        amountView.setOnClickListener(v -> onAmountClick(amountView, v));
    }

    private void onAmountClick(TextView amountView, View v) {
        if (selectListener != null) {
            selectListener.onAmountSelected(amountView.getText().toString());
        }
        // Dismissal happens whether or not a listener is set, so any tap on a label always closes
        // the popup.
        dismiss();
    }

    private AmountSelectListener selectListener;

    public void setSelectListener(AmountSelectListener selectListener) {
        this.selectListener = selectListener;
    }

    public interface AmountSelectListener {
        void onAmountSelected(String amount);
    }

    TextView amountText1;
    TextView amountText2;
    TextView amountText3;
    TextView amountText4;
    TextView amountText5;

}
