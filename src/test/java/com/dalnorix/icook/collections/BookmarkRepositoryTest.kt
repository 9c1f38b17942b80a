package com.dalnorix.icook.collections

import com.dalnorix.icook.ICook
import com.dalnorix.icook.daemons.PrefDaemon
import com.dalnorix.icook.network.ICookService
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.GlobalContext
import org.robolectric.RobolectricTestRunner
import stubs.server.StandInServer

/** Logged in: the save button puts a recipe in the default collection, and it can be taken out again. */
@RunWith(RobolectricTestRunner::class)
class BookmarkRepositoryTest {

    @Before
    fun setUp() {
        StandInServer.start()
        val service: ICookService = GlobalContext.get().get()
        val login = service.login("tomas@example.test", "paella2020", "Pixel").blockingGet()
        ICook.updateAuthToken(login.authToken)
        GlobalContext.get().get<PrefDaemon>().updateLoginResult(login)
    }

    @After
    fun tearDown() {
        // Clearing both the login result and the token keeps later tests in the same process from
        // starting signed in.
        GlobalContext.get().get<PrefDaemon>().updateLoginResult(null)
        ICook.authToken = null
    }

    @Test
    fun aSavedRecipeGoesToTheDefaultCollectionAndOut() {
        val repo: BookmarkRepository = GlobalContext.get().get()
        val service: ICookService = GlobalContext.get().get()
        // A non-default collection is created first, so the sticky check below shows the save
        // chose the default collection and not simply the only one.
        service.createCollection("Soups").blockingGet()

        // Returns the collection the recipe was saved to; the class comment calls the sticky one
        // the default collection.
        val target = repo.fetchUpdatedBookmarks(104).blockingGet()!!
        assertTrue(target.isSticky)
        assertTrue(104 in repo.fetchCollectionRecipes(target.id, 1, "updated_at").blockingGet().recipes.map { it.id })

        // The deletion is checked by fetching page 1 of the collection again, sorted by
        // updated_at.
        repo.deleteRecipesFromCollection(target.id, arrayListOf(104)).blockingGet()
        assertFalse(104 in repo.fetchCollectionRecipes(target.id, 1, "updated_at").blockingGet().recipes.map { it.id })
    }

    @Test
    fun theLoggedInListHoldsTheFetchedCollections() {
        val vm = CollectionListVM()
        var loaded = 0
        vm.listLoadedEvent.observeForever { loaded++ }
        vm.loadCollections()
        val deadline = System.currentTimeMillis() + 5000
        while (loaded == 0 && System.currentTimeMillis() < deadline) {
            Thread.sleep(20)
            org.robolectric.Shadows.shadowOf(android.os.Looper.getMainLooper()).idle()
        }
        // When signed in, the fetched collections, including the sticky one, land in loadedItems
        // and displayItems stays empty.
        assertTrue(vm.loadedItems.any { it.isSticky })
        assertEquals(emptyList<Any>(), vm.displayItems)
    }
}
