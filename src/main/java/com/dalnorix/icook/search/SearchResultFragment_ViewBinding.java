/*
 * ButterKnife binding that puts the required SuperRecyclerView R.id.search_recyclerView into
 * SearchResultFragment.searchRecyclerView and clears it on unbind. The favorites fragment binds
 * the same id.
 */
package com.dalnorix.icook.search;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.malinskiy.superrecyclerview.SuperRecyclerView;
import com.dalnorix.icook.R;

public class SearchResultFragment_ViewBinding implements Unbinder {
  private SearchResultFragment target;

  public SearchResultFragment_ViewBinding(SearchResultFragment target, View source) {
    this.target = target;

    target.searchRecyclerView = Utils.findRequiredViewAsType(source, R.id.search_recyclerView, "field 'searchRecyclerView'", SuperRecyclerView.class);
  }

  @Override
  public void unbind() {
    SearchResultFragment target = this.target;
    // Throws on a second unbind, because target is already null by then.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.searchRecyclerView = null;
  }
}
