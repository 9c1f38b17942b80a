package com.dalnorix.icook.search

import android.os.Looper
import android.view.inputmethod.EditorInfo
import com.dalnorix.icook.mijia.alarm.KeywordRecipeDao
import com.dalnorix.icook.network.ICookService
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

    private val koin get() = GlobalContext.get()

    @Before
    fun setUp() {
        StandInServer.start()
    }

    private fun waitUntil(what: String, condition: () -> Boolean) {
        val end = System.currentTimeMillis() + 10_000
        while (!condition() && System.currentTimeMillis() < end) {
            Thread.sleep(50)
            shadowOf(Looper.getMainLooper()).idle()
        }
        assertTrue(what, condition())
    }

    @Test
    fun theTabShowsTheServersKeywordsAndASubmittedSearchReachesItsResults() {
        val hot = koin.get<ICookService>().getKeyWords().blockingGet().keywords.take(6)
        val host = Robolectric.buildActivity(SearchEditActivity::class.java).setup()
        val tab = host.get().supportFragmentManager.findFragmentByTag("searchEdit") as SearchRecipeFragment

        // The search home lists the server's hot keywords as chips.
        waitUntil("hot keywords shown") {
            tab.view?.findViewById<MultiLineTagGroup>(com.dalnorix.icook.R.id.tag_group)?.tags?.toList() == hot
        }

        // Typing a keyword opens the server's suggestions for it.
        tab.binding!!.editSearch.setText("egg")
        waitUntil("suggestions shown") {
            tab.childFragmentManager.findFragmentById(com.dalnorix.icook.R.id.simple_fragment) is AutoCompleteFragment &&
                tab.viewModel.autoCompleteOptions.isNotEmpty()
        }
        assertTrue(tab.viewModel.autoCompleteOptions.all { it.contains("egg", ignoreCase = true) })

        // Submitting from the keyboard opens the results for the keyword and keeps it as a recent search.
        tab.binding!!.editSearch.onEditorAction(EditorInfo.IME_ACTION_SEARCH)
        waitUntil("result screen started") { shadowOf(host.get()).peekNextStartedActivity() != null }
        val started = shadowOf(host.get()).nextStartedActivity
        assertEquals(SearchResultPagerActivity::class.java.name, started.component!!.className)
        assertEquals("egg", started.getStringExtra("recipeQuery"))
        val dao = koin.get<KeywordRecipeDao>()
        waitUntil("keyword stored") { runBlocking(Dispatchers.IO) { dao.retrieveList().any { it.title == "egg" } } }

        val results = Robolectric.buildActivity(SearchResultPagerActivity::class.java, started).setup()
        assertEquals("egg", results.get().binding.messageText.text.toString())
        results.pause().stop().destroy()
        host.pause().stop().destroy()
        shadowOf(Looper.getMainLooper()).idle()
    }
}
