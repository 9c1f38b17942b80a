package com.dalnorix.icook.databinding;

import android.widget.TextView;

/**
 * Holds the single text view of the notification header.
 */
public final class ModelNotificationHeaderBinding
{
	public final TextView textView;

	public ModelNotificationHeaderBinding(TextView textView)
	{
		this.textView = textView;
	}
}
