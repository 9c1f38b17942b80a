package com.dalnorix.icook.databinding;

import android.widget.TextView;

public final class ModelRecipeLikesHeaderBinding
{
	public final TextView countView;

	public final TextView titleView;

	/**
	 * Both parameters are TextView; swapping title and count still compiles silently.
	 */
	public ModelRecipeLikesHeaderBinding(TextView titleView, TextView countView)
	{
		this.titleView = titleView;
		this.countView = countView;
	}
}
