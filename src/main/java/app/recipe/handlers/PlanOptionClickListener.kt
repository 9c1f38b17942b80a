/*
 * Handles taps on the plan options bottom sheet, with the action code given at construction
 * choosing the behaviour: 0 adds the recipe to a meal plan, and any other code opens the
 * ingredient selector. Both paths reach the hosting activity through the sheet's
 * planOptionsDialogListener and call trackScreen. Both always dismiss the sheet afterwards, even
 * when no listener is set.
 */
package app.recipe.handlers

import android.app.DatePickerDialog
import android.content.Intent
import android.os.Bundle
import android.view.View
import com.dalnorix.icook.R
import com.dalnorix.icook.recipe.IngredientSelectorDialogFragment
import com.dalnorix.icook.recipe.IngredientSelectorListener
import com.dalnorix.icook.recipe.PlanOptionsBottomSheetDialogFragment
import com.dalnorix.icook.vip.VIPLandingActivity
import java.util.Calendar

class PlanOptionClickListener(private val fragment: PlanOptionsBottomSheetDialogFragment, private val action: Int) : View.OnClickListener {
    override fun onClick(v: View?) {
        when (action) {
            0 -> {
                if (fragment.planOptionsDialogListener != null) {
                    val activity = fragment.planOptionsDialogListener?.activity
                    activity?.trackScreen()
                    activity?.let {
                        // Only VIP users get the date picker, and everyone else is sent to the VIP
                        // landing screen with the "mealplan_add" entry.
                        if (activity.prefs.isVip) {
                            val calendar =  Calendar.getInstance()
                            // Calendar.MONTH is zero-based, as DatePickerDialog expects, so the
                            // picker opens on today's date. The chosen date goes to
                            // DatePickerListener.
                            val dialog = DatePickerDialog(activity, DatePickerListener(activity, 0), calendar[Calendar.YEAR], calendar[Calendar.MONTH], calendar[Calendar.DAY_OF_MONTH])
                            // The dialog itself is passed as the button listener, so both
                            // relabelled buttons keep DatePickerDialog's own positive and negative
                            // handling.
                            dialog.setButton(DatePickerDialog.BUTTON_POSITIVE, activity.getString(R.string.text_recipe_detail_add_to_meal_plan), dialog)
                            dialog.setButton(DatePickerDialog.BUTTON_NEGATIVE, activity.getString(R.string.cancel), dialog)
                            dialog.show()
                        } else {
                            val intent = Intent(activity, VIPLandingActivity::class.java)
                            intent.putExtra("VIPEntry", "mealplan_add")
                            activity.startActivity(intent)
                        }
                    }
                }
                fragment.dialog?.dismiss()
            }
            else -> {
                if (fragment.planOptionsDialogListener != null) {
                    val activity = fragment.planOptionsDialogListener?.activity
                    activity?.trackScreen()
                    activity?.let {
                        // The recipe must already be loaded, and it reaches the selector
                        // serialized under "recipe".
                        val recipe =  activity.recipeDetailVm.recipe!!
                        val ingredientSelectorDialogFragment = IngredientSelectorDialogFragment()
                        val args = Bundle()
                        args.putSerializable("recipe", recipe)
                        ingredientSelectorDialogFragment.arguments = args
                        ingredientSelectorDialogFragment.listener = IngredientSelectorListener(activity)
                        ingredientSelectorDialogFragment.show(activity.supportFragmentManager, "ingredientSelector")
                    }
                }
                fragment.dialog?.dismiss()
            }
        }
    }
}
