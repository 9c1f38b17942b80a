/*
 * Fills SearchAuthorFragment's list field from the inflated layout and clears it again on unbind.
 * The lookup throws if the layout has no view with that ID or the view is not a SuperRecyclerView,
 * and unbind may run only once.
 */
package com.dalnorix.icook.fragments;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.malinskiy.superrecyclerview.SuperRecyclerView;
import com.dalnorix.icook.R;

public class SearchAuthorFragment_ViewBinding implements Unbinder {
	private SearchAuthorFragment target;

	public SearchAuthorFragment_ViewBinding(SearchAuthorFragment target, View source) {
		this.target = target;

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
