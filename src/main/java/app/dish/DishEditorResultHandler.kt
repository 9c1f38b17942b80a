/*
 * Routes the results of the dish editor's background work into DishEditorVM, using kind to decide
 * how the untyped input is cast. Success kinds first copy data into view-model fields and only
 * then post a DishEditorResponse on responseEvent, so each response goes out after the state it
 * describes is in place. Kinds 1, 4 and 6, and any kind outside 0 to 7, log the Throwable with
 * Timber and pass it to handleError. Kind 2 reports upload progress through
 * DishUploadProgressDialogFragment's relay.
 */
package app.dish

import android.os.Bundle
import com.dalnorix.icook.dish.DishEditorVM
import com.dalnorix.icook.dish.DishUploadProgressDialogFragment
import com.dalnorix.icook.models.UploadStatus
import com.dalnorix.icook.network.DishResult
import com.dalnorix.icook.network.RecipesResult
import timber.log.Timber

class DishEditorResultHandler(
    private val viewModel: DishEditorVM,
    private val kind: Int,
) : Function1<Any, Unit> {
    override operator fun invoke(p1: Any) {
        when (kind) {
            0 -> {
                val result = (p1 as DishResult)
                // The !! throws if the result has no dish.
                viewModel.responseEvent.value =
                    DishEditorVM.DishEditorResponse.RefreshDish(result.dish!!)
            }
            1 -> {
                val error = (p1 as Throwable)
                Timber.d(error)
                viewModel.handleError(checkNotNull(error))
            }
            2 -> {
                // Progress is truncated, so 42.9f becomes 42, and is sent as an UploadStatus in a
                // Bundle under "uploadStatus".
                val progress = (p1 as Float).toInt()
                val status = UploadStatus(true, false, progress)
                val bundle = Bundle()
                bundle.putSerializable("uploadStatus", status)
                DishUploadProgressDialogFragment.uploadProgressRelay.accept(bundle)
            }
            3 -> {
                val result = (p1 as DishResult)
                viewModel.responseEvent.value = DishEditorVM.DishEditorResponse.PublishDish(
                    dishId = result.dish!!.id,
                    isShowCampaignDialog = if (result.dish!!.haveAdviceCampaign) {
                        !result.dish!!.appliedCampaign
                    } else {
                        false
                    }
                )
            }
            4 -> {
                val error = (p1 as Throwable)
                Timber.d(error)
                viewModel.handleError(checkNotNull(error))
            }
            5 -> {
                val resources = (p1 as DishEditorVM.CombinedResult)
                // init resources
                viewModel.dishName = resources.dishResult.dish!!.photos.largeURL
                // The list is cleared before addAll, so it is replaced rather than appended to; a
                // null description becomes "".
                viewModel.referenceRecipes.clear()
                viewModel.source = resources.dishResult.dish!!.description ?: ""
                viewModel.referenceRecipe = resources.dishResult.recipe
                viewModel.referenceRecipes.addAll(resources.recipesResult.recipes)

                // SetView is posted last so the view reads the fields filled in above.
                viewModel.responseEvent.value = DishEditorVM.DishEditorResponse.SetView
            }
            6 -> {
                val error = (p1 as Throwable)
                Timber.d(error)
                viewModel.handleError(checkNotNull(error))
            }
            7 -> {
                val results = (p1 as RecipesResult)
                // Clearing first replaces the reference recipes with the new results.
                viewModel.referenceRecipes.clear()
                viewModel.referenceRecipes.addAll(results.recipes)
                viewModel.responseEvent.value = DishEditorVM.DishEditorResponse.SetView
            }
            else -> {
                val error = (p1 as Throwable)
                Timber.d(error)
                viewModel.handleError(checkNotNull(error))
            }
        }
    }
}
