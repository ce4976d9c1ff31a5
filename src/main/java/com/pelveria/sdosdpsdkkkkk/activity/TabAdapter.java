/*
 * Renders tabs from MainActivity.TabItem entries. A tap on an unselected tab marks it selected,
 * clears the flag on every other entry, tells the listener its position, and redraws the whole
 * list. The selected flag is stored on the item objects themselves, which are shared with the list
 * passed to the constructor.
 */
package com.pelveria.sdosdpsdkkkkk.activity;

import android.view.View;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.pelveria.sdosdpsdkkkkk.R;

import java.util.List;

public class TabAdapter extends BaseQuickAdapter<MainActivity.TabItem, BaseViewHolder> {

    public interface OnTabSelectedListener {
        void onTabSelected(int position);
    }

    private OnTabSelectedListener listener;

    public void setOnTabSelectedListener(OnTabSelectedListener listener) {
        this.listener = listener;
    }

    public TabAdapter(int layoutResId, List<MainActivity.TabItem> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, MainActivity.TabItem item) {
        TextView tabName = helper.getView(R.id.tab_name);

        tabName.setText(item.getTitle());

        // The selected flag picks both the icon and the text color; for example, a selected item
        // shows getSelectedIconRes in colorPrimary, and an unselected one shows getIconRes in
        // color_bdbdc5.
        if (item.isSelected()) {
            helper.setImageResource(R.id.tab_img, item.getSelectedIconRes());
            tabName.setTextColor(mContext.getResources().getColor(R.color.colorPrimary));
        } else {
            helper.setImageResource(R.id.tab_img, item.getIconRes());
            tabName.setTextColor(mContext.getResources().getColor(R.color.color_bdbdc5));
        }

        helper.getView(R.id.click_view).setOnClickListener(v -> onTabClicked(item, helper, v));
    }

    private void onTabClicked(MainActivity.TabItem item, BaseViewHolder helper, View view) {
        // Tapping the tab that is already selected does nothing, so the listener fires only when
        // the selection changes.
        if (!item.isSelected()) {
            item.setSelected(true);
            for (int i = 0; i < getData().size(); i++) {
                // The tapped row is skipped by its layout position, so it keeps the flag set just
                // above.
                if (i != helper.getLayoutPosition()) {
                    getData().get(i).setSelected(false);
                }
            }
            if (listener != null) {
                listener.onTabSelected(helper.getLayoutPosition());
            }
            // A full refresh is used because both the newly selected row and the previously
            // selected row change appearance.
            notifyDataSetChanged();
        }
    }
}
