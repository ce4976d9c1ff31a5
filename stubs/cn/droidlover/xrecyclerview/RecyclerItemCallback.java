/*
 * Stand-in for the XRecyclerView item callback (no registry serves it here), under the name the
 * app uses: an adapter reports an item event (position, item, event type, view holder).
 */
package cn.droidlover.xrecyclerview;

public abstract class OooO0OO_2<T, F> {

    public void OooO00o(int position, T model, int type, F holder) {
    }
}
