/*
 * Adapts one wrapped target object to five callback interfaces (RxJava Consumer, Predicate and
 * Action, a TabLayoutMediator tab strategy and a swipe-to-refresh listener), so a single class can
 * be handed to any of those APIs. The integer kind, fixed at construction, decides inside accept
 * and test which handler type the target is cast to. onConfigureTab, onRefresh and run instead
 * assume a fixed target type, and onRefresh also branches on kind 11. A target that does not match
 * its kind fails with a ClassCastException only when the callback fires, not when the router is
 * built.
 */
package app.homepage

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import app.eventhandler.UiEventHandler
import app.feed.callbacks.FeedEventHandler
import app.feed.callbacks.FeedResultHandler
import app.listeners.SwitchLambda
import com.google.android.material.tabs.TabLayout
import com.google.android.material.tabs.TabLayoutMediator
import com.dalnorix.icook.R
import com.dalnorix.icook.comment.RxEventHandler
import com.dalnorix.icook.feed.FeedFragment
import com.dalnorix.icook.feed.FeedVM
import com.dalnorix.icook.recipelist.HomepageFragment
import com.dalnorix.icook.recipelist.TabRecipesFragment
import io.reactivex.functions.Action
import io.reactivex.functions.Consumer
import io.reactivex.functions.Predicate

/** Routes each callback to the wrapped target; [kind] selects which target type and behaviour apply. */
class CallbackRouter(val target: Any, val kind: Int) :
    Consumer<Any?>,
    Predicate<Any?>,
    TabLayoutMediator.TabConfigurationStrategy,
    SwipeRefreshLayout.OnRefreshListener, Action {
    override fun accept(p0: Any?) {
        // Kinds that are not listed, such as 1, 2 and 6, fall through to the RxEventHandler
        // branch. Many listed kinds cast to the same type, so kinds 4, 8 and 24, for example,
        // behave exactly like the else branch. The handler's return value is discarded.
        when (kind) {
            0 -> (target as ConsumerCallback).invoke(p0)
            3 -> (target as TabRecipesEventHandler).invoke(p0)
            4 -> (target as RxEventHandler).invoke(p0)
            5 -> (target as TabRecipesEventHandler).invoke(p0)
            7 -> (target as SwitchLambda).invoke(p0)
            8 -> (target as RxEventHandler).invoke(p0)
            14 -> (target as FeedEventHandler).invoke(p0).also { FeedFragment.loadRelay }
            15 -> (target as RxEventHandler).invoke(p0).also { FeedFragment.loadRelay }
            16 -> (target as FeedEventHandler).invoke(p0).also { FeedFragment.loadRelay }
            17 -> (target as RxEventHandler).invoke(p0).also { FeedFragment.loadRelay }
            18 -> (target as FeedEventHandler).invoke(p0).also { FeedFragment.loadRelay }
            20 -> (target as RxEventHandler).invoke(p0).also { FeedFragment.loadRelay }
            21 -> (target as FeedEventHandler).invoke(p0).also { FeedFragment.loadRelay }
            22 -> (target as RxEventHandler).invoke(p0).also { FeedFragment.loadRelay }
            24 -> (target as RxEventHandler).invoke(p0)
            25 -> (target as UiEventHandler).invoke(p0)
            26 -> (target as FeedResultHandler).invoke(p0)
            27 -> (target as FeedResultHandler).invoke(p0)
            else -> (target as RxEventHandler).invoke(p0)
        }
    }

    /**
     * Works only when target is a TabRecipesFragment. Position 0 gets the recipes label and every
     * other position gets the VIP label. If the adapter or its context is null, the tab text is
     * set to null.
     */
    override fun onConfigureTab(tab: TabLayout.Tab, position: Int) {
        val adapter = (target as TabRecipesFragment).adapter
        tab.setText(
            when (position) {
                0 -> adapter?.context?.getString(R.string.recipes)
                else -> adapter?.context?.getString(R.string.vip)
            }
        )
    }

    /**
     * The RxEventHandler's result is cast to Boolean, so the wrapped handler must return a Boolean
     * for every input or the filter throws. Kinds 1 and 6 and all others reach the same handler
     * type.
     */
    override fun test(p0: Any): Boolean {
        return when (kind) {
            1 -> (target as RxEventHandler).invoke(p0) as Boolean
            6 -> (target as RxEventHandler).invoke(p0) as Boolean
            else -> ((target as RxEventHandler).invoke(p0) as Boolean).also { FeedFragment.loadRelay }
        }
    }

    /**
     * Kind 11 refreshes the home feed (a HomepageFragment); for any other kind the target must be
     * a FeedFragment.
     */
    override fun onRefresh() {
        // Kind 11 is the home feed's pull-to-refresh: paging starts over from the first page, and
        // the feed's response ends the spinner.
        if (kind == 11) {
            val fragment = target as HomepageFragment
            val vm = fragment.homepageViewModel
            // isRefreshing is set to false before the reload is started, not after it completes.
            vm.isRefreshing.set(false)
            // All paging state is cleared before loadHomepage is called, so the new request sees a
            // null cursor, an empty item list and canLoadMore set to true. A null adModelPool is
            // simply skipped.
            vm.adModelPool?.clear()
            vm.pageCursor = null
            vm.items.clear()
            fragment.canLoadMore = true
            vm.loadHomepage(true)
            return
        }
        (target as FeedFragment).also { FeedFragment.loadRelay }.reloadFeed()
    }

    /**
     * Meaningful only for a FeedVM target, whatever the kind. It marks the current request as
     * finished by setting requesting to false.
     */
    override fun run() {
        (target as FeedVM).requesting.set(false)
    }
}
