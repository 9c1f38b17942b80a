package app.listeners

import android.content.DialogInterface
import app.callbacks.ListenerAdapter
import app.callbacks7.ForwardingCallback
import app.callbacks7.MealPlanResultHandler
import app.collections.callbacks.BatchEditorResultHandler
import app.collections.callbacks.CallbackAdapter
import app.compose.layout.ResultHandler
import com.facebook.login.DeviceAuthDialog
import com.facebook.login.LoginManager
import com.facebook.login.widget.LoginButton
import com.dalnorix.icook.collections.CollectionRecipeBatchEditorActivity
import com.dalnorix.icook.editor.EditorRecipeDetailActivity
import com.dalnorix.icook.meal.MealPlanActivity
import io.reactivex.internal.observers.ConsumerSingleObserver
import io.reactivex.schedulers.Schedulers

/**
 * kind decides which type target is cast to; a mismatch throws ClassCastException.
 */
class DialogClickHandler(
        private val target: Any?, private val kind: Int
) : DialogInterface.OnClickListener {

    override fun onClick(dialog: DialogInterface, which: Int) {
        when (kind) {
            0 -> { // delete the edited recipe
                val activity = target as EditorRecipeDetailActivity
                val editorRecipeActivityName = EditorRecipeDetailActivity.activityName

                val vm = activity.viewModel
                val repository = vm.repository
                val recipeId = vm.recipe?.id
                // A null recipe id is passed to the service unchanged. Success and failure go back
                // to vm through EditorRecipeDetailVMHandler kinds 2 and 3.
                val single = repository.service.deleteRecipe(recipeId).observeOn(Schedulers.c)
                val observer = ConsumerSingleObserver<Any?>(
                    ListenerAdapter(EditorRecipeDetailVMHandler(vm, 2), 18),
                    ListenerAdapter(EditorRecipeDetailVMHandler(vm, 3), 19),
                )
                single.f(observer)
                // The observer is kept in vm.disposables so the request can be disposed along with
                // the VM's other work.
                vm.disposables.add(observer)
            }
            // The click and its index are handed to the target unchanged.
            1 -> DeviceAuthDialog.o(target as DeviceAuthDialog, dialog, which)
            2 -> LoginButton.LoginClickListener.a(target as LoginManager, dialog, which)
            3 -> { // delete the meal plan of the selected date
                val activity = target as MealPlanActivity
                val editorRecipeActivityName = MealPlanActivity.activityName

                val vm = activity.viewModelLazy.value
                // The course id is looked up by the selected date's string form. If no course
                // exists for that date, nothing is deleted, but the dialog is still dismissed.
                vm.monthCourseIds[vm.selectedDate.toString()]?.let { courseId ->
                    val single = vm.repository.service.deleteMealPlan(courseId).observeOn(Schedulers.c)
                    val observer = ConsumerSingleObserver<Any?>(
                        ForwardingCallback(MealPlanResultHandler(vm, 1), 4),
                        ForwardingCallback(MealPlanResultHandler(vm, 2), 5),
                    )
                    single.f(observer)
                    vm.addDisposable(observer)
                }
                dialog.dismiss()
            }
            else -> {
                val activity = target as CollectionRecipeBatchEditorActivity
                val editorRecipeActivityName = CollectionRecipeBatchEditorActivity.activityName

                val vm = activity.viewModel
                // All selected recipe ids of the collection are removed in one request.
                val single = vm.bookmarkRepositoryLazy.value.deleteCollectionRecipes(vm.collectionId, vm.selectedRecipeIds)
                val observer = ConsumerSingleObserver<Any?>(
                    CallbackAdapter(BatchEditorResultHandler(vm, 2), 11),
                    CallbackAdapter(ResultHandler(19), 6),
                )
                single.f(observer)
                vm.addDisposable(observer)
            }
        }
    }

}
