package com.dalnorix.icook.feed

import android.os.Looper
import android.view.View
import com.dalnorix.icook.ICook
import com.dalnorix.icook.daemons.PrefDaemon
import com.dalnorix.icook.feed.modelview.FeedAuthorViewModel_
import com.dalnorix.icook.history.HistoryVM
import com.dalnorix.icook.models.User
import com.dalnorix.icook.network.ICookService
import com.dalnorix.icook.recipelist.RecipeItemMgr
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.GlobalContext
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import stubs.server.StandInServer

/** The following feed's recommended-cooks row: who is drawn, what a follow does. */
@RunWith(RobolectricTestRunner::class)
class FeedRulesTest {

    private lateinit var prefDaemon: PrefDaemon
    private lateinit var feedVm: FeedVM
    private lateinit var controller: FeedController

    @Before
    fun setUp() {
        StandInServer.start()
        prefDaemon = GlobalContext.get().get()
        feedVm = FeedVM()
        // Each test gets a fresh FeedVM and HistoryVM, so page data set by one test never reaches
        // another.
        controller = FeedController(RuntimeEnvironment.getApplication(), 1, RecipeItemMgr(), feedVm, HistoryVM())
    }

    @After
    fun tearDown() {
        prefDaemon.updateLoginResult(null)
        ICook.authToken = null
    }

    /**
     * Reads the adapter, lets the main looper run any pending model build, then keeps only the
     * author cards, mapped to usernames in row order.
     */
    private fun recommended(): List<String> {
        controller.adapter
        shadowOf(Looper.getMainLooper()).idle()
        return controller.adapter.copyOfModels.filterIsInstance<FeedAuthorViewModel_>().map { it.user.username }
    }

    @Test
    fun aFollowedCookLeavesTheRowAndAFewLeftAsksForMore() {
        var askedForMore = false
        // loadRelay is static on FeedFragment. The subscription is disposed at the end of the test
        // so it doesn't outlive it.
        val subscription = FeedFragment.loadRelay.subscribe { askedForMore = true }
        controller.setRecommendUsers(listOf(User("ann"), User("bo"), User("cy")))
        // two of the three are drawn into the row
        val shown = recommended()
        assertEquals(2, shown.size)

        // true marks this call as a follow of the first cook drawn into the row.
        controller.handleRecommendUser(true, shown[0])
        // the one left in the pool is too few to refill the row, so the row keeps one and more
        // cooks are asked for
        assertEquals(listOf(shown[1]), recommended())
        assertTrue(askedForMore)
        subscription.dispose()
    }

    @Test
    fun onceRecipesAreListedTheRowRecommendsTwoCooksAgain() {
        controller.showHintView(true)
        controller.setRecommendUsers(listOf("ann", "bo", "cy", "di", "ed", "fay").map { User(it) })
        // with the hint and no recipes, the remote config's four cooks are drawn
        assertEquals(4, recommended().size)

        val recipe = GlobalContext.get().get<ICookService>().getRecipe(101, null).blockingGet().recipe
        controller.setRecipes(listOf(recipe))
        assertEquals(2, recommended().size)
    }

    @Test
    fun theFollowButtonAsksAGuestToSignInAndFollowsForACook() {
        controller.setRecommendUsers(listOf(User("mei_kitchen"), User("nobody")))
        recommended()
        val mei = controller.adapter.copyOfModels.filterIsInstance<FeedAuthorViewModel_>().first { it.user.username == "mei_kitchen" }
        val button = View(RuntimeEnvironment.getApplication())

        // Any View works as the click's source. With no login result stored, the click yields a
        // ShowLoginDialog page instead of a follow.
        mei.btnFollowClick.onClick(button)
        assertTrue(feedVm.pageData.value is FeedVM.FeedPageData.ShowLoginDialog)

        val service = GlobalContext.get().get<ICookService>()
        // Signing in and storing the result in PrefDaemon is what turns the same click into a
        // follow request.
        prefDaemon.updateLoginResult(service.login("tomas@example.test", "paella2020", "Pixel").blockingGet())
        mei.btnFollowClick.onClick(button)
        // The follow goes over the network, so the loop polls for up to five seconds. It idles the
        // main looper on each pass so the posted result can reach pageData.
        val deadline = System.currentTimeMillis() + 5000
        while (feedVm.pageData.value !is FeedVM.FeedPageData.HandleRecommendUser && System.currentTimeMillis() < deadline) {
            Thread.sleep(20)
            shadowOf(Looper.getMainLooper()).idle()
        }
        // assertEquals uses equals, so this passes only if HandleRecommendUser compares the
        // followed username by value.
        assertEquals(FeedVM.FeedPageData.HandleRecommendUser("mei_kitchen"), feedVm.pageData.value)
    }
}
