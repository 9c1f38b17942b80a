/*
 * Tests CollectionShareListVM without a screen. initCollectionShareList takes the list id wrapped
 * in CollectionShareListVMData, and the view model reports back through its events LiveData. A
 * list made by a signed-in member and then read with no token must produce an InitialList event
 * carrying the name, the owner's username and the recipe ids. An id the server does not know must
 * produce ShowError.
 */
package com.dalnorix.icook.collections

import android.os.Looper
import com.dalnorix.icook.ICook
import com.dalnorix.icook.network.ICookService
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.GlobalContext
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import stubs.server.StandInServer

/** A shared list page shows its recipes, for anyone holding the link. */
@RunWith(RobolectricTestRunner::class)
class CollectionShareListTest {

    private lateinit var service: ICookService

    @Before
    fun setUp() {
        StandInServer.start()
        service = GlobalContext.get().get()
    }

    @After
    fun tearDown() {
        ICook.authToken = null
    }

    /**
     * Polls events for up to 5 seconds, idling the main looper on each turn. On timeout, the !!
     * fails the test with a NullPointerException rather than an assertion.
     */
    private fun awaitEvent(vm: CollectionShareListVM): CollectionShareListEvent {
        val deadline = System.currentTimeMillis() + 5000
        while (vm.events.value == null && System.currentTimeMillis() < deadline) {
            shadowOf(Looper.getMainLooper()).idle()
            Thread.sleep(20)
        }
        return vm.events.value!!
    }

    @Test
    fun aSharedListShowsItsRecipesToAGuest() {
        ICook.updateAuthToken(service.login("mei@example.test", "dumpling88", "Pixel").blockingGet().authToken)
        val collection = service.createCollection("Weeknight").blockingGet().collection
        service.saveRecipeToCollections(listOf(101), listOf(collection.id)).blockingGet()
        // Cleared so that the view model loads the list holding only its id, with no login.
        ICook.authToken = null

        val vm: CollectionShareListVM = GlobalContext.get().get()
        vm.initCollectionShareList(CollectionShareListVMData(collection.id.toString()))
        val event = awaitEvent(vm) as CollectionShareListEvent.InitialList
        assertEquals("Weeknight", event.collection.name)
        assertEquals("mei_kitchen", event.username)
        assertEquals(listOf(101), event.recipes.map { it.id })
    }

    @Test
    fun anUnknownListEndsInAnError() {
        val vm: CollectionShareListVM = GlobalContext.get().get()
        // 999999 is an id that no test creates.
        vm.initCollectionShareList(CollectionShareListVMData("999999"))
        assertTrue(awaitEvent(vm) is CollectionShareListEvent.ShowError)
    }
}
