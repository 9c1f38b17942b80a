package com.dalnorix.icook.databinding;

import android.widget.TextView;

import com.dalnorix.icook.views.IconTextView;

/**
 * Holds the feed header's title text and its icon view.
 */
public final class ModelFeedHeaderBinding
{
	public final IconTextView iconView;

	public final TextView titleView;

	public ModelFeedHeaderBinding(TextView titleView, IconTextView iconView)
	{
		this.titleView = titleView;
		this.iconView = iconView;
	}
}
