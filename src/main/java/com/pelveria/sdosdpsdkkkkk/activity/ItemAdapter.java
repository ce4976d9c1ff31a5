/*
 * Binds ItemModel rows to a RecyclerView through BaseRecyclerAdapter, showing a name and an amount
 * and drawing the checked row with a different background and white text. The models keep two
 * independent single-selection flags. Tapping the row frame sets checked, and tapping the amount
 * sets the amount flag; each tap clears the same flag on every other item. After a change the
 * adapter reports the tap to the listener with code 1 and redraws all rows.
 */
package com.pelveria.sdosdpsdkkkkk.activity;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.pelveria.sdosdpsdkkkkk.adapter.BaseRecyclerAdapter;
import com.pelveria.sdosdpsdkkkkk.R;
import com.pelveria.sdosdpsdkkkkk.model.ItemModel;

public class ItemAdapter extends BaseRecyclerAdapter<ItemModel, ItemAdapter.ItemViewHolder> {


    public ItemAdapter(Context context) {
        super(context);
    }

    @Override
    public int getItemLayoutId() {
        return R.layout.adapter_item_layout_hw;
    }


    @Override
    public void onBindViewHolder(ItemViewHolder viewHolder, int i) {
        // items and context come from BaseRecyclerAdapter. The click lambdas below capture i and
        // item as they are at bind time.
        final ItemModel item = items.get(i);
        viewHolder.item_name.setText(item.getName());
        viewHolder.amount_tv.setText(item.getAmount());
        if (item.isChecked()){
            viewHolder.parent_fl.setBackgroundResource(R.drawable.item_bg_1);
            viewHolder.item_name.setTextColor(context.getResources().getColor(R.color.white));
        }else {
            viewHolder.parent_fl.setBackgroundResource(R.drawable.item_bg);
            viewHolder.item_name.setTextColor(context.getResources().getColor(R.color.colorPrimary));
        }
        viewHolder.parent_fl.setOnClickListener( view -> onItemChecked(item,i,viewHolder,view));
        viewHolder.amount_tv.setOnClickListener(view -> onAmountChecked(item,i,viewHolder,view));
    }

    @Override
    public ItemViewHolder createViewHolder(View view) {
        return new ItemViewHolder(view);
    }

    /**
     * Does nothing when the item is already checked, so repeated taps neither notify the listener
     * nor redraw. Example: with items A, B, C and B checked, tapping A checks A, clears B and C,
     * then calls onItemClick(0, A, 1, holder).
     */
    private void onItemChecked(ItemModel item, int i, ItemViewHolder viewHolder, View view) {
        if (!item.isChecked()){
            item.setChecked(true);
            for (int j = 0; j < items.size(); j++) {
               if (j != i){
                   items.get(j).setChecked(false);
               }
            }
            getListener().onItemClick(i, item, 1,viewHolder);
            notifyDataSetChanged();
        }

    }

    /**
     * Same single-selection pattern as onItemChecked but on the amount flag, and it reports the
     * same code 1 as a row tap.
     */
    private void onAmountChecked(ItemModel item, int i, ItemViewHolder viewHolder, View view) {
        if (!item.isAomuntChecked()){
            item.setAomuntChecked(true);
            for (int j = 0; j < items.size(); j++) {
                if (j != i){
                    items.get(j).setAomuntChecked(false);
                }
            }
            getListener().onItemClick(i, item, 1,viewHolder);
            notifyDataSetChanged();
        }

    }

    public class ItemViewHolder extends RecyclerView.ViewHolder {


        @BindView(R.id.amount_tv)
        TextView amount_tv;
        @BindView(R.id.item_name)
        TextView item_name;
        @BindView(R.id.parent_fl)
        View parent_fl;

        public ItemViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }
}
