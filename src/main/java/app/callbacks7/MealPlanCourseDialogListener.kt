/*
 * Handles a click in a list or button dialog, with kind deciding how owner, item and extra are
 * cast. Kind 0 serves the course option menu built in MealPlanFragmentCallback: which is the
 * tapped row, so 0 adds the recipe to the shopping list, 1 opens a date picker to move the course
 * and 2 removes it. Kind 1 and every other kind hand their casts and the click straight to
 * DevToolController.
 */
package app.callbacks7

import android.app.DatePickerDialog
import android.content.Context
import android.content.DialogInterface
import android.widget.EditText
import app.text.TextHelper
import com.dalnorix.icook.R
import com.dalnorix.icook.analytic.AnalyticDaemonImp
import com.dalnorix.icook.daemons.PrefDaemon
import com.dalnorix.icook.meal.MealPlanFragment
import com.dalnorix.icook.meal.model.MealPlanCourse
import com.dalnorix.icook.util.DevToolController
import io.reactivex.internal.observers.ConsumerSingleObserver
import io.reactivex.schedulers.Schedulers
import java.util.Calendar

class MealPlanCourseDialogListener(
    private val owner: Any?,
    private val item: Any?,
    private val extra: Any?,
    private val kind: Int
): DialogInterface.OnClickListener {

    override fun onClick(dialog: DialogInterface, which:Int) {

        when(kind) {
            0 -> {

                val owner = owner as MealPlanFragment
                var course = item as MealPlanCourse
                var date = extra as String

                // Row indexes follow the order of the items array given to setItems, so that array
                // and these branches must change together.
                when(which) {
                    0 -> {
                        val analytics = owner.analyticsDaemon as AnalyticDaemonImp
                        analytics.trackEvent(null, "shoppinglist_added")
                        val viewModel = owner.mealPlanViewModel
                        val recipeId = course.recipe.id
                        // The recipe is requested again by its id, on the io scheduler, before it
                        // is handled.
                        val single = TextHelper.observeOnChecked(
                            viewModel.repository.apiService.getRecipe(recipeId, null).subscribeOn(Schedulers.io()),
                            "observeOn(...)"
                        )
                        // success and error results are handled by the view model
                        val observer = ConsumerSingleObserver<Any?>(
                            ForwardingCallback(MealPlanResultHandler(6, viewModel), 11),
                            ForwardingCallback(MealPlanResultHandler(7, viewModel), 12)
                        )
                        single.subscribe(observer)
                        // The observer is itself a Disposable, and handing it to addDisposable
                        // keeps the running request with the view model rather than with this
                        // short-lived listener.
                        viewModel.addDisposable(observer)
                    }
                    1 -> {
                        // The picker opens on today's date; Calendar.MONTH is zero-based, which is
                        // what DatePickerDialog expects.
                        val calendar = Calendar.getInstance()
                        DatePickerDialog(
                            owner.requireContext(),
                            DatePickerCallback(
                                owner,
                                course,
                                date
                            ),
                            calendar[Calendar.YEAR],
                            calendar[Calendar.MONTH],
                            calendar[Calendar.DAY_OF_MONTH]
                        )
                            .apply {
                                // Passing the dialog itself as the click listener keeps its own
                                // button handling, so the positive button still reports the picked
                                // date to DatePickerCallback under the new label.
                                setButton(DialogInterface.BUTTON_POSITIVE,
                                    owner.getString(R.string.text_recipe_detail_add_to_meal_plan),
                                    this)
                                setButton(DialogInterface.BUTTON_NEGATIVE,
                                    owner.getString(R.string.cancel),
                                    this)
                                show()
                            }
                    }
                    2 -> {
                        owner.mealPlanViewModel.deleteMealPlanCourse(
                            date,
                            course,
                            true
                        )
                    }
                }
            }
            // The same three fields carry other types here: kind 1 expects two string arrays and a
            // Context, and any kind other than 0 and 1 expects an EditText, a PrefDaemon and a
            // Context, or the casts throw.
            1 -> DevToolController.showNotificationTest(
                owner as Array<String>,
                item as Array<String>,
                extra as Context,
                dialog,
                which
            )
            else -> DevToolController.saveVersionCode(
                owner as EditText,
                item as PrefDaemon,
                extra as Context,
                dialog,
                which
            )
        }
    }
}
