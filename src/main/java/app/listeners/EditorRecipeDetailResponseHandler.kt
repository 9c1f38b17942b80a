/*
 * Routes responses for the recipe editor screen. Each instance is a function from Any to Unit, and
 * its kind decides how the argument is read. With kind 0 the argument is a Bundle carrying an
 * upload result. Its values are written into the view model's recipe or one of the recipe's steps,
 * and then the view model is told its data changed. Any other kind casts the argument to an
 * EditorRecipeDetailResponse and dispatches on its subtype to drive the activity's recycler,
 * custom quantity keyboard, unit suggestions, dialogs, snackbars, pickers and navigation. The
 * handler holds no state of its own: it reads and writes fields of the activity and its view
 * model, and it touches views, which Android allows only from the main thread.
 */
package app.listeners

import android.app.AlertDialog
import android.content.Intent
import android.content.pm.PackageManager
import android.os.Build
import android.os.Bundle
import android.view.View
import android.view.inputmethod.EditorInfo
import android.view.inputmethod.InputMethodManager
import android.widget.Toast
import androidx.activity.result.PickVisualMediaRequest
import androidx.activity.result.contract.ActivityResultContracts
import androidx.core.content.ContextCompat
import com.airbnb.epoxy.IdUtils
import com.google.android.material.snackbar.BaseTransientBottomBar
import com.google.android.material.snackbar.Snackbar
import com.dalnorix.icook.R
import com.dalnorix.icook.editor.EditorRecipeDetailActivity
import com.dalnorix.icook.editor.EditorRecipeDetailVM
import com.dalnorix.icook.editor.EditorRecipeListActivity
import com.dalnorix.icook.editor.EditorRecipeListFragment
import com.dalnorix.icook.models.Cover
import com.dalnorix.icook.models.Recipe
import com.dalnorix.icook.models.UnitSuggestion
import com.dalnorix.icook.models.UploadStatus
import com.dalnorix.icook.recipe.RecipeDetailActivity
import com.dalnorix.icook.upload.ImagePicker
import com.dalnorix.icook.utils.ICookUtils
import com.dalnorix.icook.utils.RmpAppiraterUtils
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers
import timber.log.Timber

/**
 * Implementing (Any) -> Unit lets an instance be passed wherever a plain callback is expected. The
 * activity supplies every view, launcher and view model used below. kind is fixed at construction,
 * so one instance always reads its argument the same way.
 */
