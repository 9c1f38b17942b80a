package com.dalnorix.icook.search

import android.os.Looper
import org.junit.Assert.assertEquals
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.GlobalContext
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import stubs.server.StandInServer

/** The SEARCH tab's search request through the app's SearchRecipeVM against the stand-in server. */
@RunWith(RobolectricTestRunner::class)
class SearchRecipeVMTest {

    @Before
    fun setUp() {
        StandInServer.start()
    }

    /**
     * Returns null if no value arrives within 5 s, and that null fails the caller's assertEquals.
     */
    private fun count(keyword: String?, ingredients: String?): Any? {
        val vm = GlobalContext.get().get<SearchRecipeVM>()
        vm.requestSearch(keyword, ingredients, null, null, false, null, null, null)
        val end = System.currentTimeMillis() + 5_000
        while (vm.ingredientState.value == null && System.currentTimeMillis() < end) {
            Thread.sleep(50)
            shadowOf(Looper.getMainLooper()).idle()
        }
        return vm.ingredientState.value
    }

    @Test
    fun aKeywordCountsTheServersMatchesAndAnIngredientNarrowsThem() {
        assertEquals(2, count("soup", null))
        // Adding an ingredient leaves one of the two keyword matches.
        assertEquals(1, count("soup", "egg"))
    }
}
