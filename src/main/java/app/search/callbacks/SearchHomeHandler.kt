/*
 * Handles two kinds of search home callback, chosen by the kind passed at construction. Kind 0
 * takes a picked keyword string: it records it in the fragment's view model, signals the recipe
 * search relay and opens the result pager with that query. Any other kind takes a
 * SearchHomeResponse and updates the fragment's loading flags, list visibility and controller.
 */
package app.search.callbacks

import android.content.Intent
import android.view.View
import com.dalnorix.icook.search.SearchHomeFragment
import com.dalnorix.icook.search.SearchRecipeFragment
import com.dalnorix.icook.search.SearchRecipeVM.SearchHomeResponse
import com.dalnorix.icook.search.SearchResultPagerActivity
import timber.log.Timber

class SearchHomeHandler(
    private val fragment: SearchHomeFragment,
    private val kind: Int,
) : (Any?) -> Unit {
    override fun invoke(it: Any?) {
        when (kind) {
            0 -> {
                val keywordText = it as String
                fragment.searchViewModel.postKeywordSelection(keywordText, false)
                fragment.searchViewModel.updateKeywords(keywordText, null)
                SearchRecipeFragment.searchSubmittedRelay.accept(Any())
                // CLEAR_TOP together with SINGLE_TOP reuses a pager already in the task,
                // delivering the new intent to it instead of stacking a second copy, and
                // NO_ANIMATION skips the transition.
                val searchIntent = Intent().addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP or Intent.FLAG_ACTIVITY_SINGLE_TOP or Intent.FLAG_ACTIVITY_NO_ANIMATION)
                searchIntent.setClass(fragment.requireContext(), SearchResultPagerActivity::class.java)
                searchIntent.putExtra("recipeQuery", keywordText)
                fragment.startActivity(searchIntent)
            }
            else -> {
                // The cast throws ClassCastException if anything other than a SearchHomeResponse
                // reaches a non-zero kind.
                when (val response = it as SearchHomeResponse) {
            is SearchHomeResponse.Recipes -> {
                fragment.binding!!.progressBar.visibility = View.GONE
                fragment.binding!!.recipeRecyclerView.visibility = View.VISIBLE
                // Paging follows isEnd inversely: a response with isEnd true stops further
                // load-more requests.
                fragment.canLoadMore = !response.isEnd
                fragment.isLoadingMore = false
                // The fragment's and the controller's loading flags are cleared together, so
                // neither keeps reporting a load in progress.
                fragment.controller?.isLoadingMore = false
                fragment.controller?.requestModelBuild()
            }
            is SearchHomeResponse.HotKeywords -> {
                fragment.controller?.requestModelBuild()
            }
            is SearchHomeResponse.KeywordHierarchy -> {
                fragment.controller?.requestModelBuild()
            }

            is SearchHomeResponse.Empty -> {
                fragment.controller?.requestModelBuild()
            }

            is SearchHomeResponse.ErrorToast -> {
                // Errors are only logged at debug level, and the progress bar and list visibility
                // stay as they were.
                Timber.d(response.t)
                fragment.isLoadingMore = false
                fragment.controller?.isLoadingMore = false
            }
        }
            }
        }
    }
}
