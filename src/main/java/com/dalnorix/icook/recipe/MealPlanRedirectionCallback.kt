/*
 * Reacts only when the snackbar is dismissed by its action button. It stores the
 * isLaunchMealPlanFromSnackbarAction flag, then opens the meal plan deep link through
 * ICookUtils.openUrl.
 */
package com.dalnorix.icook.recipe

import com.google.android.material.snackbar.BaseTransientBottomBar
import com.google.android.material.snackbar.Snackbar
import com.dalnorix.icook.utils.ICookUtils

class MealPlanRedirectionCallback(private val activity: RecipeDetailActivity) :
    BaseTransientBottomBar.BaseCallback<Snackbar>() {
    override fun onDismissed(transientBottomBar: Snackbar?, event: Int) {
        if (event == BaseTransientBottomBar.BaseCallback.DISMISS_EVENT_ACTION) {
            // apply() writes the preference asynchronously, before the link is opened.
            activity.sharedLazy.value.sharedPreferences.edit()
                .putBoolean("isLaunchMealPlanFromSnackbarAction", true).apply()
            with(ICookUtils) { activity.openUrl("icook://launch-meal-plan") }
        }
    }
}
