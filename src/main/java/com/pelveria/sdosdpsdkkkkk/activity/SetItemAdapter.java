/*
 * Binds SetModel items into list rows showing a name, an image loaded by Picasso and a bottom
 * divider, and reports row taps by position to one optional listener. The click handler is set
 * again on every bind and reads the position only when the row is tapped.
 */
package com.pelveria.sdosdpsdkkkkk.activity;

import android.view.View;
import android.widget.ImageView;

import com.squareup.picasso.Picasso;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.pelveria.sdosdpsdkkkkk.R;
import com.pelveria.sdosdpsdkkkkk.model.SetModel;

import java.util.List;

public class SetItemAdapter extends BaseQuickAdapter<SetModel, BaseViewHolder> {

    private OnItemClickListener listener;

    public interface OnItemClickListener {
        void onItemClick(int position);
    }

    public void setOnItemClickListener(OnItemClickListener listener) {
        this.listener = listener;
    }

    public SetItemAdapter(int layoutResId, List<SetModel> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, SetModel item) {
        ImageView setPic = helper.getView(R.id.set_pic);
        helper.setText(R.id.set_name, item.getName());

        Picasso.with(mContext)
                .load(item.getPic())
                .into(setPic);

        // The position is read at click time rather than bind time, so it reflects the row's
        // current place after the list changes.
        helper.getView(R.id.parent_fl).setOnClickListener(v -> onItemClicked(helper, v));

        // The divider shows under every row except the last; with 4 items, positions 0 to 2 show
        // it and position 3 hides it.
        helper.setVisible(R.id.view_bottom, helper.getLayoutPosition() != getItemCount() - 1);
    }

    private void onItemClicked(BaseViewHolder helper, View view) {
        // With no listener set, taps are ignored.
        if (listener != null) {
            listener.onItemClick(helper.getLayoutPosition());
        }
    }
}
