/*
 * Runs SearchResultVM, resolved from Koin, against StandInServer without any screen. results
 * resets the paging fields, sets the keyword and ingredient queries, calls search and polls the
 * loading flag while idling the main looper. Tests check keyword and ingredient filtering, the
 * step-count range, and a refresh racing a page load.
 */
package com.dalnorix.icook.search.result

import android.os.Looper
import com.dalnorix.icook.models.Recipe
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.GlobalContext
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import stubs.server.StandInServer

/** The result screen's SearchResultVM lists the recipes the stand-in server filters for a keyword. */
@RunWith(RobolectricTestRunner::class)
class SearchResultVMTest {

    @Before
    fun setUp() {
        StandInServer.start()
    }

    private fun results(keyword: String, ingredients: String, vm: SearchResultVM = GlobalContext.get().get()): List<Any> {
        // Resetting results, lastPage and page makes each call start from page 1 instead of
        // appending the next page.
        vm.results.clear()
        vm.lastPage = 0
        vm.page = 1
        vm.recipeQuery = keyword
        vm.ingredientsQuery = ingredients
        vm.search()
        val end = System.currentTimeMillis() + 5_000
        // Waits up to 5 seconds for loading to clear and does not fail on timeout.
        while (vm.loading.get() && System.currentTimeMillis() < end) {
            Thread.sleep(50)
            shadowOf(Looper.getMainLooper()).idle()
        }
        // A last idle flushes results posted just as loading turned false.
        shadowOf(Looper.getMainLooper()).idle()
        return vm.results
    }

    @Test
    fun aKeywordListsTheServersMatchesAndAnIngredientNarrowsThem() {
        val soup = results("soup", "")
        assertEquals(2, soup.size)
        assertTrue(soup.all { (it as Recipe).name.lowercase().contains("soup") })
        // Adding the ingredient "egg" keeps one of the two soups.
        assertEquals(1, results("soup", "egg").size)
    }

    @Test
    fun aStepRangeIsSentOnlyOnceNarrowedAndKeepsOutRecipesWithMoreSteps() {
        val vm = GlobalContext.get().get<SearchResultVM>()
        // With no narrowing, no range is sent. With a maximum of 2 the range is "1-2". Both soups
        // are excluded at 2 and returned at 3, so each has exactly three steps.
        assertEquals(null, vm.stepCountRange())
        vm.setMaxStepCount(2)
        assertEquals("1-2", vm.stepCountRange())
        assertTrue(results("soup", "", vm).isEmpty())
        vm.setMaxStepCount(3)
        assertEquals(2, results("soup", "", vm).size)
    }

    @Test
    fun aPullToRefreshWhileTheNextPageLoadsListsTheFirstPageAgain() {
        // One recipe per page makes a page 2 exist for "soup". The finally block puts back 20 so
        // other tests see the usual page size.
        StandInServer.recipesPerPage = 1
        try {
            val vm = GlobalContext.get().get<SearchResultVM>()
            val first = results("soup", "", vm).map { (it as Recipe).name }
            // The scroll asks for page 2, and the user pulls to refresh before it arrives.
            vm.search()
            // The reset lands while the page-2 request is still in flight.
            vm.resetSearch()
            val end = System.currentTimeMillis() + 5_000
            // results can be empty just after the reset, so the loop also waits for rows, not only
            // for loading to clear.
            while ((vm.loading.get() || vm.results.isEmpty()) && System.currentTimeMillis() < end) {
                Thread.sleep(50)
                shadowOf(Looper.getMainLooper()).idle()
            }
            assertEquals(first, vm.results.map { (it as Recipe).name })
            // After page 1 is loaded again, page points at the next page to fetch: page 1 loaded
            // gives 2.
            assertEquals(2, vm.page)
        } finally {
            StandInServer.recipesPerPage = 20
        }
    }
}
