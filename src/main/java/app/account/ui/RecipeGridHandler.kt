/*
 * Handles view events and paged recipe results for a UserRecipeFragment, with the branch chosen by
 * kind. Kind 0 consumes a wrapped view event and passes it to the fragment's data handler. Kind 1
 * appends a page of recipes, stops the refresh spinner, shows the list and sets hasMore. Any other
 * kind logs the Throwable and posts a TaskDispatcher on the recycler view after 2000 ms. Every
 * branch returns Unit.
 */
package app.account.ui

import android.view.View
import app.dispatch.TaskDispatcher
import com.dalnorix.icook.EventWraper
import com.dalnorix.icook.account.UserRecipeFragment
import com.dalnorix.icook.network.RecipesResult
import com.dalnorix.icook.recipelist.RecipeItemLiveDataHandler
import com.dalnorix.icook.recipelist.RecipeItemMgr
import timber.log.Timber

class RecipeGridHandler(val fragment: UserRecipeFragment, val kind: Int) : (Any?) -> Any? {
    override fun invoke(it: Any?): Any? {
        return when (kind) {
            // A null result from consume() skips handleViewEvent.
            0 -> {
                ((it as EventWraper<*>).consume() as RecipeItemMgr.RecipeItemViewEvent?)?.let { evt ->
                    fragment.dataHandler.handleViewEvent(
                        evt,
                        null
                    )
                }
                Unit
            }
            1 -> {
                fragment.apply {
                    page++
                    recipeController?.addRecipes((it as RecipesResult).recipes)
                    binding?.swipeRefreshLayout?.isRefreshing = false
                    emptyView?.visibility = View.GONE
                    binding?.recipeRecyclerView?.visibility = View.VISIBLE

                    // Example: 10 recipes returned, recipesCount 30 and a controller size of 20
                    // gives hasMore true. An empty page, or a count not above the size, gives
                    // false. The empty view is then shown only if the controller holds no recipes.
                    if (!(it as RecipesResult).recipes.isEmpty() && it.recipesCount > recipeController!!.size()) {
                        this.hasMore = true
                    } else {
                        this.hasMore = false
                        if (recipeController!!.size() <= 0) {
                            recipeController?.showEmptyView(true)
                            recipeController?.requestModelBuild()
                        }
                    }
                }
                Unit
            }
            else -> {
                Timber.d(it as Throwable)
                // If the binding or recycler view is null, no retry task is posted.
                fragment.binding?.recipeRecyclerView?.postDelayed(
                    TaskDispatcher(13, fragment, it),
                    2000L
                )
                Unit
            }
        }
    }
}
