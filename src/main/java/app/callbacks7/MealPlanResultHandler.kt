/*
 * Routes one asynchronous meal-plan callback into MealPlanVM, with the branch fixed by the
 * caseIndex given at construction. Depending on that index, p1 is a Throwable, a
 * MealPlanCoursesResult, a RecipeResult or an ignored value. Each branch casts p1 without
 * checking, so a caller that pairs an index with the wrong payload gets a ClassCastException.
 * Error branches log the throwable and pass it to showError. Success branches change the view
 * model's course id collections and then publish an event through its observable fields.
 */
package app.callbacks7

import com.dalnorix.icook.EventWraper
import com.dalnorix.icook.meal.MealPlanVM
import com.dalnorix.icook.network.MealPlanCoursesResult
import com.dalnorix.icook.network.RecipeResult
import timber.log.Timber

class MealPlanResultHandler(
    private val caseIndex: Int,
    private val viewModel: MealPlanVM,
) : (Any?) -> Unit {
    override fun invoke(p1: Any?) {
        when (caseIndex) {
            0 -> {
                val it = p1 as Throwable
                Timber.d(it)
                viewModel.showError(it)
            }
            // p1 is ignored here. The selected date's toString() is the key both for the
            // monthCourseIds entry and for the dish hint that is deleted, so both must use the
            // same date format.
            1 -> {
                viewModel.dailyCourseIds.clear()
                viewModel.monthCourseIds.remove(viewModel.selectedDate.toString())
                viewModel.dailyCoursesLiveData.setValue(
                    EventWraper(MealPlanVM.MealPlanResponse.ClearDailyCourses)
                )
                viewModel.loadingEvent.postValue(false)
                viewModel.deleteMealPlanDishHint(viewModel.selectedDate.toString())
            }
            2 -> {
                val it = p1 as Throwable
                Timber.d(it)
                viewModel.showError(it)
            }
            3 -> {
                val result = p1 as MealPlanCoursesResult
                // The ids are appended without clearing first, so the list only holds just these
                // ids if something else cleared it earlier.
                viewModel.dailyCourseIds.addAll(result.mealPlanCourses)
                viewModel.courseMenuEvent.setValue(MealPlanVM.DishHintResponse.NotifyDataChanged)
            }
            4 -> {
                val it = p1 as Throwable
                Timber.d(it)
                viewModel.showError(it)
            }
            5 -> {
                val it = p1 as Throwable
                Timber.d(it)
                viewModel.showError(it)
            }
            6 -> {
                viewModel.courseAddedEvent.postValue((p1 as RecipeResult).recipe)
            }
            7 -> {
                val it = p1 as Throwable
                Timber.d(it)
                viewModel.showError(it)
            }
            8 -> {
                val it = p1 as Throwable
                Timber.d(it)
                viewModel.showError(it)
            }
            9 -> {
                val it = p1 as Throwable
                Timber.d(it)
                viewModel.showError(it)
            }
            10 -> {
                val it = p1 as Throwable
                Timber.d(it)
                viewModel.showError(it)
            }
            else -> {
                val result = p1 as MealPlanCoursesResult
                viewModel.dailyCourseIds.addAll(result.mealPlanCourses)
                viewModel.dailyCoursesLiveData.setValue(
                    EventWraper(MealPlanVM.MealPlanResponse.ShowDailyPlanCourses(viewModel.selectedDate))
                )
                // The loading flag goes true only when ids are present. For example, an empty
                // result leaves the list empty and posts false.
                viewModel.loadingEvent.postValue(viewModel.dailyCourseIds.isNotEmpty())
            }
        }
    }
}
