/*
 * When the user changes a recipe's saved state from the collection picker sheet, this listener
 * updates the recipe's local save count and flag, refreshes the save button and shows a
 * confirmation snackbar. It then re-tracks the screen and posts the recipe to the dish bus.
 * Closing the picker only re-tracks the screen.
 */
package com.dalnorix.icook.recipe

import app.bundle.MiscUtils
import com.google.android.material.snackbar.Snackbar
import com.dalnorix.icook.R
import com.dalnorix.icook.analytic.AnalyticDaemonImp
import com.dalnorix.icook.collections.CollectionSelectorBottomDialogFragment
import com.dalnorix.icook.utils.EventBus
import com.dalnorix.icook.utils.RmpAppiraterUtils
import app.recipe.handlers.RecipeDetailClickListener

class CollectionSelectorListener(
    private val activity: RecipeDetailActivity
) : CollectionSelectorBottomDialogFragment.OnCollectionSelectedListener {
    override fun onSelectionDone() {
        activity.trackScreen()
    }

    override fun onSelectionChanged(saved: Boolean) {
        // When the recipe is null, nothing in it changes, but the button refresh, snackbar,
        // tracking and bus post still run.
        activity.recipeDetailVm.recipe?.let { recipe ->
            if (recipe.savedByLoginUser != saved) {
                val savesCount = (recipe.savesCount ?: 0) + if (saved) {
                    1
                } else {
                    -1
                }
                recipe.savesCount = if (savesCount < 0) {
                    0
                } else {
                    savesCount
                }
            }
            recipe.savedByLoginUser = saved
        }

        activity.updateSaveButton()

        // On save, the event is logged with from=bottom_bar and reported to RmpAppiraterUtils as a
        // Save event. The snackbar action is a RecipeDetailClickListener built with 12.
        if (saved) {
            (activity.analytics as AnalyticDaemonImp).trackEvent(MiscUtils.createStringBundle("from", "bottom_bar"), "recipe_click_save")

            RmpAppiraterUtils(activity)
                .onSignificantEvent(RmpAppiraterUtils.SignificantType.Save)

            Snackbar
                .make(
                    activity.binding.coordinatorLayout,
                    activity.binding.coordinatorLayout.resources.getText(R.string.text_bookmark_save_success),
                    Snackbar.LENGTH_LONG
                )
                .setAction(
                    R.string.text_bookmark_save_success_action,
                    RecipeDetailClickListener(activity, 12)
                )
                .show()
        } else {
            Snackbar
                .make(
                    activity.binding.coordinatorLayout,
                    activity.binding.coordinatorLayout.resources.getText(R.string.remove_success),
                    Snackbar.LENGTH_LONG
                )
                .show()
        }

        activity.trackScreen()

        // This runs after the count and flag are updated, so receivers see the new state. The
        // posted recipe may be null.
        EventBus.dishBus.post(activity.recipeDetailVm.recipe)
    }
}
