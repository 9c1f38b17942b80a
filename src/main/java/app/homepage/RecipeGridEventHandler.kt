/*
 * Applies grid fragment callbacks: kind 0 refreshes the model at the given position, and any other
 * kind consumes a wrapped RecipeGridVM response, ignoring one already consumed, and sets the
 * fragment's refresh, paging and visibility state to match. Every response branch dereferences
 * binding with !!, so it must be set while responses arrive.
 */
package app.homepage

import android.view.View
import com.dalnorix.icook.EventWraper
import com.dalnorix.icook.recipelist.RecipeGridFragment
import com.dalnorix.icook.recipelist.RecipeGridVM

// Recipe grid fragment callbacks; [kind] selects which callback this instance handles.
class RecipeGridEventHandler(val fragment: RecipeGridFragment, val kind: Int) : Function1<Any?, Unit> {
    override fun invoke(p: Any?) {
        when (kind) {
            0 -> fragment.controller.notifyModelChanged(p as Int)
            else -> {
                val resp = (p as EventWraper<RecipeGridVM.RecipeResponse>).consume()
                if (resp != null) {
                    when (resp) {
                        is RecipeGridVM.RecipeResponse.Error -> {
                            // An error stops the refresh spinner and clears both loading flags,
                            // leaving canLoadMore and the visible views as they were.
                            fragment.binding!!.swipeRefreshLayout.setRefreshing(false)
                            fragment.loadingMore = false
                            fragment.controller.isLoadingMore = false
                        }
                        is RecipeGridVM.RecipeResponse.Reset -> {
                            fragment.canLoadMore = true
                            fragment.loadingMore = false
                            fragment.controller.isLoadingMore = false
                            fragment.controller.clear()
                            // The progress view comes from a ViewStub that can be inflated only
                            // once, so the inflated view is kept in rootView and reused on later
                            // resets.
                            if (fragment.rootView == null) {
                                fragment.rootView = fragment.binding!!.progressBarStub.inflate()
                            }
                            fragment.rootView?.setVisibility(View.VISIBLE)
                            // Reset shows the progress view and hides the list until a Recipes
                            // response reverses both.
                            fragment.binding!!.recipeRecyclerView.setVisibility(View.GONE)
                        }
                        is RecipeGridVM.RecipeResponse.Recipes -> {
                            // The list handed over is the full accumulated list, not just the
                            // newest page.
                            fragment.controller.setRecipes(resp.recipes)
                            fragment.binding!!.swipeRefreshLayout.setRefreshing(false)
                            fragment.rootView?.setVisibility(View.GONE)
                            fragment.binding!!.recipeRecyclerView.setVisibility(View.VISIBLE)
                            // Paging goes on while the server reports more pages.
                            fragment.canLoadMore = resp.hasMore
                            fragment.loadingMore = false
                            fragment.controller.isLoadingMore = false
                        }
                        is RecipeGridVM.RecipeResponse.Empty -> {
                            // Empty asks for the empty view and a rebuild, then shows the recycler
                            // view the controller draws into; the loading flags and canLoadMore
                            // are left unchanged.
                            fragment.controller.showEmptyView(true)
                            fragment.controller.requestModelBuild()
                            fragment.binding!!.swipeRefreshLayout.setRefreshing(false)
                            fragment.rootView?.setVisibility(View.GONE)
                            fragment.binding!!.recipeRecyclerView.setVisibility(View.VISIBLE)
                        }
                    }
                }
            }
        }
    }
}
