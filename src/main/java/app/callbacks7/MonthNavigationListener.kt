/*
 * Steps the meal plan's selected date back one month for kind 0 and forward one month for any
 * other kind, leaving the change to the view model's selectDate.
 */
package app.callbacks7

import android.view.View
import com.dalnorix.icook.meal.MealPlanFragment

class MonthNavigationListener(
    private val fragment: MealPlanFragment,
    private val kind: Int
): View.OnClickListener {

    override fun onClick(view: View?) {
        when (kind) {
            0 -> {
                fragment.mealPlanViewModel
                    .run { selectDate(selectedDate.minusMonths(1)) }
            }
            else -> {
                fragment.mealPlanViewModel
                    .run { selectDate(selectedDate.plusMonths(1)) }
            }
        }
    }
}
