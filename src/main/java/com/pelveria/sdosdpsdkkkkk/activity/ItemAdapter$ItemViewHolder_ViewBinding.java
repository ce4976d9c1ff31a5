/*
 * Butter Knife binding for ItemAdapter.ItemViewHolder: the constructor finds the three required
 * views in the row and stores them in the holder's fields, and unbind clears them. The
 * findRequired calls throw, naming the field, if an id is absent from the layout or the view has
 * the wrong type.
 */
package com.pelveria.sdosdpsdkkkkk.activity;

import android.view.View;
import android.widget.TextView;

import butterknife.internal.Utils;
import butterknife.Unbinder;

import com.pelveria.sdosdpsdkkkkk.R;

public class ItemAdapter$ItemViewHolder_ViewBinding implements Unbinder {
  private ItemAdapter.ItemViewHolder target;

  public ItemAdapter$ItemViewHolder_ViewBinding(ItemAdapter.ItemViewHolder target, View source) {
    this.target = target;

    target.parent_fl = Utils.findRequiredView(source, R.id.parent_fl, "field 'parent_fl'");
    target.item_name = Utils.findRequiredViewAsType(source, R.id.item_name, "field 'item_name'", TextView.class);
    target.amount_tv = Utils.findRequiredViewAsType(source, R.id.amount_tv, "field 'amount_tv'", TextView.class);
  }

  @Override
  public void unbind() {
    ItemAdapter.ItemViewHolder target = this.target;
    // unbind may run only once; a second call throws because target was already set to null.
    if (target == null) {
      throw new IllegalStateException("Bindings already cleared.");
    }
    this.target = null;

    target.parent_fl = null;
    target.item_name = null;
    target.amount_tv = null;
  }
}
