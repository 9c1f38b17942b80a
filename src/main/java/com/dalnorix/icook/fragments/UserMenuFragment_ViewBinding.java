/*
 * Binds the view with id recipe_recyclerView to a UserMenuFragment's menuRecyclerView field,
 * throwing if it is missing or not a SuperRecyclerView. unbind sets the field back to null, and a
 * second unbind throws IllegalStateException.
 */
package com.dalnorix.icook.fragments;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.malinskiy.superrecyclerview.SuperRecyclerView;
import com.dalnorix.icook.R;

public class UserMenuFragment_ViewBinding implements Unbinder {
  private UserMenuFragment target;

  public UserMenuFragment_ViewBinding(UserMenuFragment target, View source) {
    this.target = target;

    target.menuRecyclerView = Utils.findRequiredViewAsType(source, R.id.recipe_recyclerView, "field 'menuRecyclerView'", SuperRecyclerView.class);
  }

  @Override
  public void unbind() {
    UserMenuFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.menuRecyclerView = null;
  }
}
