package com.dalnorix.icook.databinding;

import android.widget.FrameLayout;

/**
 * Holds the single frame layout of the recipe detail popin.
 */
public final class ModelRecipeDetailPopinBinding
{
	public final FrameLayout frameLayout;

	public ModelRecipeDetailPopinBinding(FrameLayout frameLayout)
	{
		this.frameLayout = frameLayout;
	}
}
