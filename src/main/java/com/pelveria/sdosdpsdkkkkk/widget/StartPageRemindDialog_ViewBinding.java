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
        dialog.twoBtn = Utils.OooO0OO(source, R.id.two_btn, "field 'twoBtn'", TextView.class);
        // Binds the custom ClickTextView by its own class, so the layout view must be that type.
        dialog.tvTxt = Utils.OooO0OO(source, R.id.tv_txt, "field 'tvTxt'", ClickTextView.class);
        dialog.oneBtn = Utils.OooO0OO(source, R.id.one_btn, "field 'oneBtn'", TextView.class);
    }
}
