/*
 * Exercises the author and product result fragments against StandInServer. show hosts any fragment
 * in a bare AppCompatActivity and passes the query under the "query" argument. Other tests go
 * through SearchAuthorActivity and SearchEntryActivity so that the screens create the fragment
 * themselves. waitFor drains the main looper between short sleeps, and the assertions then check
 * rows, the paging flags, the error bus and started intents.
 */
package com.dalnorix.icook.search

import android.os.Looper
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import androidx.core.os.bundleOf
import com.dalnorix.icook.R
import com.dalnorix.icook.error.errorpage.ErrorWrap
import com.dalnorix.icook.hybrid.HybridActivity
import com.dalnorix.icook.utils.EventBus
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import stubs.server.StandInServer

/** Searching users and products shows the server's matches, through the result fragments and their controllers. */
@RunWith(RobolectricTestRunner::class)
class SearchUsersAndProductsScreenTest {

    @Before
    fun setUp() {
        StandInServer.start()
    }

    /**
     * At most 200 rounds of 25 ms, about five seconds. It returns silently on timeout, leaving the
     * next assertion to report the failure.
     */
    private fun waitFor(done: () -> Boolean) {
        repeat(200) {
            shadowOf(Looper.getMainLooper()).idle()
            if (done()) return
            Thread.sleep(25)
        }
    }

    private fun <F : androidx.fragment.app.Fragment> show(fragment: F, query: String): F {
        val controller = Robolectric.buildActivity(AppCompatActivity::class.java)
        // The theme is set before setup so it is already in place when the activity is created and
        // the fragment inflates.
        controller.get().setTheme(R.style.AppTheme)
        val activity = controller.setup().get()
        // Arguments are set before the fragment is added.
        fragment.arguments = bundleOf("query" to query)
        // commitNow runs the transaction synchronously, so binding is available when show returns.
        activity.supportFragmentManager.beginTransaction().add(android.R.id.content, fragment).commitNow()
        return fragment
    }

    private fun search(query: String) = show(SearchAuthorFragment(), query)

    @Test
    fun aUserSearchListsTheMatchingCooks() {
        val fragment = search("tomas")
        val list = fragment.binding!!.followerRecyclerView
        waitFor { list.childCount > 0 }
        // The server holds exactly one cook matching "tomas".
        assertEquals(1, list.adapter!!.itemCount)
        assertEquals("Tomas", list.getChildAt(0).findViewById<TextView>(R.id.text_user)!!.text.toString())
        // Every match arrived on the first page, so paging stops.
        assertFalse(fragment.hasMore)
    }

    @Test
    fun typingInTheAuthorSearchScreenListsTheMatchingCooks() {
        val screen = Robolectric.buildActivity(SearchAuthorActivity::class.java).setup()
        // The padded text checks the trimming asserted below. The fragment can appear after the
        // text change is handled, hence the wait.
        screen.get().binding.searchEdit.setText(" tomas ")
        waitFor { screen.get().supportFragmentManager.findFragmentById(R.id.simple_fragment) != null }
        val fragment = screen.get().supportFragmentManager.findFragmentById(R.id.simple_fragment) as SearchAuthorFragment
        // The query goes out trimmed.
        assertEquals("tomas", fragment.arguments!!.getString("query"))
        val list = fragment.binding!!.followerRecyclerView
        waitFor { list.childCount > 0 }
        assertEquals("Tomas", list.getChildAt(0).findViewById<TextView>(R.id.text_user)!!.text.toString())
        screen.pause().stop().destroy()
    }

    @Test
    fun aLoadErrorAfterTwoAuthorSearchesShowsOneErrorPage() {
        val screen = Robolectric.buildActivity(SearchAuthorActivity::class.java).setup()
        // Two searches in a row, so the screen could have stacked two fragments before the error
        // arrives.
        screen.get().binding.searchEdit.setText("tom")
        screen.get().binding.searchEdit.setText("tomas")
        shadowOf(Looper.getMainLooper()).idle()
        // A load failure is simulated by posting an ErrorWrap tagged with the fragment's name on
        // campaignBus.
        EventBus.campaignBus.post(ErrorWrap("SearchAuthorFragment", java.io.IOException("offline"), false))
        shadowOf(Looper.getMainLooper()).idle()
        // One Back leaves the error page.
        assertEquals(1, screen.get().supportFragmentManager.backStackEntryCount)
        screen.pause().stop().destroy()
    }

    @Test
    fun theSearchEntrysAuthorTabOpensTheAuthorSearchForTheName() {
        val entry = Robolectric.buildActivity(SearchEntryActivity::class.java).setup().get()
        // The author tab is selected first so the name field and the search button act as an
        // author search.
        entry.requireViewById<TextView>(R.id.tab_author).performClick()
        entry.requireViewById<TextView>(R.id.edit_text_keyword_author).text = "tomas"
        entry.requireViewById<TextView>(R.id.btn_search).performClick()
        // The click starts the activity synchronously, so no wait is needed before reading it.
        val started = shadowOf(entry).nextStartedActivity
        val screen = Robolectric.buildActivity(SearchAuthorActivity::class.java, started).setup()
        waitFor { screen.get().supportFragmentManager.findFragmentById(R.id.simple_fragment) != null }
        val fragment = screen.get().supportFragmentManager.findFragmentById(R.id.simple_fragment) as SearchAuthorFragment
        assertEquals("tomas", fragment.arguments!!.getString("query"))
        screen.pause().stop().destroy()
    }

    @Test
    fun aQueryNobodyMatchesEndsPagingWithAnEmptyList() {
        val fragment = search("nobody-here")
        // page moves past 1 once the first response is handled, which marks the end of the load
        // even when nothing matched.
        waitFor { fragment.page > 1 }
        assertEquals(0, fragment.users.size)
        assertFalse(fragment.hasMore)
    }

    @Test
    fun aProductSearchListsTheMatchingSkus() {
        val fragment = show(SearchProductFragment(), "wok")
        val list = fragment.binding!!.recyclerView
        waitFor { list.childCount > 0 }
        assertEquals(1, list.adapter!!.itemCount)
        assertEquals("Carbon steel wok", list.getChildAt(0).findViewById<TextView>(R.id.text_product_name)!!.text.toString())
        // One product is all the server has for "wok", so no further page is requested.
        assertFalse(fragment.canLoadMore)

        // The row opens the product's market page.
        list.getChildAt(0).performClick()
        // Clicking the row starts HybridActivity with the product page address in the "url" extra.
        val opened = shadowOf(fragment.requireActivity()).nextStartedActivity
        assertEquals(HybridActivity::class.java.name, opened.component!!.className)
        assertTrue(opened.getStringExtra("url")!!.startsWith("https://market.shop.example/products/"))
    }
}
