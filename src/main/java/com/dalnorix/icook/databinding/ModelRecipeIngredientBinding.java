package com.dalnorix.icook.databinding;

import android.widget.TextView;

import com.dalnorix.icook.recipe.modelview.RecipeDetailIngredientView;
import com.dalnorix.icook.views.IconTextView;

public final class ModelRecipeIngredientBinding
{
	public final RecipeDetailIngredientView ingredientView;

	public final TextView textView;

	public final IconTextView iconView;

	/**
	 * Each argument has a distinct type, so wrong order fails to compile.
	 */
	public ModelRecipeIngredientBinding(IconTextView iconView,
			RecipeDetailIngredientView ingredientView, TextView textView)
	{
		this.iconView = iconView;
		this.ingredientView = ingredientView;
		this.textView = textView;
	}
}
