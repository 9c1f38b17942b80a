package com.dalnorix.icook.databinding;

import androidx.constraintlayout.widget.ConstraintLayout;

/**
 * Holds two constraint layouts of the ingredient selector launcher.
 */
public final class ModelRecipeIngredientSelectorLauncherBinding
{
	public final ConstraintLayout firstLayout;

	public final ConstraintLayout secondLayout;

	/**
	 * Both parameters share a type; swapping them compiles but misbinds the layouts.
	 */
	public ModelRecipeIngredientSelectorLauncherBinding(ConstraintLayout firstLayout,
			ConstraintLayout secondLayout)
	{
		this.firstLayout = firstLayout;
		this.secondLayout = secondLayout;
	}
}
