package com.pelveria.sdosdpsdkkkkk.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import cn.droidlover.xrecyclerview.OooO0OO_2;

import java.util.ArrayList;
import java.util.List;

/**
 * Adapter over a list of items, each row inflated from getItemLayoutId(). Item events go to the
 * callback set with OooO0o0.
 */
public abstract class BaseRecyclerAdapter<T, VH extends RecyclerView.ViewHolder> extends RecyclerView.Adapter<VH> {

    protected List<T> items = new ArrayList<>();
    protected Context context;
    private OooO0OO_2<T, VH> listener;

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

    public void OooO0O0(List<T> data) {
        items = data;
        notifyDataSetChanged();
    }

    public void OooO0o0(OooO0OO_2<T, VH> listener) {
        this.listener = listener;
    }

    public OooO0OO_2<T, VH> getListener() {
        return listener;
    }
}
