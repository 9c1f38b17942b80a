package com.dalnorix.icook.databinding;

import com.google.android.flexbox.FlexboxLayout;

/**
 * Holds the single flexbox layout listing related keywords.
 */
public final class ModelRecipeRelatedKeywordsBinding
{
	public final FlexboxLayout flexLayout;

	public ModelRecipeRelatedKeywordsBinding(FlexboxLayout flexLayout)
	{
		this.flexLayout = flexLayout;
	}
}
