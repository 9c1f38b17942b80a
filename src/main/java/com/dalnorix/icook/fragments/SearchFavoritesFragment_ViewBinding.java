/*
 * Assigns SearchFavoritesFragment's searchRecyclerView from the inflated layout and fails if the
 * required view is absent or of another type. unbind sets the field back to null and throws if
 * called a second time.
 */
package com.dalnorix.icook.fragments;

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
		if (target == null) throw new IllegalStateException("Bindings already cleared.");
		this.target = null;

		target.searchRecyclerView = null;
	}
}
