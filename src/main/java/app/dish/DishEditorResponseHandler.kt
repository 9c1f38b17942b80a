/*
 * Turns dish editor events into UI actions on a DishEditorActivity. Kind 0 expects a
 * DishEditorVM.DishEditorResponse and branches on its subtype; every other kind treats the input
 * as description text and passes it to onDescriptionChanged. The response branch reads view-model
 * state such as isEditing, source and referenceRecipe, so that state must already be filled in
 * when a response arrives. It then toggles layouts, wires description listeners, shows dialogs or
 * snackbars, and asks the controller to rebuild its models. Some branches close the activity after
 * handing off their result: RefreshDish broadcasts the dish before closing, and PublishDish opens
 * DishActivity before closing.
 */
package app.dish

import android.content.Intent
import android.text.format.Formatter
import android.view.View
import com.google.android.material.snackbar.Snackbar
import com.jakewharton.rxbinding3.widget.textChanges
import com.dalnorix.icook.R
import com.dalnorix.icook.analytic.AnalyticDaemonImp
import com.dalnorix.icook.dish.DishActivity
import com.dalnorix.icook.dish.DishEditorActivity
import com.dalnorix.icook.dish.DishEditorVM
import com.dalnorix.icook.dish.ReferenceRecipeSelectorBottomDialogFragment
import com.dalnorix.icook.recipe.RecipeDetailActivity
import com.dalnorix.icook.setTextIfChanged
import com.dalnorix.icook.utils.EventBus
import io.reactivex.android.schedulers.AndroidSchedulers

/**
 * The kind is fixed at construction, so an instance handles one form of input, and an input of
 * another type fails its cast with ClassCastException.
 */
