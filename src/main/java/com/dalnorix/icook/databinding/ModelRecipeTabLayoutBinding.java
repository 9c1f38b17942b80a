package com.dalnorix.icook.databinding;

import com.google.android.material.tabs.TabLayout;

/**
 * Holds the single tab layout of the recipe screen.
 */
public final class ModelRecipeTabLayoutBinding
{
	public final TabLayout tabLayout;

	public ModelRecipeTabLayoutBinding(TabLayout tabLayout)
	{
		this.tabLayout = tabLayout;
	}
}
