/*
 * Saves a recipe as a guest through GuestSaveMgr and then checks what CollectionListVM offers,
 * getting the guest DAO and the service from Koin's global context. Database reads run on a worker
 * thread through offMain, and asynchronous results are awaited by polling with main looper drains.
 * The DAO is emptied after each test so saved ids do not carry over.
 */
package com.dalnorix.icook.collections

import android.os.Looper
import com.dalnorix.icook.collections.data.GuestSavedRecipeDao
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
import java.util.concurrent.Executors

/** The FAV tab's list: a guest's saved recipe is what the bookmark list shows. */
@RunWith(RobolectricTestRunner::class)
class BookmarkListTest {

    private lateinit var dao: GuestSavedRecipeDao

    @Before
    fun setUp() {
        StandInServer.start()
        dao = GlobalContext.get().get()
    }

    @After
    fun tearDown() = offMain { dao.deleteAll() }

    /**
     * Runs block on a newly created single-thread executor and blocks until its result or
     * exception comes back, which keeps the DAO calls off the main thread.
     */
    private fun <T> offMain(block: () -> T): T = Executors.newSingleThreadExecutor().submit<T>(block).get()

    private fun waitFor(done: () -> Boolean) {
        val deadline = System.currentTimeMillis() + 5000
        while (!done() && System.currentTimeMillis() < deadline) {
            Thread.sleep(20)
            shadowOf(Looper.getMainLooper()).idle()
        }
    }

    @Test
    fun aGuestsSavedRecipeIsListedOnTheBookmarkTab() {
        val service: ICookService = GlobalContext.get().get()
        val mgr: GuestSaveMgr = GlobalContext.get().get()
        // The recipe is fetched from the server first, so a full recipe and not just an id is
        // handed to the guest save.
        mgr.saveRecipe(service.getRecipe(101, null).blockingGet().recipe!!)
        // The save completes in the background, so the list is loaded only once the DAO reports a
        // stored id.
        waitFor { offMain { dao.getAllRecipeIds() }.isNotEmpty() }

        val vm = CollectionListVM()
        var loaded = 0
        vm.listLoadedEvent.observeForever { loaded++ }
        vm.loadCollections()
        waitFor { loaded > 0 }

        // For a guest the saved recipes arrive as displayItems, while loadedItems stays empty.
        assertEquals(listOf(101), vm.displayItems.map { it.id })
        assertEquals(0, vm.loadedItems.size)
    }

    @Test
    fun aSecondLoadWaitsUntilReload() {
        val vm = CollectionListVM()
        var loaded = 0
        vm.listLoadedEvent.observeForever { loaded++ }
        vm.loadCollections()
        vm.loadCollections()
        waitFor { loaded > 0 }
        // Waits a little longer so that a second, late load event would have arrived; exactly one
        // is expected, showing the repeated loadCollections call did not load again.
        Thread.sleep(100); shadowOf(Looper.getMainLooper()).idle()
        assertEquals(1, loaded)

        // reload allows one more load, which produces the second event.
        vm.reload()
        waitFor { loaded > 1 }
        assertEquals(2, loaded)
    }
}
