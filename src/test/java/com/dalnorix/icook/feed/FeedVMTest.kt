package com.dalnorix.icook.feed

import android.os.Looper
import com.dalnorix.icook.ICook
import com.dalnorix.icook.daemons.PrefDaemon
import com.dalnorix.icook.models.Recipe
import com.dalnorix.icook.network.ICookService
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.GlobalContext
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import stubs.server.StandInServer

/** The following feed (RecipeGridActivity's "following" list) through FeedVM against the stand-in server. */
@RunWith(RobolectricTestRunner::class)
class FeedVMTest {

    private lateinit var prefDaemon: PrefDaemon

    @Before
    fun setUp() {
        StandInServer.start()
        prefDaemon = GlobalContext.get().get()
    }

    @After
    fun tearDown() {
        prefDaemon.updateLoginResult(null)
        ICook.authToken = null
    }

    /**
     * Returns null if nothing arrived by the deadline. The casts in the tests then fail on that
     * null instead of hanging.
     */
    private fun awaitPage(vm: FeedVM): FeedVM.FeedPageData? {
        val deadline = System.currentTimeMillis() + 5000
        while (vm.pageData.value == null && System.currentTimeMillis() < deadline) {
            shadowOf(Looper.getMainLooper()).idle()
            Thread.sleep(20)
        }
        return vm.pageData.value
    }

    @Test
    fun followingFeedShowsTheRecipesOfFollowedCooks() {
        val service = GlobalContext.get().get<ICookService>()
        prefDaemon.updateLoginResult(service.login("tomas@example.test", "paella2020", "Pixel").blockingGet())
        val vm = FeedVM()
        vm.loadFeed()

        val page = awaitPage(vm) as FeedVM.FeedPageData.Recipes
        // tomas_cooks follows mei_kitchen only: her two recipes, newest first.
        assertEquals(listOf("Mango pudding", "Tomato egg drop soup"), page.recipes.map { (it as Recipe).name })
        // isEnd false means the view model still expects a further page after these two recipes.
        assertEquals(false, page.isEnd)
    }

    @Test
    fun aRefreshWhileTheNextPageLoadsShowsTheFirstPage() {
        val service = GlobalContext.get().get<ICookService>()
        prefDaemon.updateLoginResult(service.login("tomas@example.test", "paella2020", "Pixel").blockingGet())
        val vm = FeedVM()
        vm.loadFeed()
        awaitPage(vm)
        // Clearing pageData makes the later awaitPage wait for a new page instead of returning the
        // one already shown.
        vm.pageData.value = null
        // The next page is in flight when the list is pulled to refresh.
        vm.loadFeed()
        // Then the refresh resets the item list and page counter by hand and loads again while the
        // earlier request is still out.
        vm.items.clear()
        vm.page = 1
        vm.loadFeed()

        val page = awaitPage(vm) as FeedVM.FeedPageData.Recipes
        // Only the first page is shown, with no stale second-page results mixed in. The counter is
        // 2 because a single first-page load moved it from 1 to 2.
        assertEquals(listOf("Mango pudding", "Tomato egg drop soup"), page.recipes.map { (it as Recipe).name })
        assertEquals(2, vm.page)
    }

    @Test
    fun aGuestFeedRequestsNothing() {
        // No login result is stored, so loadFeed must produce no page. The looper runs, 200 ms
        // pass, the looper runs again, and pageData must still be null.
        val vm = FeedVM()
        vm.loadFeed()
        shadowOf(Looper.getMainLooper()).idle()
        Thread.sleep(200)
        shadowOf(Looper.getMainLooper()).idle()
        assertNull(vm.pageData.value)
    }
}
