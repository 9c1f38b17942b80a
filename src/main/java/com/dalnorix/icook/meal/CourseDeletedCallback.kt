package com.dalnorix.icook.meal

import com.google.android.material.snackbar.BaseTransientBottomBar
import com.google.android.material.snackbar.Snackbar

internal class CourseDeletedCallback(
    private val fragment: MealPlanFragment,
    private val courseDate: String,
    private val planId: Int
) : BaseTransientBottomBar.BaseCallback<Snackbar?>() {
    override fun onDismissed(transientBottomBar: Snackbar?, event: Int) {
        // Swipe and timeout dismissals keep the deletion. Only the Undo tap re-adds the course,
        // and the planId passed in here is the deleted course's recipe id.
        if (event == DISMISS_EVENT_ACTION) {
            fragment.mealPlanViewModel.addMealPlanCourse(planId, courseDate, false)
        }
    }
}
