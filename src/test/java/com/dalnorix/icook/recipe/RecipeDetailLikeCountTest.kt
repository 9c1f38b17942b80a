/*
 * Drives a RecipeDetailActivity for recipe 101 against StandInServer as a newly signed-up member,
 * and checks the favorite count shown by the name-and-metadata model. A like must raise it by
 * exactly one and an unlike must bring it back. Sign-in sets both ICook's auth token and
 * PrefDaemon's login result so the page loads as signed in, and tearDown clears the token. Each
 * wait goes through idleUntil, which pumps the main looper until the shown count changes.
 */
package com.dalnorix.icook.recipe

import android.content.Intent
import android.os.Looper
import com.dalnorix.icook.ICook
import com.dalnorix.icook.daemons.PrefDaemon
import com.dalnorix.icook.network.ICookService
import com.dalnorix.icook.recipe.modelview.RecipeDetailNameAndMetadataViewModel_
import okhttp3.RequestBody.Companion.toRequestBody
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.GlobalContext
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import stubs.server.StandInServer

/** The recipe page's like button: a like counts one more at once, an unlike one less. */
@RunWith(RobolectricTestRunner::class)
class RecipeDetailLikeCountTest {

    @After
    fun tearDown() {
        // Resetting the token stops the signed-in state set by the test from carrying into later
        // tests that use ICook.
        ICook.updateAuthToken(null)
    }

    /**
     * Polls done() for up to 10 seconds and idles the main looper every 20 ms so posted results
     * run. On timeout it returns without error and leaves the next assertion to fail.
     */
    private fun idleUntil(done: () -> Boolean) {
        val end = System.currentTimeMillis() + 10_000
        while (!done() && System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle()
            Thread.sleep(20)
        }
    }

    @Test
    fun aLikeCountsOneMoreOnThePageAndAnUnlikeOneLess() {
        StandInServer.start()
        val service: ICookService = GlobalContext.get().get()
        // The nanoTime suffix gives each run a new email, so signup does not clash with an account
        // already on the server.
        val email = "count${System.nanoTime()}@example.test"
        service.signup(email.toRequestBody(null), "secret123".toRequestBody(null), "Cai".toRequestBody(null),
            null, null, null, null, null, "Pixel".toRequestBody(null), null).blockingGet()
        val login = service.login(email, "secret123", "Pixel").blockingGet()
        ICook.updateAuthToken(login.authToken)
        GlobalContext.get().get<PrefDaemon>().loginResult = login

        val intent = Intent(RuntimeEnvironment.getApplication(), RecipeDetailActivity::class.java).putExtra("recipe_id", 101)
        val page = Robolectric.buildActivity(RecipeDetailActivity::class.java, intent).setup()
        val activity = page.get()
        // Returns the count from the single name-and-metadata model among the controller's current
        // models. It is null until the recipe has loaded and that model is built, and also null if
        // more than one such model exists.
        fun shown() = activity.recipeDetailController.adapter.copyOfModels
            .filterIsInstance<RecipeDetailNameAndMetadataViewModel_>().singleOrNull()?.favoriteCount_Integer
        idleUntil { shown() != null }
        val before = shown()!!
        // What the like button tells once its animation has played (the animation waits on a window that is
        // drawn, which Robolectric's is not).
        val tap = { RecipeDetailActivityLikeButtonListener(activity).onLikeButtonClick() }

        tap()
        // Waits for any change from the starting count, and the assertion then requires that
        // change to be exactly +1.
        idleUntil { shown() != before }
        assertEquals(before + 1, shown())
        assertEquals("yes", activity.recipeDetailVm.recipe!!.favoritedByLoginUser)

        tap()
        // The second tap reverses the first, so the count must return from before + 1 to before.
        idleUntil { shown() != before + 1 }
        assertEquals(before, shown())
        assertEquals("no", activity.recipeDetailVm.recipe!!.favoritedByLoginUser)
        // Takes the activity through pause, stop and destroy to end its lifecycle inside the test.
        page.pause().stop().destroy()
    }
}
