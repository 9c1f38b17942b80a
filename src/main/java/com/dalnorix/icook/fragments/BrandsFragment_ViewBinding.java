/*
 * Binds BrandsFragment's brandsRecyclerView to the brands_recycler_view view of the given layout,
 * and fails if that view is missing or is not a SuperRecyclerView. unbind clears the field and
 * throws if it is called a second time.
 */
package com.dalnorix.icook.fragments;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.malinskiy.superrecyclerview.SuperRecyclerView;
import com.dalnorix.icook.R;

public class BrandsFragment_ViewBinding implements Unbinder {
  private BrandsFragment target;

  public BrandsFragment_ViewBinding(BrandsFragment target, View source) {
    this.target = target;

    target.brandsRecyclerView = Utils.findRequiredViewAsType(source, R.id.brands_recycler_view, "field 'brandsRecyclerView'", SuperRecyclerView.class);
  }

  @Override
  public void unbind() {
    BrandsFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.brandsRecyclerView = null;
  }
}
