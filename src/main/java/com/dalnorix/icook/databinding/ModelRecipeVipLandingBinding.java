package com.dalnorix.icook.databinding;

import android.widget.TextView;

public final class ModelRecipeVipLandingBinding
{
	public final TextView footerView;

	public final TextView messageView;

	public final TextView titleView;

	/**
	 * All three are TextView; title, message, footer order must be kept.
	 */
	public ModelRecipeVipLandingBinding(TextView titleView, TextView messageView, TextView footerView)
	{
		this.titleView = titleView;
		this.messageView = messageView;
		this.footerView = footerView;
	}
}
