/*
 * Robolectric tests for the recent-keyword histories, which are stored through Room DAOs and
 * SearchRecipeVM. They drive the view model, the DAOs, KeywordRecipeFragment,
 * KeywordIngredientFragment, SearchEntryActivity and SearchRecipeActivity. Two polling helpers
 * bridge the asynchronous database writes. awaitKeywords keeps re-fetching the view model's recipe
 * keywords until they match, and waitUntil pumps the main looper until a condition holds, then
 * asserts it with a message. The texts and shown helpers find on-screen text by walking the
 * window's view tree, so rows can be reached without knowing their ids.
 */
package com.dalnorix.icook.search

import android.app.AlertDialog
import android.content.DialogInterface
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.view.inputmethod.EditorInfo
import android.widget.EditText
import android.widget.TextView
import com.dalnorix.icook.R
import com.dalnorix.icook.mijia.alarm.KeywordIngredientDao
import androidx.fragment.app.FragmentActivity
import com.dalnorix.icook.mijia.alarm.KeywordRecipeDao
import org.json.JSONArray
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.welnedor.jsonstore.JSONObjDir
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.GlobalContext
import org.koin.androidx.viewmodel.ext.android.getViewModel
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.shadows.ShadowAlertDialog
import org.robolectric.Shadows.shadowOf
import java.util.Date
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.runBlocking

/**
 * Recent recipe and ingredient keywords, kept in Room through the app's SearchRecipeVM: the SEARCH tab's, the
 * search entry's and the recipe search screen's.
 */
@RunWith(RobolectricTestRunner::class)
class SearchKeywordsTest {

    /**
     * Captured once, when the test instance is built.
     */
    private val koin = GlobalContext.get()

    /**
     * Re-fetches on every round because writes finish on another thread; after 5 s it stops and
     * the final assertEquals reports any mismatch.
     */
    private fun awaitKeywords(vm: SearchRecipeVM, expected: List<String>) {
        val end = System.currentTimeMillis() + 5_000
        while (vm.storedRecipeKeywords.map { it.title } != expected && System.currentTimeMillis() < end) {
            vm.fetchStoredRecipeKeywords()
            Thread.sleep(50)
            shadowOf(Looper.getMainLooper()).idle()
        }
        assertEquals(expected, vm.storedRecipeKeywords.map { it.title })
    }

    @Test
    fun aSearchedKeywordIsAmongRecentSearchesWhenTheScreenComesBack() {
        // A view model taken straight from Koin, with no screen attached.
        val searching = koin.get<SearchRecipeVM>()
        // An empty keyword is not stored.
        searching.updateKeywords("", null)
        searching.updateKeywords("tofu", null)

        // A new view model, as a recreated screen gets, reads it back from the database.
        awaitKeywords(koin.get(), listOf("tofu"))
    }

    @Test
    fun recentSearchesKeepTheNewest30() = runBlocking(Dispatchers.IO) {
        val dao = koin.get<KeywordRecipeDao>()
        // Inserts 31 rows, k0 to k30, with times from 0 to 30 000 ms.
        for (i in 0..30) dao.insert(KeywordRecipe("k$i", Date(1_000L * i)))
        // Searching k0 again refreshes its time instead of adding a second row.
        dao.insert(KeywordRecipe("k0", Date(100_000)))

        val kept = dao.retrieveList().map { it.title }
        // There are 32 inserts, but k0 is replaced, which leaves 31 titles, and retrieveList
        // returns only 30. Ordered newest first by time, k0 (100 000) leads, then k30 and k29. k1
        // (1 000) is the oldest and drops off, so k2 (2 000) comes last.
        assertEquals(30, kept.size)
        assertEquals(listOf("k0", "k30", "k29"), kept.take(3))
        assertEquals("k2", kept.last())
    }

