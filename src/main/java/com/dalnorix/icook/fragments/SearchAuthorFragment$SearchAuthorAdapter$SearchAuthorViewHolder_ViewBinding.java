/*
 * Connects a SearchAuthorViewHolder to its item view. The constructor looks up the avatar and name
 * views by ID, stores them in the holder's fields, and puts a click handler on the follower item
 * that calls onClickAuthor. unbind reverses all of this once, nulling the fields and detaching the
 * listener.
 */
package com.dalnorix.icook.fragments;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.facebook.drawee.view.SimpleDraweeView;
import com.dalnorix.icook.R;

public class SearchAuthorFragment$SearchAuthorAdapter$SearchAuthorViewHolder_ViewBinding implements Unbinder {
	private SearchAuthorFragment.SearchAuthorAdapter.SearchAuthorViewHolder target;

	private View followerItem;

	public SearchAuthorFragment$SearchAuthorAdapter$SearchAuthorViewHolder_ViewBinding(final SearchAuthorFragment.SearchAuthorAdapter.SearchAuthorViewHolder target, View source) {
		this.target = target;

		View view;
		target.imgUser = Utils.findRequiredViewAsType(source, R.id.img_user, "field 'imgUser'", SimpleDraweeView.class);
		target.textUser = Utils.findRequiredViewAsType(source, R.id.text_user, "field 'textUser'", TextView.class);
		view = Utils.findRequiredView(source, R.id.follower_item, "method 'onClickAuthor'");
		followerItem = view;
		// Butter Knife's debouncing listener ignores rapid repeat clicks before it forwards one to
		// onClickAuthor.
		view.setOnClickListener(new DebouncingOnClickListener() {
			@Override
			public void doClick(View clicked) {
				target.onClickAuthor();
			}
		});
	}

	@Override
	public void unbind() {
		SearchAuthorFragment.SearchAuthorAdapter.SearchAuthorViewHolder target = this.target;
		// A second unbind finds target already null and throws.
		if (target == null) throw new IllegalStateException("Bindings already cleared.");
		this.target = null;

		target.imgUser = null;
		target.textUser = null;

		followerItem.setOnClickListener(null);
		followerItem = null;
	}
}
