/*
 * Routes feed events into a FeedFragment. Each instance is a one-argument function, and its type,
 * fixed at construction, says how to read the argument: 0 a wrapped recipe item view event, 1 a
 * HistoryEvent, 2 and 3 a reload, 4 a FeedVM.FeedPageData, 5 a FollowingStatus, and any other a
 * login source string. Arguments are cast without checks, so an argument that does not match the
 * type throws. Page data updates the fragment's controller and its hasMore and isLoadingMore
 * flags, then always stops the refresh spinner and clears the loading-more state.
 */
package app.feed.callbacks

import android.content.Intent
import android.widget.Toast
import com.dalnorix.icook.EventWraper
import com.dalnorix.icook.R
import com.dalnorix.icook.activities.BaseActivity
import com.dalnorix.icook.activities.BaseActivity.Companion.showPermissionDialog
import com.dalnorix.icook.collections.CollectionShareListActivity
import com.dalnorix.icook.error.errorpage.ErrorWrap
import com.dalnorix.icook.feed.FeedFragment
import com.dalnorix.icook.feed.FeedVM
import com.dalnorix.icook.history.HistoryActivity
import com.dalnorix.icook.history.HistoryEvent
import com.dalnorix.icook.identity.SignInUpUtils
import com.dalnorix.icook.models.FollowingStatus
import com.dalnorix.icook.models.Recipe
import com.dalnorix.icook.models.User
import com.dalnorix.icook.notification.permission.NotificationPermissionEntry
import com.dalnorix.icook.recipe.RecipeDetailActivity
import com.dalnorix.icook.recipelist.RecipeItemMgr
import com.dalnorix.icook.recipelist.RecipeListType
import com.dalnorix.icook.utils.EventBus
import com.dalnorix.icook.utils.ICookUtils
import timber.log.Timber

/**
 * 多态 lambda 合并：按 `type` 分派到对应函数体。
 */
class FeedEventHandler(val fragment: FeedFragment, val type: Int) : (Any?) -> Unit {
    override fun invoke(p1: Any?) {
        when (type) {
            0 -> {
                // The event is taken out of its wrapper with consume(). When that yields null,
                // nothing is handled; otherwise the event goes to the recipe item handler tagged
                // as the FOLLOWING list.
                val event = (p1 as EventWraper<*>).consume() as RecipeItemMgr.RecipeItemViewEvent?
                if (event != null) {
                    fragment.recipeItemHandler.handleViewEvent(event, RecipeListType.FOLLOWING)
                }
            }
            1 -> handleHistoryEvent(p1 as HistoryEvent)
            // FeedVM has no refresh of its own: both reload through the fragment.
            2 -> fragment.reloadFeed()
            3 -> fragment.reloadFeed()
            4 -> handleFeedPageData(p1 as FeedVM.FeedPageData)
            // Passes false for this username. The HandleRecommendUser page data below makes the
            // same call with true.
            5 -> fragment.controller.handleRecommendUser(false, (p1 as FollowingStatus).username)
            else -> {
                // Any other type treats its argument as the login source and opens sign-in through
                // the child fragment manager.
                val source = p1 as String
                SignInUpUtils.showLogin(fragment.requireContext(), fragment.childFragmentManager, source)
            }
        }
    }

    /**
     * Launch events build explicit intents from the fragment's context; a history event of any
     * other kind is only logged.
     */
    private fun handleHistoryEvent(event: HistoryEvent) {
        when (event) {
            is HistoryEvent.SetItems -> fragment.controller.requestModelBuild()
            is HistoryEvent.LaunchCollectionShareList -> {
                val intent = Intent().setClass(fragment.requireContext(), CollectionShareListActivity::class.java)
                    .putExtra("hashId", event.hashId)
                fragment.startActivity(intent)
            }
            is HistoryEvent.LaunchRecipe -> {
                // The recipe screen receives both name and id as extras and opens without a
                // transition animation.
                val intent = Intent().setClass(fragment.requireContext(), RecipeDetailActivity::class.java)
                    .putExtra("recipe_name", event.recipeName)
                    .putExtra("recipe_id", event.recipeId)
                    .addFlags(Intent.FLAG_ACTIVITY_NO_ANIMATION)
                fragment.startActivity(intent)
            }
            is HistoryEvent.LaunchHistoryActivity -> {
                val context = fragment.requireContext()
                fragment.startActivity(Intent(context, HistoryActivity::class.java))
            }
            else -> Timber.d("Unknown event: $event")
        }
    }

    /**
     * Applies one page data value to the controller and fragment. Whichever branch runs, the lines
     * at the end reset the refresh and loading-more state.
     */
    private fun handleFeedPageData(data: FeedVM.FeedPageData) {
        when (data) {
            is FeedVM.FeedPageData.Users -> {
                // This handler only ever turns the hint on; a false value leaves the hint as it
                // was.
                if (data.isShowHintView) {
                    fragment.controller.showHintView(data.isShowHintView)
                }
                @Suppress("UNCHECKED_CAST")
                fragment.controller.setRecommendUsers(data.users as List<User>)
            }
            is FeedVM.FeedPageData.Recipes -> {
                if (data.isShowHintView) {
                    fragment.controller.showHintView(data.isShowHintView)
                }
                @Suppress("UNCHECKED_CAST")
                fragment.controller.setRecipes(data.recipes as List<Recipe>)
                // An end page stops further paging. Otherwise more pages may be requested, and
                // loading-more is cleared so the next request can start.
                if (data.isEnd) {
                    fragment.hasMore = false
                } else {
                    fragment.hasMore = true
                    fragment.isLoadingMore = false
                }
            }
            is FeedVM.FeedPageData.Error -> {
                val throwable = data.throwable
                val isConnected = ICookUtils.isNetworkAvailable(fragment.requireContext())
                // The error is posted under the parent fragment's class name, or under an empty
                // source when there is no parent, together with the current network availability.
                val source = fragment.parentFragment?.javaClass?.simpleName ?: ""
                EventBus.errorBus.post(ErrorWrap(source, throwable, isConnected))
            }
            is FeedVM.FeedPageData.HandleRecommendUser -> {
                (fragment.activity as? BaseActivity)?.showPermissionDialog(NotificationPermissionEntry.FOLLOW_AUTHOR)
                // A follow succeeded. The handler offers the notification permission dialog when
                // the host is a BaseActivity, shows a success toast, then updates the recommended
                // user with true.
                Toast.makeText(fragment.context, R.string.subscribe_success, Toast.LENGTH_SHORT).show()
                fragment.controller.handleRecommendUser(true, data.username)
            }
            is FeedVM.FeedPageData.ShowLoginDialog -> {
                SignInUpUtils.showLogin(fragment.requireContext(), fragment.childFragmentManager, data.entryPoing)
            }
            is FeedVM.FeedPageData.ShowToast -> {
                // A failed follow, posted by FeedResultHandler type 1, shows a retry toast.
                Toast.makeText(fragment.context, R.string.subscribe_error_please_retry, Toast.LENGTH_SHORT).show()
            }
        }
        // binding!! throws when the fragment's view binding is null, so page data has to arrive
        // while the fragment's view exists.
        fragment.binding!!.swipeRefreshLayout.isRefreshing = false
        fragment.isLoadingMore = false
        fragment.controller.isLoadingMore = false
    }
}
