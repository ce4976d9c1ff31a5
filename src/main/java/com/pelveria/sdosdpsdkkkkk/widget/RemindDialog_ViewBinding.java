/*
 * Fills RemindDialog's annotated view fields by looking up each id in the given root view, and
 * clears them again on unbind. ButterKnife.bind in RemindDialog.onCreate finds this class by its
 * name and builds it with the dialog's window view. The field names and ids here must therefore
 * match the annotations there.
 */
package com.pelveria.sdosdpsdkkkkk.widget;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.pelveria.sdosdpsdkkkkk.R;

public class RemindDialog_ViewBinding implements Unbinder {
    private RemindDialog target;

    public RemindDialog_ViewBinding(RemindDialog dialog, View source) {
        this.target = dialog;
        // findRequiredView throws if the id is missing from the layout, and the quoted field name
        // goes into that error message. The AsType variants below also check the view's class.
        dialog.dividing = Utils.findRequiredView(source, R.id.v_dividing, "field 'dividing'");
        dialog.onlyBtnLl = Utils.findRequiredView(source, R.id.only_btn_ll, "field 'onlyBtnLl'");
        dialog.twoBtnLl = Utils.findRequiredView(source, R.id.two_btn_ll, "field 'twoBtnLl'");
        dialog.sureBtn = Utils.findRequiredViewAsType(source, R.id.sure_btn, "field 'sureBtn'", TextView.class);
        dialog.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
        dialog.tvConfirm = Utils.findRequiredViewAsType(source, R.id.tv_right, "field 'tvConfirm'", TextView.class);
        dialog.tvContent = Utils.findRequiredViewAsType(source, R.id.tv_content, "field 'tvContent'", TextView.class);
        dialog.tvCancel = Utils.findRequiredViewAsType(source, R.id.tv_left, "field 'tvCancel'", TextView.class);
    }

    @Override
    public void unbind() {
        // Copying to a local and nulling the field first makes a second unbind fail with
        // IllegalStateException instead of clearing again.
        RemindDialog target = this.target;
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        this.target = null;

        target.dividing = null;
        target.onlyBtnLl = null;
        target.twoBtnLl = null;
        target.sureBtn = null;
        target.tvTitle = null;
        target.tvConfirm = null;
        target.tvContent = null;
        target.tvCancel = null;
    }
}
