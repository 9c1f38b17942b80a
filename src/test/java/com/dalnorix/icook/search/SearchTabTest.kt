/*
 * Drives the search screens under Robolectric against StandInServer, which is started before each
 * test, while the Koin graph supplies the service and the keyword DAO. Each test builds
 * SearchEditActivity or SearchEntryActivity, types into a search box, and then polls with
 * waitUntil or firstSuggestion. Polling alternates short sleeps with draining the main looper, so
 * background network and database work can post its results back to the UI. The assertions follow
 * the data from the hot-keyword chips to the autocomplete child fragment, its Epoxy models and
 * laid-out rows, and finally to the started result activity's intent extras. Most tests destroy
 * their activities and idle the looper at the end.
 */
package com.dalnorix.icook.search

import android.os.Looper
import android.view.View
import android.view.inputmethod.EditorInfo
import android.widget.EditText
import androidx.fragment.app.FragmentManager
import androidx.recyclerview.widget.RecyclerView
import com.dalnorix.icook.R
import com.dalnorix.icook.mijia.alarm.KeywordRecipeDao
import com.dalnorix.icook.network.ICookService
import com.dalnorix.icook.search.modelview.AutoCompleteItemView
import com.dalnorix.icook.search.modelview.AutoCompleteItemViewModel_
import com.dalnorix.icook.search.modelview.AutoCompletePromoItemViewModel_
import com.dalnorix.icook.search.view.MultiLineTagGroup
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.GlobalContext
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import stubs.server.StandInServer

/** Through the SEARCH tab: SearchRecipeFragment in its host activity against the stand-in server. */
@RunWith(RobolectricTestRunner::class)
class SearchTabTest {

    /**
     * A getter rather than a stored value, so each access reads whatever Koin instance
     * GlobalContext holds at that moment.
     */
    private val koin get() = GlobalContext.get()

    @Before
    fun setUp() {
        StandInServer.start()
    }

    /**
     * Polls for up to 10 seconds. On timeout it does not hang; the final assertTrue fails with the
     * message in what. The condition is evaluated once more at the assert, so a condition that
     * turns true just at the deadline still passes.
     */
    private fun waitUntil(what: String, condition: () -> Boolean) {
        val end = System.currentTimeMillis() + 10_000
        while (!condition() && System.currentTimeMillis() < end) {
            // The sleep gives background threads time to run, and idle then executes whatever they
            // posted to the paused main looper.
            Thread.sleep(50)
            shadowOf(Looper.getMainLooper()).idle()
        }
        assertTrue(what, condition())
    }

    @Test
    fun theTabShowsTheServersKeywordsAndASubmittedSearchReachesItsResults() {
        val hot = koin.get<ICookService>().getKeyWords().blockingGet().keywords.take(6)
        val host = Robolectric.buildActivity(SearchEditActivity::class.java).setup()
        // The activity hosts the tab under the tag "searchEdit". The cast throws if another
        // fragment holds that tag.
        val tab = host.get().supportFragmentManager.findFragmentByTag("searchEdit") as SearchRecipeFragment

        // The search home lists the server's hot keywords as chips.
        waitUntil("hot keywords shown") {
            tab.view?.findViewById<MultiLineTagGroup>(com.dalnorix.icook.R.id.tag_group)?.tags?.toList() == hot
        }

        // Typing a keyword opens the server's suggestions for it.
        tab.binding!!.editSearch.setText("egg")
        // Both parts are required because the AutoCompleteFragment can be in place before the
        // server's suggestions reach the view model.
        waitUntil("suggestions shown") {
            tab.childFragmentManager.findFragmentById(com.dalnorix.icook.R.id.simple_fragment) is AutoCompleteFragment &&
                tab.viewModel.autoCompleteOptions.isNotEmpty()
        }
        // all is true on an empty list, but the wait above has already ensured there is at least
        // one option.
        assertTrue(tab.viewModel.autoCompleteOptions.all { it.contains("egg", ignoreCase = true) })

        // Submitting from the keyboard opens the results for the keyword and keeps it as a recent search.
        tab.binding!!.editSearch.onEditorAction(EditorInfo.IME_ACTION_SEARCH)
        // peekNextStartedActivity leaves the intent queued; nextStartedActivity on the next line
        // consumes it.
        waitUntil("result screen started") { shadowOf(host.get()).peekNextStartedActivity() != null }
        val started = shadowOf(host.get()).nextStartedActivity
        assertEquals(SearchResultPagerActivity::class.java.name, started.component!!.className)
        assertEquals("egg", started.getStringExtra("recipeQuery"))
        val dao = koin.get<KeywordRecipeDao>()
        // The keyword is written in the background, so it is polled rather than checked once. The
        // DAO call runs on Dispatchers.IO inside runBlocking.
        waitUntil("keyword stored") { runBlocking(Dispatchers.IO) { dao.retrieveList().any { it.title == "egg" } } }

        // Building the result activity from the captured intent gives it the same recipeQuery
        // extra, which it shows in messageText.
        val results = Robolectric.buildActivity(SearchResultPagerActivity::class.java, started).setup()
        assertEquals("egg", results.get().binding.messageText.text.toString())
        results.pause().stop().destroy()
        host.pause().stop().destroy()
        shadowOf(Looper.getMainLooper()).idle()
    }

