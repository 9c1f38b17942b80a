package com.dalnorix.icook.databinding;

import com.dalnorix.icook.recipe.modelview.RecipeDetailEditButtonView;

/**
 * Holds the single edit button view of the recipe detail.
 */
public final class ModelRecipeDetailEditButtonBinding
{
	public final RecipeDetailEditButtonView buttonView;

	public ModelRecipeDetailEditButtonBinding(RecipeDetailEditButtonView buttonView)
	{
		this.buttonView = buttonView;
	}
}
