package com.dalnorix.icook.databinding;

/**
 * Holds no view references; construction takes no arguments and stores nothing.
 */
public final class ModelSearchRecipeResultCountBinding
{
	public ModelSearchRecipeResultCountBinding()
	{
	}
}
