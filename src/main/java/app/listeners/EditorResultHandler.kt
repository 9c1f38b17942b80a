/*
 * Works as one callback whose branch is fixed by the action code given at construction, so
 * separate instances can serve progress, failure, success and load results. Every branch works
 * only through the shared EditorRecipeDetailVM. Each one changes view-model fields and then posts
 * an EditorRecipeDetailResponse on uiResponses for the screen to act on. Failure branches cast the
 * argument to Throwable and log it through Timber, and branch 6 prepares a loaded RecipeResult for
 * editing.
 */
package app.listeners

import com.dalnorix.icook.R
import com.dalnorix.icook.editor.EditorRecipeDetailVM
import com.dalnorix.icook.models.IngredientGroup
import com.dalnorix.icook.models.UploadStatus
import com.dalnorix.icook.network.RecipeResult
import timber.log.Timber

class EditorResultHandler(
    private val viewModel: EditorRecipeDetailVM,
    private val action: Int
) : (Any?) -> Unit {
    /**
     * Codes outside 0 to 6 are handled like code 3. The argument's expected type depends on the
     * code, and an argument of the wrong type fails the cast.
     */
    override fun invoke(p1: Any?) {
        when(action){
            0 -> {
                // Adds 8 on each call, so calls accumulate, whereas branch 4 sets scrollOffset to
                // 100 outright.
                viewModel.scrollOffset += 8
                viewModel.uiResponses.setValue(EditorRecipeDetailVM.EditorRecipeDetailResponse.UpdateBlockingProgressDialog)
            }
            1 -> {
                val throwable = p1 as Throwable?
                Timber.d(throwable)
                // Branch 6 sets keyboardShown from whether the loaded recipe has publishedAt. A
                // published recipe therefore gets the recipe failure text, and an unpublished one
                // gets the draft text.
                val messageResId = if (viewModel.keyboardShown) {
                    R.string.editor_save_fail_recipe
                } else {
                    R.string.editor_save_fail_draft
                }
                viewModel.uiResponses.setValue(EditorRecipeDetailVM.EditorRecipeDetailResponse.ShowErrorSnackbar(messageResId))
            }
            2 -> {
                viewModel.uiResponses.setValue(EditorRecipeDetailVM.EditorRecipeDetailResponse.FinishActivity)
            }
            3 -> {
                val error  = p1 as Throwable?
                Timber.d(error)
                viewModel.handleError(error!!)
            }
            4 -> {
                viewModel.scrollOffset = 100
                viewModel.uiResponses.setValue(EditorRecipeDetailVM.EditorRecipeDetailResponse.UpdateBlockingProgressDialog)
                viewModel.uiResponses.setValue(EditorRecipeDetailVM.EditorRecipeDetailResponse.ShowPublishRecipeSnackbar())
            }
            5 -> {
                val throwable = p1 as Throwable?
                Timber.d(throwable)
                viewModel.uiResponses.setValue(
                    EditorRecipeDetailVM.EditorRecipeDetailResponse.ShowErrorSnackbar(
                        R.string.editor_save_fail_publish
                    )
                )
            }
            6 -> {
                val result  = p1 as RecipeResult
                viewModel.recipe = result.recipe

                viewModel.keyboardShown = viewModel.recipe?.publishedAt != null

                // Example: a videoId with a null or "" videoUrl gives 1, a videoId with a
                // non-empty videoUrl gives 2, and no videoId gives 0.
                viewModel.selectedStepIndex = when {
                    viewModel.recipe?.videoId != null && viewModel.recipe?.videoUrl.isNullOrEmpty() -> 1
                    viewModel.recipe?.videoId != null && viewModel.recipe?.videoUrl?.isNotEmpty() == true -> 2
                    else -> 0
                }

                // Reset the upload status of the recipe
                viewModel.recipe?.uploadStatus = UploadStatus()

                // Ensure required ingredient groups exist before proceeding
                if (viewModel.recipe?.ingredientGroups == null) {
                    viewModel.recipe?.ingredientGroups = ArrayList()
                }
                // The !! requires result.recipe to be non-null. The local refers to the same list
                // the add below writes into, so the size check sees the group added for an empty
                // list.
                val ingredientGroups = viewModel.recipe?.ingredientGroups!!
                if (ingredientGroups.isEmpty()) {
                    val ingredientGroup = IngredientGroup()
                    ingredientGroup.groupName = ""
                    ingredientGroup.ingredients = ArrayList()
                    viewModel.recipe?.ingredientGroups?.add(ingredientGroup)
                }
                // A recipe with no groups, or with one empty group, gets two addEmptyIngredient
                // calls here and one more from the loop below, three in total.
                if (ingredientGroups.size == 1
                    && (ingredientGroups[0].ingredients?.size ?: 0) == 0
                ) {
                    EditorRecipeDetailVM.addEmptyIngredient(ingredientGroups[0])
                    EditorRecipeDetailVM.addEmptyIngredient(ingredientGroups[0])
                }
                viewModel.recipe?.ingredientGroups?.forEach { ingredientGroup ->
                    EditorRecipeDetailVM.addEmptyIngredient(ingredientGroup)
                }

                // Ensure at least one step exists, otherwise reset the upload status of each step
                if (viewModel.recipe?.steps == null || viewModel.recipe?.steps?.isEmpty() == true) {
                    viewModel.addStep()
                } else {
                    viewModel.recipe?.steps?.forEach { step ->
                        step.uploadStatus = UploadStatus()
                    }
                }
                // Posted last, so the screen redraws only after the recipe, indexes and lists are
                // prepared.
                viewModel.uiResponses.setValue(EditorRecipeDetailVM.EditorRecipeDetailResponse.NotifyDataChanged)
            }
            else -> {
                val error  = p1 as Throwable?
                Timber.d(error)
                viewModel.handleError(error!!)
            }
        }

    }

}
