/*
 * Binds FavListFragment's recycler view by id when constructed and nulls it on unbind; unbind
 * clears target first, so a second call throws IllegalStateException.
 */
package com.dalnorix.icook.fav;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.malinskiy.superrecyclerview.SuperRecyclerView;
import com.dalnorix.icook.R;

public class FavListFragment_ViewBinding implements Unbinder {
  private FavListFragment target;

  public FavListFragment_ViewBinding(FavListFragment target, View source) {
    this.target = target;

    // Throws at bind time if the inflated layout has no SuperRecyclerView with this id.
    target.favRecyclerView = Utils.findRequiredViewAsType(source, R.id.fav_recyclerView, "field 'favRecyclerView'", SuperRecyclerView.class);
  }

  @Override
  public void unbind() {
    FavListFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.favRecyclerView = null;
  }
}
