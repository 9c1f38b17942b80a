/*
 * Applies results from the meal plan view model and its helpers to MealPlanFragment, with kind
 * selecting one of nine branches: snackbars, the dish picture picker, login, calendar updates, the
 * ingredient selector and the handling of MealPlanResponse events. Kind 3 is the main path: it
 * unwraps a one-shot event and either redraws the calendar and course list or opens the course
 * option menu, whose clicks return through MealPlanCourseDialogListener. Most branches dereference
 * binding with !!, so they must run only while the fragment's view exists.
 */
package app.callbacks7

import android.app.AlertDialog
import android.os.Bundle
import android.view.ViewGroup
import app.recipe.handlers.MiscClickListener
import com.google.android.material.snackbar.Snackbar
import com.google.android.material.snackbar.SnackbarContentLayout
import com.dalnorix.icook.EventWraper
import com.dalnorix.icook.R
import com.dalnorix.icook.identity.SignInUpUtils
import com.dalnorix.icook.main.MainActivity
import com.dalnorix.icook.meal.CourseDeletedCallback
import com.dalnorix.icook.meal.IngredientSelectorCancelListener
import com.dalnorix.icook.meal.MealPlanFragment
import com.dalnorix.icook.meal.MealPlanVM
import com.dalnorix.icook.meal.ShoppingListAddedCallback
import com.dalnorix.icook.models.Recipe
import com.dalnorix.icook.recipe.IngredientSelectorDialogFragment
import com.dalnorix.icook.upload.ImagePicker
import java.time.LocalDate

