/*
 * Places TabMarketFragment in a bare FragmentActivity with commitNow and binds its layout through
 * LayoutTabMarketBinding. It then polls with waitFor while the fragment's loads from StandInServer
 * reach the views. One test reads the tab labels and walks the Epoxy models of the child
 * MarketHomeItemGridFragment for bestseller names. The other clicks the search action, builds
 * SearchProductActivity from the intent that click recorded, and types a query. Each test ends by
 * pausing, stopping and destroying its activities and idling the looper, so pending main-thread
 * work runs before the next test.
 */
package com.dalnorix.icook.market

import android.os.Looper
import android.widget.TextView
import androidx.fragment.app.FragmentActivity
import com.airbnb.epoxy.CarouselModel_
import com.airbnb.epoxy.EpoxyControllerAdapter
import com.dalnorix.icook.R
import com.dalnorix.icook.databinding.LayoutTabMarketBinding
import com.dalnorix.icook.market.list.MarketHomeItemGridFragment
import com.dalnorix.icook.market.view.MarketHotItemViewModel_
import com.dalnorix.icook.search.SearchProductActivity
import com.dalnorix.icook.search.SearchProductFragment
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import stubs.server.StandInServer

/** The MARKET tab, hosted in an activity, shows the market home's products and the categories from the server. */
@RunWith(RobolectricTestRunner::class)
class TabMarketFragmentTest {

    /**
     * Sleeps 20 ms and idles the main looper on each round, so results posted from background
     * threads get delivered. It gives up after 10 seconds without throwing, which leaves the next
     * assertion to report the failure.
     */
    private fun waitFor(done: () -> Boolean) {
        val deadline = System.currentTimeMillis() + 10000
        while (!done() && System.currentTimeMillis() < deadline) {
            Thread.sleep(20)
            shadowOf(Looper.getMainLooper()).idle()
        }
    }

    @Test
    fun theMarketTabShowsTheHomeProductsAndCategories() {
        StandInServer.start()
        val host = Robolectric.buildActivity(FragmentActivity::class.java).setup()
        // MainTab instantiates each tab from its class.
        val tab = TabMarketFragment::class.java.getDeclaredConstructor().newInstance()
        // commitNow attaches the fragment synchronously, so once the looper is idled requireView
        // has a view to bind.
        host.get().supportFragmentManager.beginTransaction().add(android.R.id.content, tab).commitNow()
        shadowOf(Looper.getMainLooper()).idle()
        val binding = LayoutTabMarketBinding.bind(tab.requireView())

        // The category tabs: the home page first, then the server's categories.
        waitFor { binding.tabs.tabCount == 3 }
        // The first label is read from a string resource through the fragment, so the comparison
        // holds in whatever locale the test runs.
        assertEquals(
            listOf(tab.getString(R.string.home_page), "Pantry", "Kitchen tools"),
            (0 until binding.tabs.tabCount).map { binding.tabs.getTabAt(it)!!.text.toString() }
        )

        // Page 0: the market home, its bestsellers carousel holding the server's products.
        waitFor { tab.childFragmentManager.fragments.any { it is MarketHomeItemGridFragment } }
        // single() fails if the pager has created no home grid, or more than one, by this point.
        val home = tab.childFragmentManager.fragments.filterIsInstance<MarketHomeItemGridFragment>().single()
        // Flattens each CarouselModel_'s inner models and keeps the product names of
        // MarketHotItemViewModel_ items. copyOfModels is a snapshot, so this is re-evaluated on
        // every waitFor poll.
        fun hotProducts() = (home.binding!!.recyclerView.adapter as EpoxyControllerAdapter).copyOfModels
            .filterIsInstance<CarouselModel_>().flatMap { it.models() }
            .filterIsInstance<MarketHotItemViewModel_>().map { it.product.name }
        waitFor { hotProducts().isNotEmpty() }
        // The whole name list is passed as the assertion message, so a failure shows which
        // products were present.
        assertTrue(hotProducts().toString(), hotProducts().contains("Soy sauce 500 ml"))

        host.pause().stop().destroy()
        shadowOf(Looper.getMainLooper()).idle()
    }

    @Test
    fun theSearchIconOpensTheProductSearchWhichListsTheMatches() {
        StandInServer.start()
        val host = Robolectric.buildActivity(FragmentActivity::class.java).setup()
        val tab = TabMarketFragment::class.java.getDeclaredConstructor().newInstance()
        host.get().supportFragmentManager.beginTransaction().add(android.R.id.content, tab).commitNow()
        // In Robolectric the click only records the intent on the shadow activity; nothing starts
        // until the test builds that activity itself.
        LayoutTabMarketBinding.bind(tab.requireView()).actionSearch.performClick()
        shadowOf(Looper.getMainLooper()).idle()
        val started = shadowOf(host.get()).nextStartedActivity
        assertEquals(SearchProductActivity::class.java.name, started.component!!.className)

        // Building from the captured intent keeps whatever extras the tab put on it.
        val search = Robolectric.buildActivity(SearchProductActivity::class.java, started).setup()
        // The padded query is still expected to return the wok product as the first row.
        search.get().binding.searchEdit.setText(" wok ")
        shadowOf(Looper.getMainLooper()).idle()
        val results = search.get().supportFragmentManager.findFragmentById(R.id.simple_fragment) as SearchProductFragment
        val list = results.binding!!.recyclerView
        // childCount counts only laid-out rows, so this waits until the results are both fetched
        // and bound.
        waitFor { list.childCount > 0 }
        // Only the first row is checked, so the expected product has to come first in the results.
        assertEquals("Carbon steel wok", list.getChildAt(0).findViewById<TextView>(R.id.text_product_name)!!.text.toString())
        search.pause().stop().destroy()
        // The search activity is torn down before the activity that launched it, the reverse of
        // the order they were created in.
        host.pause().stop().destroy()
        shadowOf(Looper.getMainLooper()).idle()
    }
}