    @Test
    fun confirmingClearHistoryEmptiesTheRecentSearches() {
        val activity = Robolectric.buildActivity(FragmentActivity::class.java).setup().get()
        // Hosts the keyword list so that its observers react to keywordRecipeResponse.
        activity.supportFragmentManager.beginTransaction().add(android.R.id.content, KeywordRecipeFragment()).commitNow()
        // Getting the view model from the activity gives the same instance the hosted fragment
        // observes.
        val vm = activity.getViewModel<SearchRecipeVM>()
        vm.updateKeywords("tofu", null)
        awaitKeywords(vm, listOf("tofu"))

        // The list's clear button posts this; the keyword list shows the dialog and OK clears.
        vm.keywordRecipeResponse.value = SearchRecipeVM.KeywordRecipeResponse.ShowClearHistoryDialog
        // Idling lets the fragment's observer show the confirmation dialog before it is read.
        shadowOf(Looper.getMainLooper()).idle()
        (ShadowAlertDialog.getLatestAlertDialog() as AlertDialog).getButton(DialogInterface.BUTTON_POSITIVE).performClick()
        awaitKeywords(vm, emptyList())
    }

    /**
     * Waits up to 10 s, sleeping 50 ms between looper pumps, and fails with the given message if
     * the condition never holds.
     */
    private fun waitUntil(what: String, condition: () -> Boolean) {
        val end = System.currentTimeMillis() + 10_000
        while (!condition() && System.currentTimeMillis() < end) {
            Thread.sleep(50)
            shadowOf(Looper.getMainLooper()).idle()
        }
        assertTrue(what, condition())
    }

    /**
     * Collects TextViews depth first in child order; EditTexts count too, since they are
     * TextViews.
     */
    private fun texts(view: View?): List<TextView> = when (view) {
        is TextView -> listOf(view)
        is ViewGroup -> (0 until view.childCount).flatMap { texts(view.getChildAt(it)) }
        else -> emptyList()
    }

    /**
     * Needs an exact match of the whole text; returns null when no view shows it.
     */
    private fun FragmentActivity.shown(text: String) = texts(window.decorView).firstOrNull { it.text.toString() == text }

    @Test
    fun theSearchEntryKeepsSearchedIngredientsAsAHistoryToPickFromAndClear() {
        val first = Robolectric.buildActivity(SearchEntryActivity::class.java).setup()
        val ingredients = first.get().requireViewById<EditText>(R.id.edit_text_keyword_ingredient)
        // Focusing the ingredient field is what shows the ingredient history; with no history it
        // shows the placeholder text.
        ingredients.requestFocus()
        waitUntil("empty ingredient history shown") { first.get().shown("No recent ingredients") != null }

        // Searching a recipe with ingredients opens their results and keeps them.
        first.get().requireViewById<EditText>(R.id.edit_text_keyword_recipe).setText("tofu")
        // Ingredients end with a trailing comma, and the extra below passes them on verbatim.
        ingredients.setText("egg,milk,")
        first.get().requireViewById<View>(R.id.btn_search).performClick()
        // Peeking first leaves the started intent in place, so the next line can take it.
        waitUntil("result screen started") { shadowOf(first.get()).peekNextStartedActivity() != null }
        val started = shadowOf(first.get()).nextStartedActivity
        assertEquals(SearchResultPagerActivity::class.java.name, started.component!!.className)
        assertEquals("egg,milk,", started.getStringExtra("ingredientsQuery"))
        val dao = koin.get<KeywordIngredientDao>()
        // The two ingredients are stored asynchronously after the click, so this polls the DAO
        // until there are two rows.
        waitUntil("ingredients stored") { runBlocking(Dispatchers.IO) { dao.retrieveList().size == 2 } }
        first.pause().stop().destroy()

        // The next visit lists them; a tap puts one in its field, and the clear button empties the list.
        val next = Robolectric.buildActivity(SearchEntryActivity::class.java).setup().get()
        // A new activity reads the recipe keyword stored during the first visit.
        waitUntil("recent recipe keyword shown") { next.shown("tofu") != null }
        var recent: View = next.shown("tofu")!!
        // The text view itself may have no listener, so this climbs its parents to the row that
        // does.
        while (!recent.hasOnClickListeners()) recent = recent.parent as View
        recent.performClick()
        shadowOf(Looper.getMainLooper()).idle()
        assertEquals("tofu", next.requireViewById<EditText>(R.id.edit_text_keyword_recipe).text.toString())
        val field = next.requireViewById<EditText>(R.id.edit_text_keyword_ingredient)
        field.requestFocus()
        waitUntil("history shown") { next.shown("milk") != null && next.shown("egg") != null }
        var row: View = next.shown("milk")!!
        while (!row.hasOnClickListeners()) row = row.parent as View
        row.performClick()
        // A picked ingredient is written into the field followed by a comma.
        assertEquals("milk,", field.text.toString())
        // The history is shown again after the pick, and its clear button appears with it.
        waitUntil("history shown again") { next.shown("Clear search history") != null }
        next.shown("Clear search history")!!.performClick()
        shadowOf(Looper.getMainLooper()).idle()
        (ShadowAlertDialog.getLatestAlertDialog() as AlertDialog).getButton(DialogInterface.BUTTON_POSITIVE).performClick()
        // After OK is confirmed, the placeholder comes back, and the DAO below confirms nothing is
        // left.
        waitUntil("history cleared") { next.shown("No recent ingredients") != null }
        assertEquals(emptyList<KeywordIngredient>(), runBlocking(Dispatchers.IO) { dao.retrieveList() })
    }