class MealPlanFragmentCallback(
    private val fragment: MealPlanFragment,
    private val kind: Int
): Function1<Any?, Unit> {

    override fun invoke(p1: Any?) {
        when (kind) {
            0 -> {
                val p0 = p1 as String
                // p1 must be a non-null String holding the message text.
                Snackbar.make(fragment.binding!!.root, p0, Snackbar.LENGTH_SHORT)
                    .show()
            }
            1 -> {
                // Kind 1 ignores p1; the snackbar's action and its dismissal handling come from
                // MiscClickListener and ShoppingListAddedCallback.
                fragment.run {
                    Snackbar.make(
                        binding!!.root,
                        getString(R.string.text_recipe_detail_ingredient_selector_add_message),
                        Snackbar.LENGTH_LONG
                    )
                        .apply {
                            // The action text color is set on the snackbar's first child, which
                            // the material library lays out as a SnackbarContentLayout; the casts
                            // throw if that layout differs.
                            val color = requireContext().getColor(R.color.ic_snackbar_action_color)
                            ((view as ViewGroup).getChildAt(0) as SnackbarContentLayout).actionView.setTextColor(color)
                        }
                        .setAction(R.string.text_recipe_detail_ingredient_selector_check_shopping_list, MiscClickListener(1))
                        .addCallback(ShoppingListAddedCallback(this))
                        .show()
                }
            }
            2 -> {
                // Only a MainActivity host takes the request; it stores the code before picking,
                // and skips picking when imagePicker is null.
                val p0 = p1 as Int
                (fragment.activity as? MainActivity)
                    ?.let {
                        it.pendingImageRequest = p0
                        it.imagePicker?.pick(ImagePicker.REQUEST_DISH_PICTURE)
                    }
            }
            3 -> {
                // consume returns null once the event has been consumed, so a
                // response that was already handled is skipped.
                val response = (p1 as EventWraper<*>).consume() as MealPlanVM.MealPlanResponse?
                if (response != null) {
                    when (response) {
                        is MealPlanVM.MealPlanResponse.ShowDailyPlanCourses -> {
                            // Stop the pull-to-refresh spinner, redraw only the current date's
                            // cell, then rebuild the course list.
                            fragment.binding!!.swipeRefreshLayout.isRefreshing = false
                            fragment.binding!!.calendarView.notifyDateChanged(response.currentDate)
                            fragment.mealPlanTabController.requestModelBuild()
                        }
                        is MealPlanVM.MealPlanResponse.ShowCourseOptionMenu -> {
                            val date = response.date
                            val course = response.course
                            // The order of these three labels fixes the which values 0, 1 and 2
                            // that MealPlanCourseDialogListener kind 0 maps to its actions.
                            val items = arrayOf(
                                fragment.getString(R.string.meal_plan_add_to_shopping_list),
                                fragment.getString(R.string.meal_plan_move_to_another_day),
                                fragment.getString(R.string.remove)
                            )
                            AlertDialog.Builder(fragment.context)
                                .setTitle(course.recipe.name)
                                .setItems(items, MealPlanCourseDialogListener(fragment, course, date, 0))
                                .show()
                        }
                        is MealPlanVM.MealPlanResponse.ShowCourseDeletedMessage -> {
                            // The date and recipe id are handed to CourseDeletedCallback
                            // together with the fragment.
                            val date = response.date
                            val position = response.recipeId
                            fragment.run {
                                Snackbar.make(
                                    binding!!.root,
                                    getString(R.string.meal_plan_remove_course_done).format(response.recipeName),
                                    Snackbar.LENGTH_LONG
                                )
                                    .apply {
                                        val color = requireContext().getColor(R.color.ic_snackbar_action_color)
                                        ((view as ViewGroup).getChildAt(0) as SnackbarContentLayout).actionView.setTextColor(color)
                                    }
                                    .setAction(R.string.meal_plan_remove_course_cancel, MiscClickListener(1))
                                    .addCallback(CourseDeletedCallback(this, date, position))
                                    .show()
                            }
                        }
                        // ClearDailyCourses and NotifyDataChanged are single objects, so they are
                        // matched by equality rather than with is.
                        MealPlanVM.MealPlanResponse.ClearDailyCourses -> {
                            // All courses were cleared, so the whole calendar is redrawn rather
                            // than one date.
                            fragment.binding!!.calendarView.notifyCalendarChanged()
                            fragment.mealPlanTabController.requestModelBuild()
                        }
                        MealPlanVM.MealPlanResponse.NotifyDataChanged -> {
                            fragment.mealPlanTabController.requestModelBuild()
                        }
                        is MealPlanVM.MealPlanResponse.ShowLoginDialog -> {
                            // The login dialog is shown on the child fragment manager with the
                            // fixed source "vip_entry".
                            SignInUpUtils.showLogin(fragment.requireContext(), fragment.childFragmentManager, "vip_entry")
                        }
                    }
                }
            }
            4 -> {
                val p0 = p1 as String
                // Unlike ShowLoginDialog, the source string comes from p1, and afterwards an empty
                // string is pushed into loginEventRelay.
                SignInUpUtils.showLogin(fragment.requireContext(), fragment.childFragmentManager, p0)
                SignInUpUtils.loginEventRelay.accept("")
            }
            5 -> {
                val p0 = p1 as LocalDate
                // Needs a non-null LocalDate; the year and month header changes first, then every
                // calendar cell is redrawn.
                fragment.showYearMonth(p0)
                fragment.binding!!
                    .calendarView
                    .notifyCalendarChanged()
            }
            // Kind 6 ignores p1 and only confirms that a course was moved to another day.
            6 -> {
                Snackbar.make(
                    fragment.binding!!.root,
                    fragment.getString(R.string.meal_plan_move_to_another_day_done),
                    Snackbar.LENGTH_SHORT
                )
                    .show()
            }
            7 -> {
                val p0 = p1 as Recipe
                // The recipe travels in the arguments Bundle under the key "recipe", so Recipe
                // must be Serializable, and cancel events go to IngredientSelectorCancelListener.
                IngredientSelectorDialogFragment()
                    .apply {
                        arguments = Bundle().apply {
                            putSerializable("recipe", p0)
                        }
                        listener = IngredientSelectorCancelListener(fragment)
                    }
                    .show(fragment.childFragmentManager, "ingredientSelector")
            }
            else -> {
                // The calendar range comes from the view model's startMonth and endMonth.
                fragment.binding!!.calendarView.updateMonthRange(
                    fragment.mealPlanViewModel.startMonth,
                    fragment.mealPlanViewModel.endMonth
                )
            }
        }
    }
}
