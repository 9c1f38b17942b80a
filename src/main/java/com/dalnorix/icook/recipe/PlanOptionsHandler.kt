package com.dalnorix.icook.recipe

/**
 * Holds only the activity reference and declares no members of its own.
 */
class PlanOptionsHandler(private val activity: RecipeDetailActivity)
