/*
 * Binds FavFragment's recycler view from the inflated layout and nulls it on unbind; unbind clears
 * target first, so a second call throws IllegalStateException.
 */
package com.dalnorix.icook.fav;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.malinskiy.superrecyclerview.SuperRecyclerView;
import com.dalnorix.icook.R;

public class FavFragment_ViewBinding implements Unbinder {
  private FavFragment target;

  public FavFragment_ViewBinding(FavFragment target, View source) {
    this.target = target;

    // Fails at bind time if the layout has no SuperRecyclerView with this id.
    target.favRecyclerView = Utils.findRequiredViewAsType(source, R.id.fav_recyclerView, "field 'favRecyclerView'", SuperRecyclerView.class);
  }

  @Override
  public void unbind() {
    FavFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.favRecyclerView = null;
  }
}
