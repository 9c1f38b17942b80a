package com.dalnorix.icook.databinding;

import androidx.appcompat.widget.AppCompatTextView;

import com.dalnorix.icook.recipelist.modelview.SearchBarView;

/**
 * Holds the search bar view and its text view.
 */
public final class ModelSearchBarBinding
{
	public final SearchBarView searchView;

	public final AppCompatTextView textView;

	/**
	 * Each argument has a distinct type, so wrong order fails to compile.
	 */
	public ModelSearchBarBinding(AppCompatTextView textView, SearchBarView searchView)
	{
		this.textView = textView;
		this.searchView = searchView;
	}
}
