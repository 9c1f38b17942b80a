/*
 * Applies events from the dish hint screen to MealPlanDishHintActivity: kind 0 rebuilds the list
 * or finishes the activity, kind 1 opens the dish picture picker, and any other kind shows the
 * given text as a short snackbar.
 */
package app.callbacks7

import com.google.android.material.snackbar.Snackbar
import com.dalnorix.icook.meal.MealPlanDishHintActivity
import com.dalnorix.icook.meal.MealPlanVM
import com.dalnorix.icook.upload.ImagePicker

class MealPlanDishHintCallback(
    private val activity: MealPlanDishHintActivity,
    private val kind: Int
): Function1<Any?, Unit> {

    override fun invoke(p1: Any?) {
        when (kind) {
            0 -> {
                val p0 = p1 as MealPlanVM.DishHintResponse
                MealPlanDishHintActivity.DEFAULT_VALUE
                p0
                    .let { response ->
                        when (response) {
                            is MealPlanVM.DishHintResponse.NotifyDataChanged -> activity.controller.requestModelBuild()
                            is MealPlanVM.DishHintResponse.FinishActivity -> activity.finish()
                        }
                    }
            }
            1 -> {
                val p0 = p1 as Int?
                activity.run {
                    // A null code falls back to DEFAULT_VALUE; the code is stored before the
                    // picker opens, and is stored even when imagePicker is null and nothing is
                    // shown.
                    requestCode = p0 ?: MealPlanDishHintActivity.DEFAULT_VALUE
                    imagePicker?.pick(ImagePicker.REQUEST_DISH_PICTURE)
                }
            }
            else -> {
                val p0 = p1 as String
                MealPlanDishHintActivity.DEFAULT_VALUE
                Snackbar.make(activity.binding.rootLayout, p0, Snackbar.LENGTH_SHORT).show()
            }
        }
    }
}
