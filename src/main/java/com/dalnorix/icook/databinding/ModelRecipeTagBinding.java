package com.dalnorix.icook.databinding;

import android.widget.TextView;

/**
 * Holds the single text view of a recipe tag.
 */
public final class ModelRecipeTagBinding
{
	public final TextView textView;

	public ModelRecipeTagBinding(TextView textView)
	{
		this.textView = textView;
	}
}
