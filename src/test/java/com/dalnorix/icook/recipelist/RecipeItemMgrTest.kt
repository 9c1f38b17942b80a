/*
 * Exercises RecipeItemMgr's like and save actions against StandInServer through the Koin graph.
 * Signed-in cases log in through ICookService, store the result in PrefDaemon and set ICook's auth
 * token before acting; tearDown clears both so later tests run as a guest. Each outcome is read
 * from the manager's events LiveData. The recipe object passed in is checked for changes made in
 * place, then the server is queried again to confirm the change was stored.
 */
package com.dalnorix.icook.recipelist

import android.os.Looper
import com.dalnorix.icook.ICook
import com.dalnorix.icook.daemons.PrefDaemon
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

/** The recipe cards' manager (RecipeItemMgr) liking and saving a recipe against the stand-in server. */
@RunWith(RobolectricTestRunner::class)
class RecipeItemMgrTest {

    /**
     * A getter, so each use resolves the Koin context current when the test runs.
     */
    private val koin get() = GlobalContext.get()

    @Before
    fun setUp() {
        StandInServer.start()
    }

    @After
    fun tearDown() {
        koin.get<PrefDaemon>().updateLoginResult(null)
        ICook.authToken = null
    }

    /**
     * Polls events for up to five seconds while draining the main looper, then consumes the
     * wrapped event; a timeout or an already consumed event makes a !! throw and fails the test.
     */
    private fun awaitEvent(mgr: RecipeItemMgr): RecipeItemMgr.RecipeItemViewEvent {
        val end = System.currentTimeMillis() + 5_000
        while (mgr.events.value == null && System.currentTimeMillis() < end) {
            Thread.sleep(50)
            shadowOf(Looper.getMainLooper()).idle()
        }
        return mgr.events.value!!.consume()!!
    }

    @Test
    fun aSignedInLikeCountsOnTheCardAndOnTheServer() {
        val service = koin.get<ICookService>()
        val login = service.login("mei@example.test", "dumpling88", "Pixel").blockingGet()
        koin.get<PrefDaemon>().updateLoginResult(login)
        ICook.updateAuthToken(login.authToken)
        val recipe = service.getRecipe(102, null).blockingGet().recipe
        val before = recipe.favoritesCount
        // Starting from not favorited makes the toggle a like, not an unlike.
        assertEquals("no", recipe.favoritedByLoginUser)

        val mgr = koin.get<RecipeItemMgr>()
        mgr.toggleLike(recipe)

        assertTrue(awaitEvent(mgr) is RecipeItemMgr.RecipeItemViewEvent.LikeSuccess)
        assertEquals("yes", recipe.favoritedByLoginUser)
        assertEquals(before + 1, recipe.favoritesCount)
        // A fresh fetch shows the server kept the like, not just the local object.
        assertEquals("yes", service.getRecipe(102, null).blockingGet().recipe.favoritedByLoginUser)
    }

    @Test
    fun aGuestIsAskedToSignInToLike() {
        val recipe = koin.get<ICookService>().getRecipe(101, null).blockingGet().recipe
        val mgr = koin.get<RecipeItemMgr>()
        mgr.toggleLike(recipe)
        // With no login set up, the like must stop at a sign-in request tagged "recipe_like".
        assertEquals(RecipeItemMgr.RecipeItemViewEvent.ShowSignIn("recipe_like"), awaitEvent(mgr))
    }

    @Test
    fun aMembersCardSaveReachesTheDefaultCollectionAndTheCardShowsIt() {
        val service = koin.get<ICookService>()
        val login = service.login("mei@example.test", "dumpling88", "Pixel").blockingGet()
        koin.get<PrefDaemon>().updateLoginResult(login)
        ICook.updateAuthToken(login.authToken)
        val recipe = service.getRecipe(104, null).blockingGet().recipe

        val mgr = koin.get<RecipeItemMgr>()
        mgr.saveRecipe(recipe)

        // The result comes back on the main thread, where the card's event is set.
        assertTrue(awaitEvent(mgr) is RecipeItemMgr.RecipeItemViewEvent.ShowSavedSnackbar)
        assertTrue(recipe.savedByLoginUser)
        // The default collection is the one sticky collection among the bookmarks; single fails on
        // none or several.
        val default = service.getBookmarks(null, "updated_at", 1).blockingGet().collections.single { it.isSticky }
        assertTrue(service.getCollectionRecipes(default.id, 1, null).blockingGet().recipes.any { it.id == 104 })
    }
}
