/*
 * Binds DishesFragment's list view and add button by resource id, and clears both fields on
 * unbind.
 */
package com.dalnorix.icook.dish;

import android.view.View;
import android.widget.Button;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.malinskiy.superrecyclerview.SuperRecyclerView;
import com.dalnorix.icook.R;

public class DishesFragment_ViewBinding implements Unbinder {
  private DishesFragment target;

  public DishesFragment_ViewBinding(DishesFragment target, View source) {
    this.target = target;

    // Both lookups must succeed, or the constructor throws with the quoted field description.
    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.itemsRecyclerView, "field 'mRecyclerView'", SuperRecyclerView.class);
    target.buttonAddDish = Utils.findRequiredViewAsType(source, R.id.buttonAddCommentOrDish, "field 'buttonAddDish'", Button.class);
  }

  @Override
  public void unbind() {
    DishesFragment target = this.target;
    // Only one unbind is allowed; a second call finds target null and throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mRecyclerView = null;
    target.buttonAddDish = null;
  }
}
