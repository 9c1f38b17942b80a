package com.dalnorix.icook.databinding;

import android.widget.TextView;

/**
 * Holds the single text view of the recipe header.
 */
public final class ModelRecipeHeaderViewBinding
{
	public final TextView textView;

	public ModelRecipeHeaderViewBinding(TextView textView)
	{
		this.textView = textView;
	}
}
