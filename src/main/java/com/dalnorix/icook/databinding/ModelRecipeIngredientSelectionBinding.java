package com.dalnorix.icook.databinding;

import android.view.View;
import android.widget.CheckBox;
import android.widget.TextView;

import com.dalnorix.icook.recipe.modelview.RecipeDetailIngredientSelectionView;

/**
 * Holds the checkbox, its label text, a divider and the enclosing selection view.
 */
public final class ModelRecipeIngredientSelectionBinding
{
	public final View dividerView;

	public final CheckBox checkBox;

	public final TextView textView;

	public final RecipeDetailIngredientSelectionView selectionView;

	/**
	 * Types are all distinct, so the compiler rejects a misordered call; only null is unchecked.
	 */
	public ModelRecipeIngredientSelectionBinding(CheckBox checkBox, View dividerView,
			RecipeDetailIngredientSelectionView selectionView, TextView textView)
	{
		this.checkBox = checkBox;
		this.dividerView = dividerView;
		this.selectionView = selectionView;
		this.textView = textView;
	}
}
