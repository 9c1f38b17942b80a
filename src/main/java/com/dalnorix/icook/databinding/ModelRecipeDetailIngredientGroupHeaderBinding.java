package com.dalnorix.icook.databinding;

import android.widget.TextView;

/**
 * Holds the single text view of an ingredient group header.
 */
public final class ModelRecipeDetailIngredientGroupHeaderBinding
{
	public final TextView textView;

	public ModelRecipeDetailIngredientGroupHeaderBinding(TextView textView)
	{
		this.textView = textView;
	}
}
