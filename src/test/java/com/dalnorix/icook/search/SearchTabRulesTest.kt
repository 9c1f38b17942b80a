/*
 * Checks SEARCH tab rules: how ingredient text is normalised and formatted by
 * SearchRecipeFragment's static helpers, that a blank query starts no screen, and how
 * buildFilterSummary words the chosen filters. The second test sets the tab's filter fields
 * directly on a fragment hosted in SearchEditActivity.
 */
package com.dalnorix.icook.search

import android.os.Looper
import android.text.SpannableStringBuilder
import android.view.inputmethod.EditorInfo
import com.dalnorix.icook.search.filter.VegetarianFilter
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import stubs.server.StandInServer

/** Rules of the SEARCH tab's query box and advanced filter. */
@RunWith(RobolectricTestRunner::class)
class SearchTabRulesTest {

    @Test
    fun ingredientsAreSentCommaJoinedWithoutBlanks() {
        // Both commas and runs of spaces split entries, blanks are dropped and the trailing comma
        // goes: " egg, tomato  onion," becomes "egg,tomato,onion".
        assertEquals("egg,tomato,onion", SearchRecipeFragment.normalizeIngredientText(SpannableStringBuilder(" egg, tomato  onion,")))
        // A null input gives an empty string, not null.
        assertEquals("", SearchRecipeFragment.normalizeIngredientText(null))
        // Stored criteria come back into the box with spaces between the ingredients.
        assertEquals("egg tomato", SearchRecipeFragment.formatKeywordsSpaced("egg,,tomato"))
    }

    @Test
    fun aBlankQueryOpensNoResultsAndTheFilterSummaryNamesWhatIsChosen() {
        // Only this test needs the server, because only it builds the screen.
        StandInServer.start()
        val host = Robolectric.buildActivity(SearchEditActivity::class.java).setup()
        val tab = host.get().supportFragmentManager.findFragmentByTag("searchEdit") as SearchRecipeFragment
        shadowOf(Looper.getMainLooper()).idle()

        // Spaces only: nothing is submitted.
        tab.binding!!.editSearch.setText("   ")
        tab.binding!!.editSearch.onEditorAction(EditorInfo.IME_ACTION_SEARCH)
        shadowOf(Looper.getMainLooper()).idle()
        // Whitespace-only text counts as blank, so no activity is started.
        assertNull(shadowOf(host.get()).nextStartedActivity)

        // No filter, no summary; ingredients first, then the chosen tags.
        assertNull(tab.buildFilterSummary())
        tab.ingredients = "egg,tomato"
        tab.vegetarianFilter = VegetarianFilter.VEGAN
        tab.videoPriority = true
        // Ingredients are joined with "、" after "With: ", then "｜" separates them from the tags,
        // which are also joined with "、".
        assertEquals("With: egg、tomato｜Vegan、Videos first", tab.buildFilterSummary())

        host.pause().stop().destroy()
        shadowOf(Looper.getMainLooper()).idle()
    }
}
