package com.dalnorix.icook.databinding;

import android.widget.TextView;

/**
 * Holds the single text view showing the recipe calories.
 */
public final class ModelRecipeCaloriesBinding
{
	public final TextView textView;

	public ModelRecipeCaloriesBinding(TextView textView)
	{
		this.textView = textView;
	}
}
