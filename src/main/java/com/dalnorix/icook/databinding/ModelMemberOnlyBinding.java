package com.dalnorix.icook.databinding;

import android.widget.TextView;

/**
 * Holds the single text view of the member-only item.
 */
public final class ModelMemberOnlyBinding
{
	public final TextView textView;

	public ModelMemberOnlyBinding(TextView textView)
	{
		this.textView = textView;
	}
}