class EditorRecipeDetailResponseHandler(
    val activity: EditorRecipeDetailActivity,
    val kind: Int,
) : (Any) -> Unit {
    /**
     * The branch is chosen first by kind and then by the runtime type of data. If data has the
     * wrong type for the kind, the cast throws ClassCastException instead of being skipped.
     */
    override fun invoke(data: Any) {
        when (kind) {
            0 -> {
                // After this cast, data is smart-cast to Bundle for the rest of the branch.
                // isComplete defaults to false, so a Bundle without it takes the incomplete path.
                data as Bundle
                if (data.getBoolean("isComplete", false)) {
                    // Only the presence of stepId matters here, not its value: present means a
                    // step result, absent means the recipe itself.
                    if (data.containsKey("stepId")) {
                        val vm = activity.viewModel
                        // Both ints default to -1 when their key is absent.
                        val stepId = data.getInt("stepId", -1)
                        val stepPosition = data.getInt("stepPosition", -1)
                        // These casts are to non-null types. If the cover or status entry is
                        // missing, getSerializable returns null and the cast throws.
                        val cover = data.getSerializable("cover") as Cover
                        val uploadStatus =
                            data.getSerializable("stepUploadStatus") as UploadStatus
                        val recipe = vm.recipe
                        // stepPosition is one-based, so position 1 updates steps[0]. When recipe
                        // or steps is null, nothing is written but notifyDataChanged still runs. A
                        // position outside the list makes get throw IndexOutOfBoundsException; for
                        // example, the default -1 becomes index -2.
                        recipe?.steps?.get(stepPosition - 1)?.apply {
                            this.id = stepId
                            this.cover = cover
                            this.uploadStatus = uploadStatus
                        }
                        // This runs after the mutation so that observers rebuild from the updated
                        // step.
                        vm.notifyDataChanged()
                    } else {
                        val vm = activity.viewModel
                        val cover = data.getSerializable("cover") as Cover

                        val uploadStatus =
                            data.getSerializable("recipeUploadStatus") as UploadStatus

                        val recipe = vm.recipe
                        // Cover and status are set together. With a null recipe, the safe calls
                        // skip both writes.
                        recipe?.cover = cover
                        recipe?.uploadStatus = uploadStatus
                        vm.notifyDataChanged()
                    }
                } else {
                    // Incomplete results are routed by stepPosition instead of stepId, and only
                    // the upload status changes. The step's existing id and cover are left as they
                    // were.
                    if (data.containsKey("stepPosition")) {
                        val vm = activity.viewModel
                        val stepPosition = data.getInt("stepPosition", -1)
                        val uploadStatus =
                            data.getSerializable("stepUploadStatus") as UploadStatus

                        // The same one-based indexing applies as in the complete path:
                        // stepPosition 2 updates steps[1].
                        vm.recipe?.steps?.get(stepPosition - 1)?.apply {
                            this.uploadStatus = uploadStatus
                        }
                        vm.notifyDataChanged()
                    } else {
                        val vm = activity.viewModel

                        val uploadStatus =
                            data.getSerializable("recipeUploadStatus") as UploadStatus

                        val recipe = vm.recipe
                        // Only the recipe's status is replaced here; its cover stays as it was.
                        recipe?.uploadStatus = uploadStatus
                        vm.notifyDataChanged()
                    }
                }
            }
            else -> {
                // Every other kind reads data as a view-model response. Because this when is used
                // as a statement, a subtype with no branch here does nothing.
                data as EditorRecipeDetailVM.EditorRecipeDetailResponse
                when (data) {
                    is EditorRecipeDetailVM.EditorRecipeDetailResponse.FinishActivity ->
                        activity.finish()
                    is EditorRecipeDetailVM.EditorRecipeDetailResponse.NotifyDataChanged -> {
                        // The empty-state view is hidden before the recycler is shown.
                        // requestModelBuild then asks the controller to rebuild its models from
                        // current data.
                        activity.emptyStateView?.visibility = View.GONE
                        with(activity) {
                            binding.editorRecyclerView.visibility = View.VISIBLE
                            controller.requestModelBuild()
                        }
                    }
                    is EditorRecipeDetailVM.EditorRecipeDetailResponse.HideQuantityCustomKeyboard -> {
                        // The visibility check makes repeated hide requests harmless. Detaching
                        // the input connection stops the custom keyboard from still writing into
                        // the last edit text.
                        if (activity.binding.keyboard.visibility != View.GONE) {
                            activity.binding.keyboard.visibility = View.GONE
                            activity.binding.keyboard.setInputConnection(null)
                        }
                        // The switch snackbar is dismissed only when the response asks for it and
                        // the snackbar is currently shown. Setting the field to null drops the
                        // reference, so later checks see no snackbar.
                        if (data.hideSwitchSnackbar &&
                            activity.keyboardSwitchSnackbar?.isShown == true
                        ) {
                            activity.keyboardSwitchSnackbar?.dismiss()
                            activity.keyboardSwitchSnackbar = null
                        }
                    }
                    is EditorRecipeDetailVM.EditorRecipeDetailResponse.ShowCoverImagePicker -> {
                        // The image picker is shared between cover and step requests. A cover
                        // request therefore nulls stepId and stepPosition, so a step target set by
                        // an earlier request is not carried over. All fields are set before
                        // showOptions.
                        val imagePicker = activity.imagePicker
                        val recipe = activity.viewModel.recipe
                        imagePicker.requestCode = 3
                        imagePicker.recipe = recipe
                        imagePicker.stepId = null
                        imagePicker.stepPosition = null
                        imagePicker.showOptions()
                    }
                    is EditorRecipeDetailVM.EditorRecipeDetailResponse.ShowStepImagePicker -> {
                        val imagePicker = activity.imagePicker
                        val recipe = activity.viewModel.recipe
                        // A step request sets both step fields from the response before
                        // showOptions, replacing whatever the previous request left.
                        imagePicker.requestCode = ImagePicker.REQUEST_STEP_PICTURE
                        imagePicker.recipe = recipe
                        imagePicker.stepId = data.stepId
                        imagePicker.stepPosition = data.stepPosition
                        imagePicker.showOptions()
                    }
                    is EditorRecipeDetailVM.EditorRecipeDetailResponse.ShowHttpError -> {
                        // The snackbar text comes straight from the response.
                        Snackbar.make(activity.binding.root, data.message, Snackbar.LENGTH_SHORT)
                            .show()
                    }
                    is EditorRecipeDetailVM.EditorRecipeDetailResponse.ShowIngredientQuantityKeyboard -> {
                        // The scroll to the edited row is posted to run 100 ms later on the edit
                        // text's queue. The model position is looked up when the post runs, not
                        // now.
                        val editText = data.view
                        editText.postDelayed({
                            activity.scrollToPositionIfNeeded(
                                activity.controller.getModelPosition(data.modelId),
                            )
                        }, 100L)
                        val vm = activity.viewModel
                        val ingredientName = data.ingredientName
                        val unitName = data.unit
                        val unitSuggestions = vm.unitSuggestions
                        // The shared suggestion list is cleared before it is refilled, so no
                        // suggestion from the previous ingredient remains.
                        unitSuggestions.clear()
                        // The unit already typed in comes first and is selected
                        if (!unitName.isNullOrBlank()) {
                            unitSuggestions.add(UnitSuggestion(unitName, true))
                        }
                        // With a non-blank ingredient name, suggestions come from getUnitAdvise.
                        // Otherwise the view model's loadUnitSuggestions fills them, and the
                        // change is posted at once.
                        if (!ingredientName.isNullOrBlank()) {
                            // The request subscribes on the io scheduler and delivers on the main
                            // thread. Success and error both go to UnitAdviseFunction, each with
                            // the typed unit (an empty string when null) and a different kind.
                            // doAfterTerminate posts NotifyUnitSuggestionChanged after either
                            // outcome.
                            val disposable = vm.editorRepository.cookService.getUnitAdvise(ingredientName)
                                .subscribeOn(Schedulers.io())
                                .observeOn(AndroidSchedulers.mainThread())
                                .doAfterTerminate {
                                    vm.uiResponses.setValue(
                                        EditorRecipeDetailVM.EditorRecipeDetailResponse.NotifyUnitSuggestionChanged,
                                    )
                                }
                                .subscribe(
                                    { unitAdvise -> UnitAdviseFunction(vm, unitName ?: "", 0).invoke(unitAdvise) },
                                    { error -> UnitAdviseFunction(vm, unitName ?: "", 1).invoke(error) },
                                )
                            // The subscription is kept in vm.disposables so the view model can
                            // dispose it together with its other subscriptions.
                            vm.disposables.add(disposable)
                        } else {
                            vm.loadUnitSuggestions(unitName)
                            vm.uiResponses.setValue(
                                EditorRecipeDetailVM.EditorRecipeDetailResponse.NotifyUnitSuggestionChanged,
                            )
                        }

                        // After 200 ms the suggestion row scrolls back to its start. This keeps
                        // the first suggestion in view, which is the typed unit when there is one.
                        activity.binding.keyboard.postDelayed(
                            {
                                activity.binding.keyboard.scrollSuggestionsToStart()
                            },
                            200L,
                        )
                        // The position is read once here and captured by both listeners below. If
                        // rows move before a tap, the listeners still use this index.
                        val position = activity.controller.getModelPosition(data.modelId)
                        // The custom keyboard types through a fresh input connection that the edit
                        // text creates from an empty EditorInfo.
                        activity.binding.keyboard.setInputConnection(
                            editText.onCreateInputConnection(EditorInfo()))
                        // Switching to the system keyboard undoes the custom one in order: hide
                        // it, detach it, ask InputMethodManager to show soft input for the same
                        // view, then bring the row back into view.
                        activity.binding.keyboard.setSwitchToSystemImeListener {
                            activity.binding.keyboard.visibility = View.GONE
                            activity.binding.keyboard.setInputConnection(null)
                            activity.getSystemService(InputMethodManager::class.java)
                                ?.showSoftInput(data.view, 0)
                            activity.scrollToPositionIfNeeded(position)
                        }
                        // Next scrolls to the following model; for example, a row at position 4
                        // moves to position 5.
                        activity.binding.keyboard.setOnBtnNextClickListener {
                            activity.scrollToPositionIfNeeded(position + 1)
                        }
                        // The suggestion row is shown only for a non-empty ingredient name. This
                        // test uses isNullOrEmpty while the fetch above uses isNullOrBlank. So a
                        // name made only of spaces shows the row, but the row is filled by
                        // loadUnitSuggestions.
                        activity.binding.keyboard.setUnitSuggestionsVisible(!ingredientName.isNullOrEmpty())
                        // At 300 ms, the last of the three delays, the row is placed at an offset
                        // equal to the empty-state view's measured height, or 0 when that view is
                        // null.
                        activity.binding.editorRecyclerView.postDelayed({
                            activity.layoutManager.scrollToPositionWithOffset(
                                position,
                                activity.emptyStateView?.measuredHeight ?: 0,
                            )
                        }, 300L)
                    }
                    is EditorRecipeDetailVM.EditorRecipeDetailResponse.ShowKeyboardSwitchSnackbar -> {
                        // Showing the snackbar is left to the activity, which receives the view
                        // from the response.
                        activity.showKeyboardSwitchSnackbar(data.view)
                    }
                    is EditorRecipeDetailVM.EditorRecipeDetailResponse.NotifyUnitSuggestionChanged -> {
                        // toList copies the mutable list, so the controller gets a snapshot that
                        // later clear and add calls on vm.unitSuggestions do not alter.
                        activity.unitSuggestionController.unitSuggestions =
                            activity.viewModel.unitSuggestions.toList()
                    }
                    is EditorRecipeDetailVM.EditorRecipeDetailResponse.UpdateUnitSuggestionSelection -> {
                        // A selection change is handled the same way: a fresh copy replaces the
                        // controller's list.
                        activity.unitSuggestionController.unitSuggestions =
                            activity.viewModel.unitSuggestions.toList()
                    }
                    is EditorRecipeDetailVM.EditorRecipeDetailResponse.ShowDeleteIngredientAlert -> {
                        // Each delete dialog passes the response itself and a distinct number to
                        // RecipeDetailDeleteConfirmListener. The neutral button gets
                        // DialogDismissListener(0).
                        AlertDialog.Builder(activity)
                            .setTitle(activity.getString(R.string.editor_ingredient_delete_alert_title))
                            .setMessage(activity.getString(R.string.editor_ingredient_delete_alert_description))
                            .setPositiveButton(
                                R.string.editor_ingredient_delete_alert_label_delete_ingredient,
                                RecipeDetailDeleteConfirmListener(
                                    activity,
                                    data,
                                    0,
                                ),
                            )
                            .setNeutralButton(
                                android.R.string.cancel,
                                DialogDismissListener(0),
                            )
                            .show()
                    }
                    is EditorRecipeDetailVM.EditorRecipeDetailResponse.ShowDeleteIngredientGroupAlert -> {
                        // The description is formatted with the group's ingredientCount. Besides
                        // cancel, this dialog has two action buttons, numbered 1 and 2, that share
                        // the same response.
                        AlertDialog.Builder(activity)
                            .setTitle(activity.getString(R.string.editor_ingredient_group_delete_alert_title))
                            .setMessage(
                                String.format(
                                    activity.getString(R.string.editor_ingredient_group_delete_alert_description),
                                    data.ingredientCount,
                                ),
                            )
                            .setPositiveButton(
                                R.string.editor_ingredient_group_delete_alert_label_delete_ingredient,
                                RecipeDetailDeleteConfirmListener(
                                    activity,
                                    data,
                                    1,
                                ),
                            )
                            .setNegativeButton(
                                R.string.editor_ingredient_group_delete_alert_label_keep_ingredient,
                                RecipeDetailDeleteConfirmListener(
                                    activity,
                                    data,
                                    2,
                                ),
                            )
                            .setNeutralButton(
                                android.R.string.cancel,
                                DialogDismissListener(0),
                            )
                            .show()
                    }
                    is EditorRecipeDetailVM.EditorRecipeDetailResponse.ShowDeleteStepAlert -> {
                        // This is the step dialog: it has one action, numbered 3, plus cancel.
                        AlertDialog.Builder(activity)
                            .setTitle(activity.getString(R.string.editor_step_delete_alert_title))
                            .setMessage(activity.getString(R.string.editor_step_delete_alert_description))
                            .setPositiveButton(
                                R.string.editor_step_delete_alert_label_delete_step,
                                RecipeDetailDeleteConfirmListener(
                                    activity,
                                    data,
                                    3,
                                ),
                            )
                            .setNeutralButton(
                                android.R.string.cancel,
                                DialogDismissListener(0),
                            )
                            .show()
                    }
                    is EditorRecipeDetailVM.EditorRecipeDetailResponse.ShowDeleteRecipeAlert -> {
                        // isPublished picks the title, message and button label together, so a
                        // draft never shows recipe wording. The positive action goes to
                        // DialogClickHandler instead of the delete-confirm listener.
                        AlertDialog.Builder(activity)
                            .setTitle(
                                activity.getString(
                                    if (data.isPublished) {
                                        R.string.editor_recipe_delete_alert_title_recipe
                                    } else {
                                        R.string.editor_recipe_delete_alert_title_draft
                                    },
                                ),
                            )
                            .setMessage(
                                activity.getString(
                                    if (data.isPublished) {
                                        R.string.editor_recipe_delete_alert_description_recipe
                                    } else {
                                        R.string.editor_recipe_delete_alert_description_draft
                                    },
                                ),
                            )
                            .setPositiveButton(
                                activity.getString(
                                    if (data.isPublished) {
                                        R.string.editor_recipe_delete_alert_label_delete_recipe
                                    } else {
                                        R.string.editor_recipe_delete_alert_label_delete_draft
                                    },
                                ),
                                DialogClickHandler(
                                    activity,
                                    0,
                                ),
                            )
                            .setNeutralButton(android.R.string.cancel, DialogDismissListener(0))
                            .show()
                    }
                    is EditorRecipeDetailVM.EditorRecipeDetailResponse.UpdateBlockingProgressDialog -> {
                        // Both the bar and its formatted text take the view model's scrollOffset,
                        // so they always show the same number.
                        activity.blockingProgressBar.setProgress(activity.viewModel.scrollOffset)
                        activity.blockingProgressText.text = String.format(
                            activity.getString(R.string.editor_picture_upload_progress),
                            activity.viewModel.scrollOffset,
                        )
                    }
                    is EditorRecipeDetailVM.EditorRecipeDetailResponse.ShowCheckRecipeErrorAlert -> {
                        // The blocking dialog is dismissed before the failed check is reported.
                        activity.blockingProgressDialog.dismiss()
                        // Each failed state maps to a message and a model id. The id is the 64-bit
                        // hash that IdUtils makes from the state's modelKey, and it is used below
                        // to find the row. Any other state gives an empty message and id 0.
                        val (message, modelId) = run {
                            when (val state = data.state) {
                                is Recipe.DataState.OutOfBoundRecipeName -> Pair(
                                    activity.getString(R.string.editor_check_recipe_out_of_bound_recipe_name),
                                    IdUtils.hashString64Bit(state.modelKey),
                                )
                                is Recipe.DataState.OutOfBoundRecipeDescription -> Pair(
                                    activity.getString(R.string.editor_check_recipe_out_of_bound_recipe_description),
                                    IdUtils.hashString64Bit(state.modelKey),
                                )
                                is Recipe.DataState.NoCover -> Pair(
                                    activity.getString(R.string.editor_check_recipe_no_cover),
                                    IdUtils.hashString64Bit(state.modelKey),
                                )
                                is Recipe.DataState.NoValidIngredient -> Pair(
                                    activity.getString(R.string.editor_check_recipe_no_valid_ingredient),
                                    IdUtils.hashString64Bit(state.modelKey),
                                )
                                is Recipe.DataState.HasInvalidIngredient -> Pair(
                                    if (activity.viewModel.keyboardShown) {
                                        activity.getString(R.string.editor_check_recipe_has_invalid_ingredient)
                                    } else {
                                        activity.getString(R.string.editor_check_recipe_has_invalid_ingredient_draft)
                                    },
                                    IdUtils.hashString64Bit(state.modelKey),
                                )
                                is Recipe.DataState.NoValidStep -> Pair(
                                    activity.getString(R.string.editor_check_recipe_no_valid_step),
                                    IdUtils.hashString64Bit(state.modelKey),
                                )
                                is Recipe.DataState.OutOfBoundStepDescription -> Pair(
                                    activity.getString(R.string.editor_check_recipe_out_of_bount_step_description),
                                    IdUtils.hashString64Bit(state.modelKey),
                                )
                                is Recipe.DataState.OutOfBoundRecipeTips -> Pair(
                                    activity.getString(R.string.editor_check_recipe_out_of_bound_recipe_tips),
                                    IdUtils.hashString64Bit(state.modelKey),
                                )
                                else -> Pair("", 0L)
                            }
                        }
                        Snackbar.make(activity.binding.root, message, Snackbar.LENGTH_SHORT)
                            .show()
                        // The snackbar is shown first, and then the list scrolls to the row of the
                        // model that failed the check.
                        activity.scrollToPositionIfNeeded(
                            activity.controller.getModelPosition(modelId),
                        )
                    }
                    is EditorRecipeDetailVM.EditorRecipeDetailResponse.ShowUploadingPictureSnackbar -> {
                        // The blocking dialog is closed before the snackbar so the message is not
                        // hidden behind it.
                        activity.blockingProgressDialog.dismiss()
                        Snackbar.make(
                            activity.binding.root,
                            R.string.picture_uploading,
                            Snackbar.LENGTH_SHORT,
                        ).show()
                    }
                    is EditorRecipeDetailVM.EditorRecipeDetailResponse.ShowErrorSnackbar -> {
                        // The message resource comes from the response.
                        activity.blockingProgressDialog.dismiss()
                        Snackbar.make(
                            activity.binding.root,
                            data.strRes,
                            Snackbar.LENGTH_SHORT,
                        ).show()
                    }
                    is EditorRecipeDetailVM.EditorRecipeDetailResponse.ShowPublishRecipeSnackbar -> {
                        // Publishing runs in this order: dismiss, toast, record the significant
                        // event, open the recipe page without animation, signal the list to
                        // refresh, then finish. The !! calls throw if the recipe is null at this
                        // point.
                        activity.blockingProgressDialog.dismiss()
                        Toast.makeText(
                            activity,
                            R.string.editor_save_success_publish,
                            Toast.LENGTH_SHORT,
                        )
                            .show()
                        activity.appiraterUtils.onSignificantEvent(RmpAppiraterUtils.SignificantType.PublishRecipe)
                        activity.startActivity(
                            Intent()
                                .addFlags(Intent.FLAG_ACTIVITY_NO_ANIMATION)
                                .setClass(activity, RecipeDetailActivity::class.java)
                                .putExtra("recipe_name", activity.viewModel.recipe!!.name)
                                .putExtra("recipe_id", activity.viewModel.recipe!!.id)
                                .putExtra("is_new_recipe", true),
                        )

                        // The refresh signal carries the list activity's simple name and is sent
                        // before this screen finishes.
                        EditorRecipeListFragment.refreshRelay.accept(EditorRecipeListActivity::class.java.simpleName)
                        activity.finish()
                    }
                    is EditorRecipeDetailVM.EditorRecipeDetailResponse.ShowUpdateRecipeSnackbar -> {
                        activity.blockingProgressDialog.dismiss()
                        // The update path signals the refresh before the toast and then finishes.
                        // Unlike publishing, it opens no new screen.
                        EditorRecipeListFragment.refreshRelay.accept(EditorRecipeListActivity::class.java.simpleName)
                        Toast.makeText(
                            activity,
                            data.strRes,
                            Toast.LENGTH_SHORT,
                        ).show()
                        activity.finish()
                    }
                    is EditorRecipeDetailVM.EditorRecipeDetailResponse.ScrollToInformationWithOffset -> {
                        // After 300 ms the first item is placed at the offset carried by the
                        // response.
                        val recyclerView = activity.binding.editorRecyclerView
                        recyclerView.postDelayed({
                            activity.layoutManager.scrollToPositionWithOffset(
                                0,
                                data.offset,
                            )
                        }, 300L)
                    }
                    EditorRecipeDetailVM.EditorRecipeDetailResponse.ShowVideoPicker -> {
                        // On Android 10 and later, the video picker is launched with no permission
                        // check.
                        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.Q) {
                            // Below Android 10 the runtime permissions are asked for first
                            ICookUtils.getCameraPermissions().forEach {
                                // The first permission found not granted triggers one request for
                                // the whole list, with request code 100. The return then leaves
                                // invoke, which forEach allows because it is inline, so the picker
                                // does not open on this call. The launch below is reached only if
                                // every permission is granted.
                                if (ContextCompat.checkSelfPermission(
                                        activity,
                                        it,
                                    ) != PackageManager.PERMISSION_GRANTED
                                ) {
                                    activity.requestPermissions(
                                        ICookUtils.getCameraPermissions().toTypedArray(),
                                        100,
                                    )
                                    return
                                }
                            }
                        }
                        // The picker request is limited to videos.
                        activity.mediaPickerLauncher.launch(
                            PickVisualMediaRequest(ActivityResultContracts.PickVisualMedia.VideoOnly),
                        )
                    }
                    is EditorRecipeDetailVM.EditorRecipeDetailResponse.UploadVideoSuccess -> {
                        // On success the upload dialog closes and the models are rebuilt before
                        // the read grant on the uri is given back.
                        activity.dismissUploadVideoDialog()
                        activity.controller.requestModelBuild()
                        try {
                            // releasePersistableUriPermission throws SecurityException when no
                            // such grant is held. It is logged and swallowed so the branch still
                            // completes.
                            activity.contentResolver.releasePersistableUriPermission(
                                data.uri,
                                Intent.FLAG_GRANT_READ_URI_PERMISSION,
                            )
                        } catch (e: SecurityException) {
                            Timber.w(e)
                        }
                    }
                    is EditorRecipeDetailVM.EditorRecipeDetailResponse.UploadVideoFail -> {
                        // On failure the dialog closes and a long snackbar is shown. The grant is
                        // then released the same way as on success, so it is given up after either
                        // outcome.
                        activity.dismissUploadVideoDialog()
                        Snackbar.make(
                            activity.binding.root,
                            R.string.editor_video_upload_failed,
                            Snackbar.LENGTH_LONG,
                        ).show()
                        try {
                            activity.contentResolver.releasePersistableUriPermission(
                                data.uri,
                                Intent.FLAG_GRANT_READ_URI_PERMISSION,
                            )
                        } catch (e: SecurityException) {
                            Timber.w(e)
                        }
                    }
                }
            }
        }
    }
}
