package com.dalnorix.icook.databinding;

import com.dalnorix.icook.views.IconTextView;

/**
 * Holds the single icon view of the discuss button.
 */
public final class ModelRecipeDiscussButtonBinding
{
	public final IconTextView iconView;

	public ModelRecipeDiscussButtonBinding(IconTextView iconView)
	{
		this.iconView = iconView;
	}
}