    @Test
    fun theRecipeSearchScreenOpensResultsForTheTypedKeyword() {
        val screen = Robolectric.buildActivity(SearchRecipeActivity::class.java).setup().get()
        val recipe = screen.requireViewById<EditText>(R.id.edit_recipe_search)
        recipe.setText("tofu")
        // IME_ACTION_SEARCH submits the recipe keyword from the keyboard.
        recipe.onEditorAction(EditorInfo.IME_ACTION_SEARCH)
        waitUntil("result screen started") { shadowOf(screen).peekNextStartedActivity() != null }
        val started = shadowOf(screen).nextStartedActivity
        assertEquals(SearchResultPagerActivity::class.java.name, started.component!!.className)
        assertEquals("tofu", started.getStringExtra("recipeQuery"))
        // Polls, because the keyword is stored asynchronously after the result screen starts.
        waitUntil("keyword stored") { runBlocking(Dispatchers.IO) { koin.get<KeywordRecipeDao>().retrieveList().any { it.title == "tofu" } } }

        // Clearing the search history empties its stored file.
        val history = JSONObjDir(screen.filesDir).getArrayFile("searchHistory")
        // Seeds the file so the clear can be seen to empty it.
        history.write(JSONArray(listOf("tofu")))
        SearchRecipeActivity.clearHistoryRelay.accept(true)
        // Idling runs whatever the relay's subscriber posted to the main thread.
        shadowOf(Looper.getMainLooper()).idle()
        assertEquals(0, history.load()!!.length())
    }

    @Test
    fun theIngredientHistoryListsTheLatestFirstAndARepeatedIngredientOnce() {
        val dao = koin.get<KeywordIngredientDao>()
        runBlocking(Dispatchers.IO) {
            // egg is stored at 1 000 ms and milk at 2 000 ms.
            dao.insertList(listOf(KeywordIngredient("egg", Date(1_000), false), KeywordIngredient("milk", Date(2_000), false)))
            // Searching egg again moves it up instead of adding a second row.
            dao.insertList(listOf(KeywordIngredient("egg", Date(3_000), true)))
        }
        val activity = Robolectric.buildActivity(FragmentActivity::class.java).setup().get()
        activity.supportFragmentManager.beginTransaction().add(android.R.id.content, KeywordIngredientFragment()).commitNow()
        waitUntil("history shown") { activity.shown("milk") != null }
        val rows = texts(activity.window.decorView).map { it.text.toString() }.filter { it == "egg" || it == "milk" }
        // egg's refreshed time (3 000) is later than milk's (2 000), so egg is listed first and
        // appears only once.
        assertEquals(listOf("egg", "milk"), rows)
    }

    @Test
    fun aPickedIngredientFollowsAllTheIngredientsTypedBefore() {
        val screen = Robolectric.buildActivity(SearchRecipeActivity::class.java).setup().get()
        val field = screen.requireViewById<EditText>(R.id.edit_ingredient_search)
        field.setText("egg,milk,sa")
        screen.setIngredientQuery("salt")
        // The unfinished last entry "sa" is replaced by the picked "salt", while the complete
        // entries before it stay. A comma is added after it: "egg,milk,sa" becomes
        // "egg,milk,salt,".
        assertEquals("egg,milk,salt,", field.text.toString())
    }
}
