package com.dalnorix.icook.recipe

import androidx.lifecycle.flowWithLifecycle

/** Copies the offsets from the view model into the activity while its lifecycle is active. */
internal class RecipeDetailActivityFlows(
    private val activity: RecipeDetailActivity,
) {
    /**
     * Suspends until cancelled. Collection pauses while the lifecycle is below STARTED and resumes
     * afterwards.
     */
    suspend fun collectScrollOffset() {
        activity.offsetVM.scrollOffsetFlow
            .flowWithLifecycle(activity.lifecycle)
            .collect { value ->
                activity.scrollOffset = value
                // Buttons are refreshed on every value, from both scroll and extra offsets.
                activity.updateActionButtons()
            }
    }

    suspend fun collectExtraOffset() {
        activity.offsetVM.extraOffsetFlow
            .flowWithLifecycle(activity.lifecycle)
            .collect { value ->
                activity.extraOffset = value
                activity.updateActionButtons()
            }
    }
}
