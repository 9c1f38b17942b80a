package com.dalnorix.icook.history

import android.os.Looper
import com.dalnorix.icook.ICook
import com.dalnorix.icook.network.ICookService
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.GlobalContext
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import stubs.server.StandInServer

/** Browsing history through the app's HistoryVM against the stand-in server. */
@RunWith(RobolectricTestRunner::class)
class HistoryVMTest {

    private val koin get() = GlobalContext.get()

    @Before
    fun setUp() {
        StandInServer.start()
    }

    @After
    fun tearDown() {
        ICook.authToken = null
    }

    private fun awaitItems(vm: HistoryVM): HistoryEvent.SetItems {
        val end = System.currentTimeMillis() + 5_000
        while (vm.events.value == null && System.currentTimeMillis() < end) {
            Thread.sleep(50)
            shadowOf(Looper.getMainLooper()).idle()
        }
        return vm.events.value as HistoryEvent.SetItems
    }

    @Test
    fun recipesOpenedBeforeAreListedNewestFirst() {
        val service = koin.get<ICookService>()
        ICook.updateAuthToken(service.login("mei@example.test", "dumpling88", "Pixel").blockingGet().authToken)
        service.getRecipe(102, null).blockingGet()
        // Recipe 102 is opened before 101, so newest first puts 101's "Tomato egg drop soup" ahead
        // of 102's "Mango pudding".
        service.getRecipe(101, null).blockingGet()

        val vm = koin.get<HistoryVM>()
        vm.refreshHistory()
        val shown = awaitItems(vm)
        assertEquals(listOf("Tomato egg drop soup", "Mango pudding"), shown.items.map { it.name })
        // Both records arrived on the first page, so paging ends.
        assertEquals(true, shown.dataEnd)
        // The counter moved from 1 to 2 after the single page that loaded.
        assertEquals(2, vm.page)
    }

    @Test
    fun aSharedListOpenedIsListedBesideTheRecipes() {
        val service = koin.get<ICookService>()
        ICook.updateAuthToken(service.login("tomas@example.test", "paella2020", "Pixel").blockingGet().authToken)
        // Creates a new list holding recipes 101 and 104. Opening it through the share endpoint is
        // what records the list as visited.
        val list = service.createCollection("Weeknight soups").blockingGet().collection
        service.saveRecipeToCollections(listOf(101, 104), listOf(list.id)).blockingGet()
        service.getRecipe(102, null).blockingGet()
        service.getCollectionShareRecipes(list.id.toString(), 1).blockingGet()

        val vm = koin.get<HistoryVM>()
        vm.refreshHistory()
        val shown = awaitItems(vm).items
        // The list was opened last, so it heads the history. Recipes 101 and 104 were only saved
        // into the list and never opened, so the one recipe row is 102's.
        assertEquals(listOf("List" to "Weeknight soups", "Recipe" to "Mango pudding"), shown.map { it.type to it.name })
        // the list's row opens the shared list by its hashid, with its recipe count
        assertEquals(list.id.toString(), shown[0].hashid)
        // The count of 2 is the two recipes saved into the list.
        assertEquals(2, shown[0].recipes_count)
    }

    @Test
    fun pullingTheHistoryWhileAPageLoadsListsEachEntryOnce() {
        val service = koin.get<ICookService>()
        ICook.updateAuthToken(service.login("kenji@example.test", "tonkotsu7", "Pixel").blockingGet().authToken)
        service.getRecipe(102, null).blockingGet()
        service.getRecipe(101, null).blockingGet()

        val vm = koin.get<HistoryVM>()
        // fetchHistory followed straight away by refreshHistory puts two first-page requests in
        // flight at once.
        vm.fetchHistory()
        vm.refreshHistory()
        awaitItems(vm)
        // both requests have had time to answer
        val end = System.currentTimeMillis() + 1_000
        while (System.currentTimeMillis() < end) {
            Thread.sleep(50)
            shadowOf(Looper.getMainLooper()).idle()
        }
        assertEquals(listOf("Tomato egg drop soup", "Mango pudding"), vm.items.map { it.name })
        assertEquals(2, vm.page)
    }

    @Test
    fun aFailedPageEndsPagingAndIsAskedAgainNextTime() {
        // A guest's history request fails.
        val vm = koin.get<HistoryVM>()
        vm.refreshHistory()
        assertEquals(HistoryEvent.SetItems(emptyList(), true), awaitItems(vm))
        assertEquals(1, vm.page)
    }
}
