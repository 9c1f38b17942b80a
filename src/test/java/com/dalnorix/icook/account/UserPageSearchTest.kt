/*
 * Tests UserPageVM's search with no screen. A query for one user is awaited by polling the
 * responses value while the main looper is idled. An empty query then has to clear the results at
 * once.
 */
package com.dalnorix.icook.account

import android.os.Looper
import com.dalnorix.icook.models.Recipe
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.GlobalContext
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import stubs.server.StandInServer

/** The user page's search, through the UserPageVM Koin builds, finds only that user's recipes. */
@RunWith(RobolectricTestRunner::class)
class UserPageSearchTest {

    @Test
    fun aWordFindsThatUsersRecipesAndAnEmptyQueryEndsTheSearch() {
        StandInServer.start()
        val vm: UserPageVM = GlobalContext.get().get()
        vm.userName = "tomas_cooks"
        vm.onSearchQueryChanged("soup")
        val until = System.currentTimeMillis() + 10_000
        // Polls for up to ten seconds and idles the main looper on each pass so that posted work
        // runs; if time runs out first, the cast below fails the test.
        while (vm.responses.value !is UserPageVM.UserPageResponse.SearchResultsUpdated && System.currentTimeMillis() < until) {
            shadowOf(Looper.getMainLooper()).idle()
            Thread.sleep(5)
        }
        val updated = vm.responses.value as UserPageVM.UserPageResponse.SearchResultsUpdated
        // Another user's soup stays out; the answer has no page_max_items, so it is one page.
        assertEquals(listOf("Pumpkin soup"), vm.searchResults.map { (it as Recipe).name })
        assertFalse(updated.hasMore)
        assertTrue(vm.isSearchActive)

        // The cleared state is asserted right after the call, with no idling, so clearing has to
        // happen synchronously.
        vm.onSearchQueryChanged("")
        assertEquals(UserPageVM.UserPageResponse.SearchCleared, vm.responses.value)
        assertFalse(vm.isSearchActive)
        assertTrue(vm.searchResults.isEmpty())
    }
}
