/*
 * After the ingredient selector is cancelled, the hosting meal plan fragment refreshes its
 * courses, but only if the user is logged in.
 */
package com.dalnorix.icook.meal

import com.dalnorix.icook.recipe.IngredientSelectorDialogFragment

class IngredientSelectorCancelListener(private val fragment: MealPlanFragment) : IngredientSelectorDialogFragment.IngredientSelectorDialogListener {

    override fun onCancelled() {
        fragment.refreshCourses()
    }
}
