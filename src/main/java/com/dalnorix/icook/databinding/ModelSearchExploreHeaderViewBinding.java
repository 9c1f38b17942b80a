package com.dalnorix.icook.databinding;

import android.widget.TextView;

/**
 * Holds the single text view of the explore header.
 */
public final class ModelSearchExploreHeaderViewBinding
{
	public final TextView textView;

	public ModelSearchExploreHeaderViewBinding(TextView textView)
	{
		this.textView = textView;
	}
}
