/*
 * Looks up each of MainFragment's nine bound views in the inflated layout and stores it in the
 * matching fragment field, then nulls all of them again on unbind. The fragment must not touch
 * these fields before binding or after unbinding. Each lookup fails with an error if its id is
 * absent from the layout, and the typed lookups also check the view's class.
 */
package com.pelveria.sdosdpsdkkkkk.fragment;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.internal.Utils;
import butterknife.Unbinder;

import com.pelveria.sdosdpsdkkkkk.R;

public class MainFragment_ViewBinding implements Unbinder {
    private MainFragment target;

    /**
     * Must run on the inflated root view, since every id is looked up inside source.
     */
    public MainFragment_ViewBinding(MainFragment target, View source) {
        this.target = target;

        target.setRefreshing = Utils.findRequiredViewAsType(source, R.id.swipeRefreshLayout, "field 'setRefreshing'",
                SwipeRefreshLayout.class);
        target.progress_tv = Utils.findRequiredViewAsType(source, R.id.progress_tv, "field 'progress_tv'", 
                TextView.class);
        target.item_list = Utils.findRequiredViewAsType(source, R.id.item_list, "field 'item_list'", 
                RecyclerView.class);
        target.root_ll = Utils.findRequiredView(source, R.id.root_ll, "field 'root_ll'");
        target.shenqing_tv = Utils.findRequiredView(source, R.id.shenqing_tv, "field 'shenqing_tv'");
        target.banner_iv = Utils.findRequiredView(source, R.id.banner_iv, "field 'banner_iv'");
        target.lineTop = Utils.findRequiredViewAsType(source, R.id.line_top, "field 'lineTop'", LinearLayout.class);
        target.seekbar = Utils.findRequiredViewAsType(source, R.id.seekbar, "field 'seekbar'", SeekBar.class);
        target.tv_seekbar = Utils.findRequiredViewAsType(source, R.id.tv_seekbar, "field 'tv_seekbar'", 
                TextView.class);
    }

    @Override
    public void unbind() {
        MainFragment target = this.target;
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        this.target = null;

        target.setRefreshing = null;
        target.progress_tv = null;
        target.item_list = null;
        target.root_ll = null;
        target.shenqing_tv = null;
        target.banner_iv = null;
        target.lineTop = null;
        target.seekbar = null;
        target.tv_seekbar = null;
    }
}
