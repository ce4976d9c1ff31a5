/*
 * Fills the three annotated views of StartPageRemindDialog from the root view passed in by
 * ButterKnife.bind during onCreate, and nulls them on unbind.
 */
package com.pelveria.sdosdpsdkkkkk.widget;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.pelveria.sdosdpsdkkkkk.R;

public class StartPageRemindDialog_ViewBinding implements Unbinder {
    private StartPageRemindDialog target;

    public StartPageRemindDialog_ViewBinding(StartPageRemindDialog dialog, View source) {
        this.target = dialog;
        dialog.twoBtn = Utils.findRequiredViewAsType(source, R.id.two_btn, "field 'twoBtn'", TextView.class);
        // The type check throws if the tv_txt view in the layout is not a ClickTextView.
        dialog.tvTxt = Utils.findRequiredViewAsType(source, R.id.tv_txt, "field 'tvTxt'", ClickTextView.class);
        dialog.oneBtn = Utils.findRequiredViewAsType(source, R.id.one_btn, "field 'oneBtn'", TextView.class);
    }

    @Override
    public void unbind() {
        // A second unbind throws because target is cleared on the first.
        StartPageRemindDialog target = this.target;
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        this.target = null;

        target.twoBtn = null;
        target.tvTxt = null;
        target.oneBtn = null;
    }
}
