/*
 * Binds MainActivity's two view fields from the inflated layout by id and clears them again on
 * unbind; findRequiredViewAsType fails at once if a view is missing or has the wrong type.
 */
package com.pelveria.sdosdpsdkkkkk.activity;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager2.widget.ViewPager2;

import butterknife.internal.Utils;
import butterknife.Unbinder;

import com.pelveria.sdosdpsdkkkkk.R;

public class MainActivity_ViewBinding implements Unbinder {
    private MainActivity target;

    public MainActivity_ViewBinding(MainActivity target, View source) {
        this.target = target;

        target.mainViewPager = Utils.findRequiredViewAsType(source, R.id.main_view_pager, "field 'mainViewPager'", ViewPager2.class);
        target.bottomRvy = Utils.findRequiredViewAsType(source, R.id.bottom_rvy, "field 'bottomRvy'", RecyclerView.class);
    }

    @Override
    public void unbind() {
        MainActivity target = this.target;
        // A second unbind throws, because target is cleared after the first.
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        this.target = null;

        target.mainViewPager = null;
        target.bottomRvy = null;
    }
}