class DishEditorResponseHandler(
    private val activity: DishEditorActivity,
    private val kind: Int,
) : Function1<Any, Unit> {
    override operator fun invoke(p1: Any) {
        when (kind) {
            0 -> {
                val value = p1 as DishEditorVM.DishEditorResponse
                if (value is DishEditorVM.DishEditorResponse.SetView) {
                    with(activity) {
                        binding.layoutContent.visibility = View.VISIBLE
                        // Exactly one of the edit-mode and create-mode layouts is shown, chosen by
                        // isEditing.
                        if (viewModel.isEditing) {
                            binding.layoutEditMode.visibility = View.VISIBLE
                            binding.layoutCreateMode.visibility = View.GONE
                        } else {
                            binding.layoutEditMode.visibility = View.GONE
                            binding.layoutCreateMode.visibility = View.VISIBLE
                        }
                        updateCoverImage()

                        // Both description fields get the same source text before the listeners
                        // below are attached, so switching layouts shows the same text.
                        binding.editTextDishDescription.setTextIfChanged(viewModel.source)
                        binding.editTextDishDescriptionEditMode.setTextIfChanged(viewModel.source)

                        // textChanges emits the current text as soon as it is subscribed, and
                        // skip(1) drops that first value so only later edits reach
                        // onDescriptionChanged; the subscription is held in disposables so it can
                        // be disposed together with the rest.
                        disposables.add(
                            binding.editTextDishDescription.textChanges().skip(1)
                                .observeOn(AndroidSchedulers.mainThread())
                                .subscribe(::onDescriptionChanged)
                        )

                        disposables.add(
                            binding.editTextDishDescriptionEditMode.textChanges().skip(1)
                                .observeOn(AndroidSchedulers.mainThread())
                                .subscribe(::onDescriptionChanged)
                        )

                        binding.buttonClearReference.setOnClickListener {
                            clearReference()
                        }

                        refreshMenuItems()

                        // while the view loaded, we should request model build
                        controller.requestModelBuild()
                    }
                } else if (value is DishEditorVM.DishEditorResponse.UpdateDishCover) {
                    with(activity) {
                        updateCoverImage()
                        refreshMenuItems()
                    }
                } else if (value is DishEditorVM.DishEditorResponse.LaunchReferencedRecipe) {
                    // If referenceRecipe is null, both extras are put as null, so the detail
                    // screen gets no name or id.
                    activity.startActivity(
                        Intent().setClass(
                            activity,
                            RecipeDetailActivity::class.java,
                        )
                            .putExtra("recipe_name", activity.viewModel.referenceRecipe?.name)
                            .putExtra("recipe_id", activity.viewModel.referenceRecipe?.id).addFlags(
                                Intent.FLAG_ACTIVITY_NO_ANIMATION
                            )
                    )
                } else if (value is DishEditorVM.DishEditorResponse.ShowReferenceRecipeSelector) {
                    // A new selector is created for each request, and its listener is set to the
                    // activity before show so that selections are delivered back to the editor.
                    val referenceRecipeSelectorBottomDialogFragment =
                        ReferenceRecipeSelectorBottomDialogFragment()
                    referenceRecipeSelectorBottomDialogFragment.listener = activity
                    referenceRecipeSelectorBottomDialogFragment.show(
                        activity.supportFragmentManager,
                        "dialog"
                    )
                } else if (value is DishEditorVM.DishEditorResponse.UpdateReferenceRecipe) {
                    // Only selections made from history are tracked, and the cast requires
                    // analytics to be an AnalyticDaemonImp.
                    if (value.isFromHistory) {
                        (activity.analytics as AnalyticDaemonImp).trackEvent(
                            null,
                            "dish_select_recipe_from_history"
                        )
                    }
                    activity.controller.requestModelBuild()
                } else if (value is DishEditorVM.DishEditorResponse.NotifyDataChanged) {
                    activity.controller.requestModelBuild()
                } else if (value is DishEditorVM.DishEditorResponse.RefreshDish) {
                    // The dish is passed to DishActivity's relay and to the event bus before
                    // finish, so subscribers receive it as the editor closes.
                    DishActivity.shareEventRelay.accept(
                        value.dish
                    )
                    EventBus.dishBus.post(value.dish)
                    activity.finish()
                } else if (value is DishEditorVM.DishEditorResponse.PublishDish) {
                    // The progress dialog is dismissed only if it is showing.
                    if (activity.progressDialog.isVisible) activity.progressDialog.dismiss()

                    val intent = Intent(activity, DishActivity::class.java)
                        .putExtra("id", value.dishId)
                        .putExtra("isNewDish", true)
                        .putExtra("isShowCampaignDialog", value.isShowCampaignDialog)
                    // DishActivity is started before finish, so the new dish screen replaces the
                    // editor.
                    activity.startActivity(intent)

                    // dish editor activity can finish now
                    activity.finish()
                } else if (value is DishEditorVM.DishEditorResponse.ShowFileSizeTooSmallError) {
                    // The byte length is shown as a short, human-readable size inside the
                    // minimum-size message.
                    Snackbar.make(
                        activity.binding.rootView,
                        activity.getString(
                            R.string.min_image_zie,
                            Formatter.formatShortFileSize(activity, value.length)
                        ),
                        Snackbar.LENGTH_SHORT
                    ).show()
                } else if (value is DishEditorVM.DishEditorResponse.ShowHttpError) {
                    if (activity.progressDialog.isVisible) activity.progressDialog.dismiss()

                    Snackbar.make(
                        activity.binding.rootView,
                        value.message,
                        Snackbar.LENGTH_SHORT
                    ).show()
                } else {
                    // Any response subtype not matched above lands here, not only network
                    // failures, and it shows the generic retry message.
                    if (activity.progressDialog.isVisible) activity.progressDialog.dismiss()

                    Snackbar.make(
                        activity.binding.rootView,
                        R.string.network_error_retry,
                        Snackbar.LENGTH_SHORT
                    ).show()
                }
            }
            // Any nonzero kind casts the input to CharSequence as the new description.
            1 -> activity.onDescriptionChanged(p1 as CharSequence)
            else -> activity.onDescriptionChanged(p1 as CharSequence)
        }
    }
}
