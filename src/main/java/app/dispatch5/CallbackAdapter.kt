/*
 * Wraps a single target object so it can serve as an RxJava consumer, predicate, action and
 * bifunction, a tab configuration strategy, a refresh listener and a connection callback. Each
 * interface method casts target to the one type it needs, so the wrong target type throws
 * ClassCastException. Only accept and onRefresh look at kind. The other methods ignore it and
 * always use the same target type.
 */
package app.dispatch5

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import app.brand.click.BrandsResultHandler
import app.callbacks6.UnitAdviseHandler
import app.koin.definitions.DefinitionDispatcher2
import app.market.MarketTabCallback
import app.market.TabMarketCallback
import app.market.binding.MarketHomeCallback
import app.market.binding.MarketItemGridResultHandler
import app.shopping.functions.MultiFunction
import com.google.android.material.tabs.TabLayout
import com.google.android.material.tabs.TabLayoutMediator
import com.dalnorix.icook.R
import com.dalnorix.icook.brand.BrandsFragment
import com.dalnorix.icook.market.TabMarketFragment
import com.dalnorix.icook.market.list.MarketHomeItemGridFragment
import com.dalnorix.icook.shop.ShoppingListItemVM
import com.dalnorix.icook.shop.UnitSuggestionEvent
import com.smaato.sdk.core.network.ConnectionStatusWatcher
import com.smaato.sdk.core.network.NetworkStateMonitor
import io.reactivex.functions.Action
import io.reactivex.functions.BiFunction
import io.reactivex.functions.Consumer
import io.reactivex.functions.Predicate

// One adapter for many callback types; kind selects how target is used.
class CallbackAdapter(val target: Any, val kind: Int) :
    Consumer<Any?>, Predicate<Any>, Action, BiFunction<Any, Any, Int>,
    TabLayoutMediator.TabConfigurationStrategy, SwipeRefreshLayout.OnRefreshListener,
    ConnectionStatusWatcher.Callback {

    /**
     * Position 0 gets the home page label and position n gets categories[n - 1], so position 3
     * reads categories[2]. The category list must therefore have at least one fewer entry than
     * there are tabs. When productListAdapter is null, the block yields null and that null is
     * passed to the tab.
     */
    override fun onConfigureTab(tab: TabLayout.Tab, position: Int) {
        tab.a((target as TabMarketFragment).run {
            productListAdapter?.run {
                if (position == 0) {
                    context.getString(R.string.home_page)
                } else {
                    marketTabVM.categories[position - 1].name
                }
            }
        })
    }

    override fun accept(t: Any?) {
        // Kinds are grouped by handler type. Any kind not listed, such as 2 or 5, is treated like
        // 27 and casts to MarketItemGridResultHandler.
        when (kind) {
            0, 3 -> (target as FunctionHandler).invoke(t)
            1, 4, 12, 15, 18 -> (target as MultiFunction).invoke(t)
            7,8 -> (target as UnitAdviseHandler).invoke(t)
            21, 22 -> (target as BrandsResultHandler).invoke(t)
            25, 26 -> (target as MarketHomeCallback).invoke(t)
            27 -> (target as MarketItemGridResultHandler).invoke(t)
            10, 11, 14, 9 -> (target as MarketTabCallback).invoke(t)
            20 -> (target as TabMarketCallback).invoke(t)
            else -> (target as MarketItemGridResultHandler).invoke(t)
        }
    }

    /**
     * The MultiFunction result must be a Boolean, or the cast throws.
     */
    override fun test(t: Any): Boolean = (target as MultiFunction).invoke(t) as Boolean

    /**
     * The dispatcher's result must be an Int, or the cast throws.
     */
    override fun apply(t1: Any, t2: Any): Int = (target as DefinitionDispatcher2).invoke(t1, t2) as Int

    override fun onConnectionStateChanged() =
        NetworkStateMonitor.a(target as NetworkStateMonitor)

    override fun run() {
        (target as ShoppingListItemVM).run {
            // The same NotifyDataChanged value goes to both event fields, the selection one first.
            unitSelectionEvents.k(UnitSuggestionEvent.NotifyDataChanged)
            unitSuggestionEvents.k(UnitSuggestionEvent.NotifyDataChanged)
        }
    }

    override fun onRefresh() {
        when (kind) {
            23 -> (target as BrandsFragment).run {
                resetState()
                // The state is reset every time, but brands are reloaded only while the fragment
                // is resumed.
                if (isResumed) loadBrands()
            }
            else -> (target as MarketHomeItemGridFragment).viewModel.run {
                // lastResult is cleared first, so loadPage(true) starts with no earlier result.
                lastResult = null
                loadPage(true)
            }
        }
    }
}
