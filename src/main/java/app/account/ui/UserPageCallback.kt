/*
 * Handles the results and errors of the user page view model's requests; which picks one of nine
 * branches, 0 to 7 or the else branch for an unfollow success. Success branches update the view
 * model's lists, paging counters and user flags, then emit a UserPageResponse for the UI. Error
 * branches log the throwable and emit a toast or an error response. Branches 0, 4, 5 and 6 set
 * responses.value directly, so they must run on the main thread, while the others use postValue.
 * Follow and unfollow successes also post a FollowingStatus to EventBus.followingBus.
 */
package app.account.ui

import com.dalnorix.icook.R
import com.dalnorix.icook.account.UserPageVM
import com.dalnorix.icook.models.FollowingStatus
import com.dalnorix.icook.network.CollectionRecipesResult
import com.dalnorix.icook.network.PersonalPageResult
import com.dalnorix.icook.network.RecipesResult
import com.dalnorix.icook.utils.EventBus
import timber.log.Timber

/**
 * Request callbacks of [UserPageVM]; [which] selects the callback.
 */
class UserPageCallback(
    private val viewModel: UserPageVM,
    private val which: Int
) : (Any?) -> Unit {

    override fun invoke(value: Any?) {
        when (which) {
            0 -> {
                val response = value as CollectionRecipesResult
                viewModel.isLoadingCollection.set(false)
                // pendingCount takes the collection's total recipe count. The new page is appended
                // to followItems rather than replacing it.
                viewModel.pendingCount = response.collection.recipesCount

                val currentFeedItems = viewModel.followItems
                currentFeedItems.addAll(response.recipes)
                // Paging ends on an empty page or once the accumulated items reach the total. For
                // example, with a total of 25, 20 items held and 5 new, end is true and page
                // stays. With 10 held after adding, page advances for the next request.
                val end = response.recipes.isEmpty() ||
                        response.collection.recipesCount <= currentFeedItems.size
                if (!end) {
                    viewModel.page++
                }

                viewModel.responses.value = UserPageVM.UserPageResponse.UpdateFeaturedRecipes(end)
            }

            1 -> {
                // Unsubscribe failure: the throwable is logged and a retry toast is posted, and
                // the user's flags are not changed.
                val t = value as Throwable?
                Timber.d(t)
                viewModel.responses.postValue(UserPageVM.UserPageResponse.ShowToast(R.string.unsubscribe_error_please_retry))
            }

            2 -> {
                (viewModel.analyticsDaemon as com.dalnorix.icook.analytic.AnalyticDaemonImp).trackEvent(null, "user_click_add_follow")
                // Follow success: the flags change only if a user is loaded. The cast of
                // analyticsDaemon above throws if it is not an AnalyticDaemonImp.
                viewModel.user?.followedByLoginUser = true
                viewModel.user?.enableNotification = true
                viewModel.responses.postValue(UserPageVM.UserPageResponse.ShowToast(R.string.subscribe_success))

                // userName must be non-null here. Subscribers of followingBus receive the new
                // follow keyed by that name.
                EventBus.followingBus.post(FollowingStatus(viewModel.userName!!, true))
            }

            3 -> {
                val t = value as Throwable?
                Timber.d(t)
                viewModel.responses.postValue(UserPageVM.UserPageResponse.ShowToast(R.string.subscribe_error_please_retry))
            }

            4 -> {
                val response = value as RecipesResult
                viewModel.isSearching.set(false)
                // searchOffset is overwritten with the response's total recipesCount, and hasMore
                // compares the accumulated results against it.
                viewModel.searchOffset = response.recipesCount

                val results = viewModel.searchResults
                results.addAll(response.recipes)

                // For example, a total of 30 and 20 results after adding a 10-item page gives
                // hasMore true and advances searchPage. An empty page stops paging whatever the
                // count.
                val hasMore = response.recipes.isNotEmpty() && results.size < viewModel.searchOffset
                if (hasMore) {
                    viewModel.searchPage++
                }
                viewModel.responses.value = UserPageVM.UserPageResponse.SearchResultsUpdated(hasMore)
            }

            5 -> {
                val t = value as Throwable?
                viewModel.isSearching.set(false)
                Timber.d(t)
                viewModel.responses.value = UserPageVM.UserPageResponse.SearchResultsUpdated(false)
            }

            6 -> {
                val result = value as PersonalPageResult
                // The user is replaced and every section slot is reset first, so a section missing
                // from this result stays null or empty.
                viewModel.user = result.user

                // reset section items & feed items
                viewModel.featuredSection = null
                viewModel.recentSection = null
                viewModel.recipeItems.clear()
                viewModel.dishItems.clear()
                viewModel.followSection = null

                // Sections are routed by type string. Single slots keep the last matching section,
                // collection and featured_recipes entries accumulate in lists, and unknown types
                // are only logged.
                result.sections.forEach {
                    when(it.type) {
                        "collection" -> viewModel.dishItems.add(it)
                        "latest_recipes" -> viewModel.recentSection = it
                        "drafts" -> viewModel.featuredSection = it
                        "featured_recipes" -> viewModel.recipeItems.add(it)
                        "latest_dishes" -> viewModel.followSection = it
                        else -> Timber.w("Unknown section type: ${it.type}")
                    }
                }
                // Emitted only after all sections are assigned, so the UI sees the full set.
                viewModel.responses.value = UserPageVM.UserPageResponse.SetView
            }

            7 -> {
                val t = value as Throwable?
                Timber.d(t)
                // The throwable must be non-null, because InfoError is built from the asserted
                // value.
                viewModel.responses.postValue(UserPageVM.UserPageResponse.InfoError(t!!))
            }

            else -> {
                // Unfollow success clears only followedByLoginUser; enableNotification keeps its
                // previous value.
                viewModel.user?.followedByLoginUser = false
                viewModel.responses.postValue(UserPageVM.UserPageResponse.ShowToast(R.string.unsubscribe_success))

                EventBus.followingBus.post(FollowingStatus(viewModel.userName!!, false))
            }
        }
    }

}
