package app.feed.callbacks

import android.content.Intent
import android.widget.Toast
import com.dalnorix.icook.EventWraper
import com.dalnorix.icook.R
import com.dalnorix.icook.activities.BaseActivity
import com.dalnorix.icook.collections.CollectionShareListActivity
import com.dalnorix.icook.error.errorpage.ErrorWrap
import com.dalnorix.icook.feed.FeedFragment
import com.dalnorix.icook.feed.FeedVM
import com.dalnorix.icook.history.HistoryActivity
import com.dalnorix.icook.history.HistoryEvent
import com.dalnorix.icook.identity.SignInUpUtils
import com.dalnorix.icook.models.FollowingStatus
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
    /**
     * The type picks the handler. Each branch casts p1 to the payload that handler expects, so a
     * type paired with the wrong payload throws ClassCastException.
     */
    override fun invoke(p1: Any?) {
        when (type) {
            0 -> {
                // A wrapper hands out its content once. Null means another observer already took
                // it, so the same event is never handled twice.
                val event = (p1 as EventWraper<*>).getContentIfNotHandled() as RecipeItemMgr.RecipeItemViewEvent?
                if (event != null) {
                    fragment.recipeItemLiveDataHandler.handleEvent(event, RecipeListType.FOLLOWING)
                }
            }
            1 -> handleHistoryEvent(p1 as HistoryEvent)
            2 -> fragment.viewModel.refresh()
            3 -> fragment.refreshFeed()
            4 -> handleFeedPageData(p1 as EventWraper<*>)
            // This passes false, while the follow-success path below passes true for the same
            // call.
            5 -> fragment.controller.handleRecommendUser(false, (p1 as FollowingStatus).username)
            else -> {
                val source = p1 as String
                SignInUpUtils.showSignInDialog(fragment.requireContext(), fragment.childFragmentManager, source)
                // An empty request is posted after the dialog is shown. The source string goes
                // only to the dialog.
                SignInUpUtils.signInRequests.accept("")
            }
        }
    }

    private fun handleHistoryEvent(event: HistoryEvent) {
        when (event) {
            is HistoryEvent.SetItems -> fragment.controller.requestModelBuild()
            is HistoryEvent.LaunchCollectionShareList -> {
                val intent = Intent().setClass(fragment.requireContext(), CollectionShareListActivity::class.java)
                    .putExtra("hashId", event.hashId)
                fragment.startActivity(intent)
            }
            is HistoryEvent.LaunchRecipe -> {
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
            else -> Timber.a("Unknown event: $event")
        }
    }

    private fun handleFeedPageData(wraper: EventWraper<*>) {
        // An already consumed wrapper returns here, which also skips the refresh and loading
        // resets at the end.
        val data = wraper.getContentIfNotHandled() as FeedVM.FeedPageData? ?: return
        when (data) {
            is FeedVM.FeedPageData.Users -> {
                // The hint is only ever turned on from here. A false flag leaves the current hint
                // state as it is.
                if (data.showHint) {
                    fragment.controller.showHintView(data.showHint)
                }
                fragment.controller.setRecommendUsers(data.users)
            }
            is FeedVM.FeedPageData.Recipes -> {
                if (data.showHint) {
                    fragment.controller.showHintView(data.showHint)
                }
                fragment.controller.setRecipes(data.recipes)
                // The last page disables load-more. In either case isLoadingMore is cleared again
                // at the end.
                if (data.isLastPage) {
                    fragment.canLoadMore = false
                } else {
                    fragment.canLoadMore = true
                    fragment.isLoadingMore = false
                }
            }
            is FeedVM.FeedPageData.Error -> {
                val throwable = data.throwable
                val isConnected = ICookUtils.isNetworkConnected(fragment.requireContext())
                // Without a parent fragment the error source is an empty string.
                val source = fragment.parentFragment?.javaClass?.simpleName ?: ""
                EventBus.post(ErrorWrap(source, throwable, isConnected))
            }
            is FeedVM.FeedPageData.HandleRecommendUser -> {
                (fragment.activity as? BaseActivity)?.requestNotificationPermission(NotificationPermissionEntry.FOLLOW_AUTHOR)
                Toast.makeText(fragment.context, R.string.subscribe_success, Toast.LENGTH_SHORT).show()
                fragment.controller.handleRecommendUser(true, data.username)
            }
            is FeedVM.FeedPageData.ShowLoginDialog -> {
                SignInUpUtils.showSignInDialog(fragment.requireContext(), fragment.childFragmentManager, "user_add_follow")
            }
            is FeedVM.FeedPageData.ShowToast -> {
                Toast.makeText(fragment.context, R.string.subscribe_error_please_retry, Toast.LENGTH_SHORT).show()
            }
        }
        // This runs for every consumed data type. The !! requires the view binding to still exist
        // when data arrives.
        fragment.binding!!.swipeRefreshLayout.isRefreshing = false
        fragment.isLoadingMore = false
        fragment.controller.setLoadingMore(false)
    }
}
