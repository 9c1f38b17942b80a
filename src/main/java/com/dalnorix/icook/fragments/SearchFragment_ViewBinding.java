/*
 * Binds SearchFragment's searchRecyclerView to the view found by ID in the source layout and fails
 * fast when it is missing. unbind nulls the field and rejects a repeated call with
 * IllegalStateException.
 */
package com.dalnorix.icook.fragments;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.malinskiy.superrecyclerview.SuperRecyclerView;
import com.dalnorix.icook.R;

public class SearchFragment_ViewBinding implements Unbinder {
	private SearchFragment target;

	public SearchFragment_ViewBinding(SearchFragment target, View source) {
		this.target = target;

		target.searchRecyclerView = Utils.findRequiredViewAsType(source, R.id.recipe_recyclerView, "field 'searchRecyclerView'", SuperRecyclerView.class);
	}

	@Override
	public void unbind() {
		SearchFragment target = this.target;
		if (target == null) throw new IllegalStateException("Bindings already cleared.");
		this.target = null;

		target.searchRecyclerView = null;
	}
}
