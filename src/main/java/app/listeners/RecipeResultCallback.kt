/*
 * Handles results and errors for the new-recipe editor's view model as a single Function1 whose
 * kind picks the branch. Draft pages are appended to or replace viewModel.drafts, the page counter
 * advances while more drafts remain, and a NotifyDataChanged event is posted. A created recipe
 * triggers the editor launch, and error kinds log and forward to handleError.
 */
package app.listeners

import com.dalnorix.icook.editor.EditorNewRecipeVM
import com.dalnorix.icook.network.RecipeResult
import com.dalnorix.icook.network.RecipesResult
import timber.log.Timber

class RecipeResultCallback(val viewModel: EditorNewRecipeVM, val kind: Int) : Function1<Any?, Unit> {
  override fun invoke(p1: Any?) {
    when (kind) {
      0 -> {
        val result = p1 as RecipesResult
        viewModel.drafts.addAll(result.recipes)
        // draftPageLoading becomes true once a page is empty or the loaded drafts reach
        // recipesCount. For example, recipesCount 25 with 20 drafts loaded leaves it false, so
        // draftPage advances for the next request.
        viewModel.draftPageLoading = result.recipes.isEmpty() || result.recipesCount <= viewModel.drafts.size
        if (!viewModel.draftPageLoading) {
          viewModel.draftPage += 1
        }
        viewModel.singleEvent.postValue(EditorNewRecipeVM.NewRecipeResponse.NotifyDataChanged)
      }

      1 -> {
        val result = p1 as RecipeResult?
        if (result != null) {
          val navigateTo = result.recipe.id
          viewModel.singleEvent.postValue(EditorNewRecipeVM.NewRecipeResponse.LaunchRecipeEditor(navigateTo, true))
        }
      }

      2 -> {
        val throwable = p1 as Throwable
        Timber.d(throwable)
        viewModel.handleError(throwable)
      }

      3 -> {
        val throwable = p1 as Throwable
        Timber.d(throwable)
        viewModel.handleError(throwable)
      }

      4 -> {
        val result = p1 as EditorNewRecipeVM.ListData
        // Clearing first makes this a reload from scratch rather than an appended page, and
        // campaigns are replaced in the same step.
        viewModel.drafts.clear()
        viewModel.drafts.addAll(result.draftResult.recipes)
        viewModel.draftPageLoading = result.draftResult.recipes.isEmpty() ||
            result.draftResult.recipesCount <= viewModel.drafts.size
        if (!viewModel.draftPageLoading) {
          viewModel.draftPage += 1
        }
        viewModel.campaignsResult = result.campaignsResult
        viewModel.singleEvent.postValue(EditorNewRecipeVM.NewRecipeResponse.NotifyDataChanged)
      }

      else -> {
        val throwable = p1 as Throwable
        Timber.d(throwable)
        viewModel.handleError(throwable)
      }
    }
  }
}
