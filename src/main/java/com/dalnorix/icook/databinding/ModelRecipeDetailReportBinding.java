package com.dalnorix.icook.databinding;

import com.dalnorix.icook.recipe.modelview.RecipeDetailReportView;

/**
 * Holds the single report view of the recipe detail.
 */
public final class ModelRecipeDetailReportBinding
{
	public final RecipeDetailReportView reportView;

	public ModelRecipeDetailReportBinding(RecipeDetailReportView reportView)
	{
		this.reportView = reportView;
	}
}
