/*
 * Opens RecipeLikesActivity for recipe 104 against StandInServer and checks its likers list in two
 * ways. As a guest, the list must hold the two users the server has for that recipe and the
 * progress indicator must be gone. As a new member, three taps on one liker's follow button must
 * alternate the follow state both in the row and on the server. Waits are inline loops that idle
 * the main looper up to 200 times at 25 ms, and tearDown clears the login result and token that
 * the second test sets.
 */
package com.dalnorix.icook.recipe

import android.content.Intent
import android.os.Looper
import android.view.View
import com.dalnorix.icook.ICook
import com.dalnorix.icook.daemons.PrefDaemon
import com.dalnorix.icook.network.ICookService
import com.dalnorix.icook.recipe.modelview.RecipeLikesItemViewModel_
import okhttp3.RequestBody.Companion.toRequestBody
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.koin.core.context.GlobalContext
import stubs.server.StandInServer

@RunWith(RobolectricTestRunner::class)
class RecipeLikesActivityTest {

    @Test
    fun theLikersScreenListsTheUsersWhoLikedASeedRecipe() {
        StandInServer.start()
        val intent = Intent(RuntimeEnvironment.getApplication(), RecipeLikesActivity::class.java).putExtra("id", 104)
        val activity = Robolectric.buildActivity(RecipeLikesActivity::class.java, intent).setup().get()
        var tries = 0
        // A non-null responseEvent marks the end of the first load.
        while (activity.recipeLikesVM.responseEvent.value == null && tries++ < 200) {
            Thread.sleep(25)
            shadowOf(Looper.getMainLooper()).idle()
        }
        // One more idle lets the controller build its models from the loaded likers before they
        // are read.
        shadowOf(Looper.getMainLooper()).idle()
        val rows = activity.controller.adapter.copyOfModels.filterIsInstance<RecipeLikesItemViewModel_>()
        // Sorting makes the check independent of the order in which the server lists likers.
        assertEquals(listOf("mei_kitchen", "tomas_cooks"), rows.map { it.user!!.username }.sorted())
        assertEquals(View.GONE, activity.binding.progressIndicator.visibility)
    }

    @After
    fun tearDown() {
        GlobalContext.get().get<PrefDaemon>().updateLoginResult(null)
        ICook.authToken = null
    }

    @Test
    fun aLikersRowFollowsUnfollowsAndFollowsAgain() {
        StandInServer.start()
        val service: ICookService = GlobalContext.get().get()
        val email = "fan${System.nanoTime()}@example.test"
        service.signup(email.toRequestBody(null), "secret123".toRequestBody(null), "Fan".toRequestBody(null),
            null, null, null, null, null, "Pixel".toRequestBody(null), null).blockingGet()
        val login = service.login(email, "secret123", "Pixel").blockingGet()
        ICook.updateAuthToken(login.authToken)
        GlobalContext.get().get<PrefDaemon>().updateLoginResult(login)
        val intent = Intent(RuntimeEnvironment.getApplication(), RecipeLikesActivity::class.java).putExtra("id", 104)
        val activity = Robolectric.buildActivity(RecipeLikesActivity::class.java, intent).setup().get()
        // Looks the row up again on each call because every rebuild replaces the models. It
        // returns null until the likers have loaded.
        fun row() = activity.controller.adapter.copyOfModels.filterIsInstance<RecipeLikesItemViewModel_>()
            .firstOrNull { it.user!!.username == "tomas_cooks" }
        var tries = 0
        while (row() == null && tries++ < 200) {
            Thread.sleep(25)
            shadowOf(Looper.getMainLooper()).idle()
        }
        // Each tap's answer turns the row's button, and the server holds the follow as the row shows it.
        for (following in listOf(true, false, true)) {
            // Calls the model's click listener directly, passing the RecyclerView as the view
            // instead of a bound row.
            row()!!.btnFollowClick!!.onClick(activity.binding.likeUserListRecyclerView)
            tries = 0
            // Waits for the rebuilt row to show the expected state, which goes true, false, then
            // true across the loop.
            while (row()!!.isFollow != following && tries++ < 200) {
                Thread.sleep(25)
                shadowOf(Looper.getMainLooper()).idle()
            }
            assertEquals(following, row()!!.isFollow)
            // Reading the user back from the server shows the follow change was sent, not only
            // displayed.
            assertEquals(following, service.getUser("tomas_cooks").blockingGet().user!!.followedByLoginUser)
        }
    }
}
