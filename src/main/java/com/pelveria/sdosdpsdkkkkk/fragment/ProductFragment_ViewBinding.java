/*
 * Binds ProductFragment's single SwipeRefreshLayout field from the inflated layout and nulls it on
 * unbind; the lookup fails if the id is absent or not of that class, and a second unbind throws.
 */
package com.pelveria.sdosdpsdkkkkk.fragment;

import android.view.View;

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.internal.Utils;
import butterknife.Unbinder;

import com.pelveria.sdosdpsdkkkkk.R;

public class ProductFragment_ViewBinding implements Unbinder {
    private ProductFragment target;

    public ProductFragment_ViewBinding(ProductFragment target, View source) {
        this.target = target;

        target.setRefreshing = Utils.findRequiredViewAsType(source, R.id.swipeRefreshLayout, "field 'setRefreshing'",
                SwipeRefreshLayout.class);
    }

    @Override
    public void unbind() {
        ProductFragment target = this.target;
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        this.target = null;

        target.setRefreshing = null;
    }
}
