package app.homepage

import android.view.View
import com.dalnorix.icook.EventWraper
import com.dalnorix.icook.recipelist.RecipeGridFragment
import com.dalnorix.icook.recipelist.RecipeGridVM

// Recipe grid fragment callbacks; [kind] selects which callback this instance handles.
class RecipeGridEventHandler(val rgf: RecipeGridFragment, val kind: Int) : Function1<Any?, Unit> {
    override fun invoke(p: Any?) {
        when (kind) {
            0 -> rgf.controller.notifyModelChanged(p as Int)
            else -> {
                // Only a non-null consume() result is handled.
                val resp = (p as EventWraper<RecipeGridVM.RecipeResponse>).consume()
                if (resp != null) {
                    when (resp) {
                        is RecipeGridVM.RecipeResponse.Error -> {
                            rgf.binding!!.swipeRefreshLayout.setRefreshing(false)
                            rgf.loadingMore = false
                            rgf.controller.isLoadingMore = false
                        }
                        is RecipeGridVM.RecipeResponse.Reset -> {
                            rgf.canLoadMore = true
                            rgf.loadingMore = false
                            rgf.controller.isLoadingMore = false
                            rgf.controller.clear()
                            // A ViewStub can only be inflated once, so the inflated view is kept
                            // in rootView and reused on later resets.
                            if (rgf.rootView == null) {
                                rgf.rootView = rgf.binding!!.progressBarStub.inflate()
                            }
                            rgf.rootView?.setVisibility(View.VISIBLE)
                            // Reset shows the progress view and hides the list until a Recipes
                            // response reverses both.
                            rgf.binding!!.recipeRecyclerView.setVisibility(View.GONE)
                        }
                        is RecipeGridVM.RecipeResponse.Recipes -> {
                            rgf.controller.setRecipes(resp.recipes)
                            rgf.binding!!.swipeRefreshLayout.setRefreshing(false)
                            rgf.rootView?.setVisibility(View.GONE)
                            rgf.binding!!.recipeRecyclerView.setVisibility(View.VISIBLE)
                            // Paging goes on while the server reports more pages.
                            rgf.canLoadMore = resp.hasMore
                            rgf.loadingMore = false
                            rgf.controller.isLoadingMore = false
                        }
                        is RecipeGridVM.RecipeResponse.Empty -> {
                            rgf.controller.showEmptyView(true)
                            rgf.controller.requestModelBuild()
                            rgf.binding!!.swipeRefreshLayout.setRefreshing(false)
                            rgf.rootView?.setVisibility(View.GONE)
                            rgf.binding!!.recipeRecyclerView.setVisibility(View.VISIBLE)
                        }
                    }
                }
            }
        }
    }
}
