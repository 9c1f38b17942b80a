package com.dalnorix.icook.databinding;

import android.widget.TextView;

/**
 * Holds the single text view of a recipe label.
 */
public final class ModelRecipeLabelBinding
{
	public final TextView textView;

	public ModelRecipeLabelBinding(TextView textView)
	{
		this.textView = textView;
	}
}
