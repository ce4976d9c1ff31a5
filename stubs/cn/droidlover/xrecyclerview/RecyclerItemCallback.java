/*
 * Stand-in for the XRecyclerView item callback (no registry serves it here): an
 * adapter reports an item event (position, item, event type, view holder).
 */
package cn.droidlover.xrecyclerview;

public abstract class RecyclerItemCallback<T, F> {

    public void onItemClick(int position, T model, int type, F holder) {
    }
}
