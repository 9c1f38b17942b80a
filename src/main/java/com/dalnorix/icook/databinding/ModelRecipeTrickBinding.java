package com.dalnorix.icook.databinding;

import android.widget.TextView;

/**
 * Holds the single text view of a recipe trick.
 */
public final class ModelRecipeTrickBinding
{
	public final TextView textView;

	public ModelRecipeTrickBinding(TextView textView)
	{
		this.textView = textView;
	}
}
