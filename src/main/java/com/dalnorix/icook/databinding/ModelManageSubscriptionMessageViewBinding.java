package com.dalnorix.icook.databinding;

import android.widget.TextView;

public final class ModelManageSubscriptionMessageViewBinding
{
	public final TextView messageView;

	public final TextView titleView;

	/**
	 * Both parameters are TextView; swapping title and message still compiles silently.
	 */
	public ModelManageSubscriptionMessageViewBinding(TextView titleView, TextView messageView)
	{
		this.titleView = titleView;
		this.messageView = messageView;
	}
}
