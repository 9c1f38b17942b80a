package com.dalnorix.icook.dish

import com.dalnorix.icook.models.Recipe

/**
 * Told of the recipe picked in the reference-recipe selector.
 */
interface OnReferenceRecipeChangeListener {
    fun onReferenceRecipeChange(recipe: Recipe)
}
