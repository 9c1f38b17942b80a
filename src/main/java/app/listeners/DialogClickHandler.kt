/*
 * Handles a dialog button press by starting a delete request chosen by kind: kind 0 deletes the
 * recipe open in the editor, kind 3 deletes the meal plan of the selected date, and any other kind
 * does nothing. Each request is subscribed on the io scheduler and observed on the main thread.
 * Its success and failure callbacks wrap view model handlers, and the observer is then registered
 * with the view model's disposables.
 */
package app.listeners

import android.content.DialogInterface
import app.callbacks.ListenerAdapter
import app.callbacks7.ForwardingCallback
import app.callbacks7.MealPlanResultHandler
import com.dalnorix.icook.editor.EditorRecipeDetailActivity
import com.dalnorix.icook.meal.MealPlanActivity
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.internal.observers.ConsumerSingleObserver
import io.reactivex.schedulers.Schedulers

/**
 * target is cast to the activity that kind expects, so a target of another type throws
 * ClassCastException.
 */
class DialogClickHandler(
        private val target: Any?, private val kind: Int
) : DialogInterface.OnClickListener {

    override fun onClick(dialog: DialogInterface, which: Int) {
        when (kind) {
            0 -> { // delete the edited recipe
                val activity = target as EditorRecipeDetailActivity

                val vm = activity.viewModel
                val repository = vm.editorRepository
                val recipeId = vm.recipe?.id
                // A null recipe id is passed to the service unchanged. Success and failure go back
                // to vm through EditorResultHandler kinds 2 and 3.
                val single = repository.cookService.deleteRecipe(recipeId)
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                val observer = ConsumerSingleObserver<Any>(
                    ListenerAdapter(EditorResultHandler(vm, 2), 18),
                    ListenerAdapter(EditorResultHandler(vm, 3), 19),
                )
                single.subscribe(observer)
                // Registering the observer after subscribe gives the view model a handle to the
                // running request.
                vm.disposables.add(observer)
            }
            3 -> { // delete the meal plan of the selected date
                val activity = target as MealPlanActivity

                val vm = activity.viewModelLazy.value
                // The course id is looked up by the selected date's string form. If no id is
                // mapped for that date, no request is made, but the dialog is still dismissed.
                vm.monthCourseIds[vm.selectedDate.toString()]?.let { courseId ->
                    val single = vm.repository.apiService.deleteMealPlan(courseId)
                        .subscribeOn(Schedulers.io())
                        .observeOn(AndroidSchedulers.mainThread())
                    val observer = ConsumerSingleObserver<Any?>(
                        ForwardingCallback(MealPlanResultHandler(1, vm), 4),
                        ForwardingCallback(MealPlanResultHandler(2, vm), 5),
                    )
                    single.subscribe(observer)
                    vm.addDisposable(observer)
                }
                // Only kind 3 dismisses the dialog itself.
                dialog.dismiss()
            }
        }
    }

}
