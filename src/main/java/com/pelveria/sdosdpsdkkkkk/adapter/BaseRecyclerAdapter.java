/*
 * Gives subclasses a list-backed RecyclerView adapter where they only name the row layout and wrap
 * each inflated row in their holder. Rows are inflated with the parent's layout params but not
 * attached. setData swaps the whole list and redraws every row. The item callback is only stored
 * here, and subclasses read it with getListener when binding.
 */
package com.pelveria.sdosdpsdkkkkk.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import cn.droidlover.xrecyclerview.RecyclerItemCallback;

import java.util.ArrayList;
import java.util.List;

/**
 * Adapter over a list of items, each row inflated from getItemLayoutId(). Item events go to the
 * callback set with setRecItemClick.
 */
public abstract class BaseRecyclerAdapter<T, VH extends RecyclerView.ViewHolder> extends RecyclerView.Adapter<VH> {

    protected List<T> items = new ArrayList<>();
    protected Context context;
    private RecyclerItemCallback<T, VH> listener;

    public BaseRecyclerAdapter(Context context) {
        this.context = context;
    }

    public abstract int getItemLayoutId();

    public abstract VH createViewHolder(View view);

    @Override
    public VH onCreateViewHolder(ViewGroup parent, int viewType) {
        return createViewHolder(LayoutInflater.from(context).inflate(getItemLayoutId(), parent, false));
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    /**
     * The caller's list itself becomes the adapter's list. It must not be null, because
     * getItemCount calls size on it.
     */
    public void setData(List<T> data) {
        items = data;
        notifyDataSetChanged();
    }

    public void setRecItemClick(RecyclerItemCallback<T, VH> listener) {
        this.listener = listener;
    }

    public RecyclerItemCallback<T, VH> getListener() {
        return listener;
    }
}
