package com.dalnorix.icook.databinding;

import android.widget.TextView;

/**
 * Holds the single text view showing the recipe cook time.
 */
public final class ModelRecipeCookTimeBinding
{
	public final TextView textView;

	public ModelRecipeCookTimeBinding(TextView textView)
	{
		this.textView = textView;
	}
}
