/*
 * Handles results of the editor recipe list's paged loading, by kind. Kind 0 logs a load error and
 * posts a DispatchRunnable carrying it on the recycler view after 2000 ms. Kind 1 resets the
 * fragment and loads again. Other kinds append a page of recipes and update the paging state.
 */
package app.listeners

import android.view.View
import app.callbacks.DispatchRunnable
import com.dalnorix.icook.editor.EditorRecipeListFragment
import com.dalnorix.icook.network.RecipesResult
import timber.log.Timber

class RecipeListResultHandler(
        private val fragment: EditorRecipeListFragment, private val kind: Int
) : Function1<Any, Unit> {

    override fun invoke(value: Any) {
        when (kind) {
            0 -> { // load error
                val t = value as Throwable
                val activityName = EditorRecipeListFragment.activityName
                Timber.d(t)
                // If binding or the recycler view is null, nothing is posted.
                fragment.binding?.recipeRecyclerView?.postDelayed(DispatchRunnable(4, fragment, t), 2000)
            }
            1 -> {
                val response = value as Boolean
                val activityName = EditorRecipeListFragment.activityName

                fragment.resetState()
                fragment.loadRecipes()
            }
            else -> { // recipes loaded
                val result = value as RecipesResult
                // The page counter advances before the recipes are added.
                fragment.page++
                fragment.recipesController?.addRecipes(result.recipes)

                fragment.binding?.swipeRefreshLayout?.isRefreshing = false
                fragment.emptyView?.visibility = View.GONE
                fragment.binding?.recipeRecyclerView?.visibility = View.VISIBLE

                // Paging stops once the controller holds at least recipesCount items. Example: a
                // count of 20 with 20 shown sets hasMore false. A count of 0 with 0 shown also
                // shows the empty view and rebuilds the models.
                if (result.recipesCount <= fragment.recipesController!!.size()) {
                    fragment.hasMore = false
                    if (fragment.recipesController!!.size() <= 0) {
                        fragment.recipesController?.showEmptyView(true)
                        fragment.recipesController?.requestModelBuild()
                    }
                } else {
                    fragment.hasMore = true
                }
            }
        }
    }
}