    @Test
    fun theAdvanceFilterPromoOpensTheFilterPanel() {
        val host = Robolectric.buildActivity(SearchEditActivity::class.java).setup()
        val tab = host.get().supportFragmentManager.findFragmentByTag("searchEdit") as SearchRecipeFragment
        tab.binding!!.editSearch.setText("egg")
        // A local function, so each poll re-reads the controller's current models. The safe casts
        // yield null until the child fragment, controller and adapter exist.
        fun promo() = (tab.childFragmentManager.findFragmentById(R.id.simple_fragment) as? AutoCompleteFragment)
            ?.controller?.adapter?.copyOfModels?.filterIsInstance<AutoCompletePromoItemViewModel_>()
            ?.firstOrNull { it.promoType == AutoCompletePromoType.ADVANCE_FILTER }
        waitUntil("advance filter promo shown") { promo() != null }
        // Calls the promo model's listener directly instead of clicking a laid-out row. The edit
        // box only fills the View parameter.
        promo()!!.onItemClick!!.onClick(tab.binding!!.editSearch)
        shadowOf(Looper.getMainLooper()).idle()
        assertEquals(View.VISIBLE, tab.binding!!.layoutAdvanceFilter.visibility)
        host.pause().stop().destroy()
        shadowOf(Looper.getMainLooper()).idle()
    }

    /** The first suggestion row that the autocomplete list in [fragments] shows, once it is laid out. */
    private fun firstSuggestion(fragments: FragmentManager): AutoCompleteItemView {
        // Finds the first plain suggestion model and skips promo models. For example, models
        // [promo, item, item] give index 1. The index is -1 when there is no such model or no
        // fragment yet.
        var row: AutoCompleteItemView? = null
        waitUntil("a suggestion row shown") {
            val list = fragments.findFragmentById(R.id.simple_fragment) as? AutoCompleteFragment
            val index = list?.controller?.adapter?.copyOfModels?.indexOfFirst { it is AutoCompleteItemViewModel_ } ?: -1
            val recycler = list?.view?.findViewById<RecyclerView>(R.id.search_recycler_view)
            // Scrolling on each poll lets the next layout pass bind the row. If index is -1,
            // findViewHolderForAdapterPosition returns null and the wait continues.
            if (index >= 0) recycler!!.scrollToPosition(index)
            row = recycler?.findViewHolderForAdapterPosition(index)?.itemView as? AutoCompleteItemView
            row != null
        }
        return row!!
    }

    @Test
    fun aSuggestionsArrowFillsTheBoxAndItsRowSearchesIt() {
        val host = Robolectric.buildActivity(SearchEditActivity::class.java).setup()
        val tab = host.get().supportFragmentManager.findFragmentByTag("searchEdit") as SearchRecipeFragment
        tab.binding!!.editSearch.setText("egg")
        val row = firstSuggestion(tab.childFragmentManager)

        row.binding.buttonAppend.performClick()
        shadowOf(Looper.getMainLooper()).idle()
        assertEquals(row.result, tab.binding!!.editSearch.text.toString())
        assertEquals(null, shadowOf(host.get()).peekNextStartedActivity())

        // A click on the row itself searches the suggestion's result text.
        row.performClick()
        waitUntil("result screen started") { shadowOf(host.get()).peekNextStartedActivity() != null }
        assertEquals(row.result, shadowOf(host.get()).nextStartedActivity.getStringExtra("recipeQuery"))
        host.pause().stop().destroy()
        shadowOf(Looper.getMainLooper()).idle()
    }

    @Test
    fun theSearchEntrysIngredientSuggestionGoesToItsFieldAndARecipeSuggestionIsSearched() {
        val entry = Robolectric.buildActivity(SearchEntryActivity::class.java).setup()
        val ingredients = entry.get().requireViewById<EditText>(R.id.edit_text_keyword_ingredient)
        // The ingredient field is focused before typing, so the suggestion list belongs to it.
        ingredients.requestFocus()
        ingredients.setText("mil")
        val ingredient = firstSuggestion(entry.get().supportFragmentManager)
        ingredient.performClick()
        shadowOf(Looper.getMainLooper()).idle()
        // A picked ingredient is written back followed by a comma, e.g. result "milk" gives
        // "milk,".
        assertEquals("${ingredient.result},", ingredients.text.toString())

        entry.pause().stop().destroy()

        // A fresh entry screen, so the ingredient field's state from the first half does not carry
        // over.
        val next = Robolectric.buildActivity(SearchEntryActivity::class.java).setup().get()
        next.requireViewById<EditText>(R.id.edit_text_keyword_recipe).setText("egg")
        val suggestion = firstSuggestion(next.supportFragmentManager)
        suggestion.performClick()
        waitUntil("result screen started") { shadowOf(next).peekNextStartedActivity() != null }
        assertEquals(suggestion.result, shadowOf(next).nextStartedActivity.getStringExtra("recipeQuery"))
        shadowOf(Looper.getMainLooper()).idle()
    }
}
