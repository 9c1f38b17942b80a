package com.dalnorix.icook.databinding;

import android.widget.TextView;

import com.dalnorix.icook.views.IconTextView;

/**
 * Holds the recipe detail header's title, subtitle and two icon views.
 */
public final class ModelRecipeDetailHeaderBinding
{
	public final IconTextView firstIconView;

	public final TextView titleView;

	public final TextView subtitleView;

	public final IconTextView secondIconView;

	/**
	 * Two TextViews, then two IconTextViews; swapping within a pair compiles but binds the wrong
	 * view.
	 */
	public ModelRecipeDetailHeaderBinding(TextView titleView, TextView subtitleView,
			IconTextView firstIconView, IconTextView secondIconView)
	{
		this.firstIconView = firstIconView;
		this.titleView = titleView;
		this.subtitleView = subtitleView;
		this.secondIconView = secondIconView;
	}
}
