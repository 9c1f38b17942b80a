/*
 * Re-tracks the recipe detail screen when the ingredient selector dialog is cancelled.
 */
package com.dalnorix.icook.recipe

class IngredientSelectorListener(
    private val activity: RecipeDetailActivity
) : IngredientSelectorDialogFragment.IngredientSelectorDialogListener {
    override fun onCancelled() {
        activity.trackScreen()
    }
}
