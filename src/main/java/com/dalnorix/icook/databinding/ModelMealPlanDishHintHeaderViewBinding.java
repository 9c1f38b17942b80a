package com.dalnorix.icook.databinding;

import com.dalnorix.icook.views.IconTextView;

/**
 * Holds the single icon view of the meal plan hint header.
 */
public final class ModelMealPlanDishHintHeaderViewBinding
{
	public final IconTextView iconView;

	public ModelMealPlanDishHintHeaderViewBinding(IconTextView iconView)
	{
		this.iconView = iconView;
	}
}
