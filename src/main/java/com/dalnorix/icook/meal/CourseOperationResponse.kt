package com.dalnorix.icook.meal

/**
 * Outcome of a course operation on the dish hint page (MealPlanVM.courseDeletedEvent): the page
 * rebuilds its list on Success and reports a network error otherwise.
 */
enum class CourseOperationResponse {
    Success,
    Failure
}
