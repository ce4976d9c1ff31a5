/*
 * Connects WodeFragment's four view fields to views found by id under the given root view, and
 * sets them back to null on unbind.
 */
package com.pelveria.sdosdpsdkkkkk.fragment;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.internal.Utils;
import butterknife.Unbinder;

import com.pelveria.sdosdpsdkkkkk.R;

public class WodeFragment_ViewBinding implements Unbinder {

    private WodeFragment target;

    public WodeFragment_ViewBinding(WodeFragment target, View source) {
        this.target = target;

        // A missing id makes findRequiredView or findRequiredViewAsType throw an exception naming
        // the field, so the layout must contain all four ids.
        target.parentView = Utils.findRequiredView(source, R.id.parent_view, "field 'parentView'");
        target.userPhoneTv = Utils.findRequiredViewAsType(source, R.id.user_phone_tv, "field 'userPhoneTv'", TextView.class);
        target.setList = Utils.findRequiredViewAsType(source, R.id.set_list, "field 'setList'",
                RecyclerView.class);

        target.exit_btn = Utils.findRequiredView(source, R.id.exit_btn, "field 'exit_btn'");


    }

    @Override
    public void unbind() {
        WodeFragment target = this.target;
        // A second unbind finds target null and returns at once, because the first call clears
        // target before nulling the fields.
        if (target == null) {
            return;
        }
        this.target = null;

        target.parentView = null;
        target.userPhoneTv = null;
        target.setList = null;
        target.exit_btn = null;
    }


}
