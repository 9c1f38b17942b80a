package com.dalnorix.icook.collections

import android.os.Looper
import com.airbnb.epoxy.EpoxyModel
import com.dalnorix.icook.ICook
import com.dalnorix.icook.collections.modelview.BookmarkLoginGatingViewModel_
import com.dalnorix.icook.collections.modelview.CollectionListHeaderViewModel_
import com.dalnorix.icook.collections.modelview.CollectionListItemViewModel_
import com.dalnorix.icook.collections.modelview.CollectionListSearchBarViewModel_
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
import org.robolectric.Shadows.shadowOf
import stubs.server.StandInServer

/** On the FAV tab: the signed-in user's collections, as the collection list shows them. */
@RunWith(RobolectricTestRunner::class)
class CollectionListControllerTest {

    private lateinit var prefDaemon: PrefDaemon

    @Before
    fun setUp() {
        StandInServer.start()
        prefDaemon = GlobalContext.get().get()
    }

    @After
    fun tearDown() {
        prefDaemon.loginResult = null
        ICook.authToken = null
    }

    /**
     * The model build is requested and the main looper drained before copyOfModels is read, so the
     * returned list reflects this build.
     */
    private fun build(controller: CollectionListController): List<EpoxyModel<*>> {
        controller.requestModelBuild()
        shadowOf(Looper.getMainLooper()).idle()
        return controller.adapter.copyOfModels
    }

    @Test
    fun theSignedInUsersCollectionsAreListedUnderTheHeaderAndSearchBar() {
        val service: ICookService = GlobalContext.get().get()
        val login = service.login("tomas@example.test", "paella2020", "Pixel").blockingGet()
        ICook.updateAuthToken(login.authToken)
        prefDaemon.loginResult = login
        service.createCollection("Weeknight dinners").blockingGet()

        val vm = CollectionListVM()
        val hasMore = mutableListOf<Boolean>()
        // Each load event carries whether another page is expected, so both the number of events
        // and their values can be checked.
        vm.listLoadedEvent.observeForever { hasMore.add(it) }
        vm.loadCollections()
        val deadline = System.currentTimeMillis() + 5000
        while (hasMore.isEmpty() && System.currentTimeMillis() < deadline) {
            Thread.sleep(20)
            shadowOf(Looper.getMainLooper()).idle()
        }
        // The stand-in server has one page of collections, so no further page is announced.
        assertEquals(listOf(false), hasMore)
        // After page 1 has loaded, the page counter has moved on to 2.
        assertEquals(2, vm.page)

        val models = build(CollectionListController(vm))
        assertTrue(models[0] is CollectionListHeaderViewModel_)
        assertTrue(models[1] is CollectionListSearchBarViewModel_)
        // Every model after the header and the search bar is expected to be a collection row, with
        // the same names in the same order as loadedItems.
        val items = models.drop(2).map { it as CollectionListItemViewModel_ }
        assertEquals(vm.loadedItems.map { it.name }, items.map { it.name_String })
        assertTrue(items.any { it.name_String == "Weeknight dinners" })
        // The header and the search bar stay pinned; collection rows scroll.
        assertTrue(CollectionListController(vm).run { build(this); isStickyHeader(0) && isStickyHeader(1) && !isStickyHeader(2) })
    }

    @Test
    fun aGuestWithNoSavedRecipesSeesOnlyTheLoginGate() {
        // Nothing is loaded here, and with no stored login the controller emits a single model,
        // the login gate.
        val models = build(CollectionListController(CollectionListVM()))
        assertEquals(1, models.size)
        assertTrue(models[0] is BookmarkLoginGatingViewModel_)
        assertFalse(prefDaemon.isLoggedIn)
    }
}
