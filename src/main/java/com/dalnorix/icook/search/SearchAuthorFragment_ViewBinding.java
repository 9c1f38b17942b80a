/*
 * ButterKnife binding that assigns the required SuperRecyclerView R.id.follower_recyclerView to
 * searchAuthorRecyclerView and clears it on unbind.
 */
package com.dalnorix.icook.search;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.malinskiy.superrecyclerview.SuperRecyclerView;
import com.dalnorix.icook.R;

public class SearchAuthorFragment_ViewBinding implements Unbinder {
  private SearchAuthorFragment target;

  public SearchAuthorFragment_ViewBinding(SearchAuthorFragment target, View source) {
    this.target = target;

    // Throws if the layout has no view with that id or the view is not a SuperRecyclerView.
    target.searchAuthorRecyclerView = Utils.findRequiredViewAsType(source, R.id.follower_recyclerView, "field 'searchAuthorRecyclerView'", SuperRecyclerView.class);
  }

  @Override
  public void unbind() {
    SearchAuthorFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.searchAuthorRecyclerView = null;
  }
}
