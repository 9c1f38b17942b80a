package com.dalnorix.icook.databinding;

import android.widget.TextView;

/**
 * Holds the single text view summarising search filters.
 */
public final class ModelSearchFilterSummaryViewBinding
{
	public final TextView textView;

	public ModelSearchFilterSummaryViewBinding(TextView textView)
	{
		this.textView = textView;
	}
}
