/*
 * Checks CollectionSelectorVM's two load paths directly, without a screen. As a guest,
 * loadCollections builds a single collection with id -1, whose count comes from the ids held by
 * GuestSaveMgr. As a signed-in member, it loads from StandInServer. In that case the test waits on
 * collectionLoaded before checking that the sticky default collection comes first.
 */
package com.dalnorix.icook.collections

import android.os.Looper
import com.dalnorix.icook.ICook
import com.dalnorix.icook.daemons.PrefDaemon
import com.dalnorix.icook.network.ICookService
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.GlobalContext
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import stubs.server.StandInServer

/** Collection selector: a guest picks from one local collection, a member from the server's list. */
@RunWith(RobolectricTestRunner::class)
class CollectionSelectorTest {

    @Test
    fun aGuestSeesOneLocalCollectionCountingTheSavedRecipes() {
        // These two ids in GuestSaveMgr are what the local collection's recipesCount of 2 must
        // reflect.
        GlobalContext.get().get<GuestSaveMgr>().addSavedIds(listOf(101, 102))
        val vm = CollectionSelectorVM().apply { isGuest = true }
        vm.loadCollections()
        // No wait is needed here: on the guest path, collections is filled by the time
        // loadCollections returns.
        assertEquals(listOf(-1), vm.collections.map { it.id })
        assertEquals(2, vm.collections[0].recipesCount)
    }

    @Test
    fun aMemberSeesTheirCollectionsDefaultFirst() {
        StandInServer.start()
        val service: ICookService = GlobalContext.get().get()
        val login = service.login("tomas@example.test", "paella2020", "Pixel").blockingGet()
        ICook.updateAuthToken(login.authToken)
        GlobalContext.get().get<PrefDaemon>().updateLoginResult(login)
        try {
            val vm = CollectionSelectorVM()
            var loaded = false
            // observeForever is used because there is no lifecycle owner in this test; a flag
            // records the first emission.
            vm.collectionLoaded.observeForever { loaded = true }
            vm.loadCollections()
            val deadline = System.currentTimeMillis() + 5000
            while (!loaded && System.currentTimeMillis() < deadline) {
                Thread.sleep(20)
                shadowOf(Looper.getMainLooper()).idle()
            }
            assertTrue(vm.collections.first().isSticky)
        } finally {
            // This runs in finally, so a failed assertion still logs the member out for the tests
            // that follow.
            GlobalContext.get().get<PrefDaemon>().updateLoginResult(null)
            ICook.authToken = null
        }
    }
}
