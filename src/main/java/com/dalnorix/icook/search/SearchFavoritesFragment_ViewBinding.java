/*
 * ButterKnife binding that puts the required SuperRecyclerView R.id.search_recyclerView into
 * SearchFavoritesFragment.searchRecyclerView and sets it back to null on unbind.
 */
package com.dalnorix.icook.search;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.malinskiy.superrecyclerview.SuperRecyclerView;
import com.dalnorix.icook.R;

public class SearchFavoritesFragment_ViewBinding implements Unbinder {
  private SearchFavoritesFragment target;

  public SearchFavoritesFragment_ViewBinding(SearchFavoritesFragment target, View source) {
    this.target = target;

    target.searchRecyclerView = Utils.findRequiredViewAsType(source, R.id.search_recyclerView, "field 'searchRecyclerView'", SuperRecyclerView.class);
  }

  @Override
  public void unbind() {
    SearchFavoritesFragment target = this.target;
    // Unbinding twice throws IllegalStateException, since the first call sets target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.searchRecyclerView = null;
  }
}
