/*
 * Reacts to values pushed from MealPlanActivity, with kind choosing the handling: kind 0 updates
 * the activity's clearEnabled flag and refreshes the options menu, and every other kind shows a
 * confirmation dialog for clearing all courses of the given title.
 */
package app.callbacks7

import android.app.AlertDialog
import app.listeners.DialogClickHandler
import app.listeners.DialogDismissListener
import com.dalnorix.icook.R
import com.dalnorix.icook.meal.MealPlanActivity

class MealPlanActivityCallback(
    private val activity: MealPlanActivity,
    private val kind: Int
): Function1<Any?, Unit> {

    override fun invoke(p1: Any?) {
        when (kind) {
            0 -> {
                val p0 = p1 as Boolean?
                activity.run {
                    // A null value is treated as false.
                    clearEnabled = p0 ?: false
                    // invalidateOptionsMenu makes Android prepare the options menu again, so it
                    // can pick up the new flag.
                    invalidateOptionsMenu()
                }
            }
            else -> {
                // Any kind other than 0 expects a non-null String here; any other value makes the
                // cast throw.
                val p0 = p1 as String
                p0
                    .let { title ->
                        MealPlanActivity.defaultIndex
                        // The title is put into the localized confirm text by String.format, so
                        // the resource needs a matching placeholder such as %s.
                        AlertDialog.Builder(activity)
                            .setMessage(
                                activity.getString(R.string.meal_plan_clear_all_courses_confirm)
                                    .format(title)
                            )
                            .setCancelable(true)
                            .setPositiveButton(
                                R.string.clear,
                                DialogClickHandler(
                                    activity,
                                    3
                                )
                            )
                            .setNegativeButton(
                                R.string.cancel,
                                DialogDismissListener(
                                    4
                                )
                            )
                            .show()
                    }
            }
        }
    }
}
