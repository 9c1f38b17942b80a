/*
 * Turns the feed's network results into FeedVM state and FeedPageData values on
 * viewModel.pageData, with each type handled as its class comment lists. The users and recipes
 * paths set the LiveData value directly, which LiveData allows only on the main thread. The
 * follow-failure and error paths use postValue, which may be called from any thread.
 */
package app.feed.callbacks

import com.dalnorix.icook.feed.FeedVM
import com.dalnorix.icook.network.RecipesResult
import com.dalnorix.icook.network.RecommendUsersResult
import timber.log.Timber

/**
 * The feed's request results, by type: 0 recommended users, 1 a failed follow, 2 a page of
 * recipes, any other an error.
 */
class FeedResultHandler(val viewModel: FeedVM, val type: Int) : (Any?) -> Unit {
    override fun invoke(p1: Any?) {
        when (type) {
            0 -> {
                val result = p1 as RecommendUsersResult
                val liveData = viewModel.pageData
                // The hint is requested when the user follows no one.
                val showHint = result.followingsCount <= 0
                liveData.value = FeedVM.FeedPageData.Users(result.users, showHint)
            }
            1 -> {
                viewModel.pageData.postValue(FeedVM.FeedPageData.ShowToast())
            }
            2 -> {
                val result = p1 as RecipesResult
                val page = viewModel.page
                val liveData = viewModel.pageData
                // Each recipe result advances the page and appends to viewModel.items, so pages
                // pile up in the order their results arrive.
                viewModel.page = page + 1
                viewModel.isLoading = false
                val recipeList = viewModel.items
                recipeList.addAll(result.recipes)
                // More pages remain only when this page was non-empty and recipesCount exceeds
                // what has been collected so far. Example: with a total of 45, a 20-item page
                // bringing the list to 40 means more; a later 5-item page brings it to 45, which
                // is not above 45, so the list ends.
                if (result.recipes.isNotEmpty() && result.recipesCount > recipeList.size) {
                    liveData.value = FeedVM.FeedPageData.Recipes(recipeList, false, viewModel.isLoading)
                } else {
                    // When nothing has been collected at all, isLoading is left true. That also
                    // stops AdInsertionInterceptor's feed branch from inserting ads.
                    if (recipeList.size <= 0) {
                        viewModel.isLoading = true
                    }
                    liveData.value = FeedVM.FeedPageData.Recipes(recipeList, true, viewModel.isLoading)
                }
            }
            else -> {
                val error = p1 as Throwable
                viewModel.pageData.postValue(FeedVM.FeedPageData.Error(error))
                Timber.d(error)
            }
        }
    }
}
