/*
 * Runs a deferred UI update on a fragment or view, chosen by an integer code. Codes 8 to 11 and 13
 * end a failed load: they stop the refresh spinner, clear paging flags where present, and post an
 * ErrorWrap to EventBus.campaignBus. That ErrorWrap carries the error and whether the network is
 * reachable when the task runs. The remaining codes pass a search query, lay out keyword chips,
 * deliver a loaded font, or hide the keyboard.
 */
package app.dispatch

import android.graphics.Typeface
import android.view.View
import androidx.core.content.res.ResourcesCompat
import com.dalnorix.icook.account.UserDishesFragment
import com.dalnorix.icook.account.UserFollowerFragment
import com.dalnorix.icook.account.UserFollowingFragment
import com.dalnorix.icook.account.UserFollowingVM
import com.dalnorix.icook.account.UserPageFragment
import com.dalnorix.icook.account.UserPageVM
import com.dalnorix.icook.account.UserRecipeFragment
import com.dalnorix.icook.error.errorpage.ErrorWrap
import com.dalnorix.icook.search.modelview.KeywordChipsView
import com.dalnorix.icook.search.modelview.KeywordDisplayItem
import com.dalnorix.icook.shop.ShoppingListFragment
import com.dalnorix.icook.utils.EventBus
import com.dalnorix.icook.utils.ICookUtils

/**
 * Runs one of several deferred actions, chosen by [type], on [target] with [argument].
 */
class TaskDispatcher(
    @JvmField val type: Int,
    @JvmField val target: Any?,
    @JvmField val argument: Any?
) : Runnable {
    /**
     * Each branch casts target and argument with "as", so a pair that does not match the type
     * throws ClassCastException on whichever thread runs this. Any type without a branch falls to
     * the else branch, which expects a ShoppingListFragment.
     */
    override fun run() {
        when (type) {
                // Clears the spinner and paging flag before posting, so the UI leaves its loading
                // state even if the error is only logged; binding and activityClassName must be
                // non-null here.
                8 -> {
                    target as UserDishesFragment
                    argument as Throwable
                    target.binding!!.swipeRefreshLayout.isRefreshing = false
                    target.loadingMore = false
                    EventBus.campaignBus.post(ErrorWrap(target.activityClassName!!, argument, ICookUtils.isNetworkAvailable(target.requireContext())))
                }
                // Resets three loading flags, including the controller's, then reports the
                // failure.
                9 -> {
                    target as UserFollowerFragment
                    argument as UserFollowingVM.UserFollowingResponse
                    target.binding!!.swipeRefreshLayout.isRefreshing = false
                    target.loadingMore = false
                    target.controller.isLoadingMore = false
                    // The argument must be the FetchFailed subtype, because only its error is
                    // read; any other UserFollowingResponse fails this second cast.
                    EventBus.campaignBus.post(ErrorWrap(target.activityName!!, (argument as UserFollowingVM.UserFollowingResponse.FetchFailed).error, ICookUtils.isNetworkAvailable(target.requireContext())))
                }
                // Same steps as code 9, for the following list instead of the follower list.
                10 -> {
                    target as UserFollowingFragment
                    argument as UserFollowingVM.UserFollowingResponse
                    target.binding!!.swipeRefreshLayout.isRefreshing = false
                    target.loadingMore = false
                    target.controller.isLoadingMore = false
                    EventBus.campaignBus.post(ErrorWrap(target.activityName!!, (argument as UserFollowingVM.UserFollowingResponse.FetchFailed).error, ICookUtils.isNetworkAvailable(target.requireContext())))
                }
                // Reports the error only, touching no refresh or paging state.
                11 -> {
                    target as UserPageFragment
                    argument as UserPageVM.UserPageResponse
                    // Uses the nullable context, so a fragment no longer attached to a context
                    // posts nothing instead of throwing.
                    val context = target.context
                    if (context != null) {
                        EventBus.campaignBus.post(ErrorWrap("UserPageFragment", (argument as UserPageVM.UserPageResponse.InfoError).throwable, ICookUtils.isNetworkAvailable(context)))
                    }
                }
                // Passes the query text unchanged to the view model.
                12 -> {
                    target as UserPageFragment
                    argument as String
                    target.viewModel.onSearchQueryChanged(argument)
                }
                13 -> {
                    target as UserRecipeFragment
                    argument as Throwable
                    // Safe calls here let a missing binding skip the spinner reset, unlike code 8.
                    target.binding?.swipeRefreshLayout?.isRefreshing = false
                    EventBus.campaignBus.post(ErrorWrap(target.activityName!!, argument, ICookUtils.isNetworkAvailable(target.context)))
                }
                // The argument is the list of chips to lay out.
                14 -> {
                    target as KeywordChipsView
                    argument as List<*>
                    // A width of 0 means the view is not measured yet, so nothing is laid out and
                    // lastWidth keeps its value. With width 720, lastWidth becomes 720 and the
                    // chips are laid out across 720.
                    with(target.width) {
                        if (this > 0) {
                            target.lastWidth = this
                            @Suppress("UNCHECKED_CAST")
                            target.layoutChips(this, argument as List<KeywordDisplayItem>)
                        }
                    }
                }
                // Delivers a loaded Typeface to a waiting font callback.
                19 -> {
                    (target as ResourcesCompat.FontCallback).onFontRetrieved(argument as Typeface)
                }
                else -> {
                    // The argument is the View whose keyboard is hidden.
                    target as ShoppingListFragment
                    target.hideKeyboard(argument as View)
                }
            }
    }
}
