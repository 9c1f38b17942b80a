/*
 * Signs up a new account, likes the first recipe of the homepage's first story through
 * ICookService, then loads that recipe's likers with RecipeLikesVM and builds a
 * RecipeLikesController from the view model. It checks the paging state the view model holds after
 * one page and that the new account is among the likers. It also checks that the controller emits
 * a header titled with the recipe, followed by one row per liker in the view model's order.
 * tearDown clears the auth token.
 */
package com.dalnorix.icook.recipe

import android.os.Looper
import com.dalnorix.icook.ICook
import com.dalnorix.icook.network.ICookService
import com.dalnorix.icook.recipe.modelview.RecipeLikesHeaderViewModel_
import com.dalnorix.icook.recipe.modelview.RecipeLikesItemViewModel_
import okhttp3.RequestBody.Companion.toRequestBody
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.GlobalContext
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import stubs.server.StandInServer

@RunWith(RobolectricTestRunner::class)
class RecipeLikesTest {

    @After
    fun tearDown() {
        ICook.authToken = null
    }

    @Test
    fun aLikeGoesToTheServerAndItsUserIsListedAmongTheLikers() {
        StandInServer.start()
        val service: ICookService = GlobalContext.get().get()
        val email = "likes${System.nanoTime()}@example.test"
        service.signup(email.toRequestBody(null), "secret123".toRequestBody(null), "Lia".toRequestBody(null),
            null, null, null, null, null, "Pixel".toRequestBody(null), null).blockingGet()
        ICook.updateAuthToken(service.login(email, "secret123", "Pixel").blockingGet().authToken)
        val me = service.getMe().blockingGet()
        val recipe = service.getHomepage(true, null).blockingGet().stories[0].items!![0].recipe!!
        // The like is sent and awaited before the view model loads, so the likers list must
        // already include this account.
        service.likeRecipe(recipe.id).blockingGet()

        val vm = RecipeLikesVM()
        vm.recipeId = recipe.id
        vm.loadRecipeLikes()
        var tries = 0
        // Waits up to 200 × 25 ms for the first response and idles the looper so it is delivered.
        while (vm.responseEvent.value == null && tries++ < 200) {
            Thread.sleep(25)
            shadowOf(Looper.getMainLooper()).idle()
        }
        // The list is complete after one page, so paging ends there.
        assertEquals(RecipeLikesVM.LikeUserListResponse.NotifyDataChanged(true), vm.responseEvent.value)
        // After this load, nextCursor is expected to equal the recipe's name.
        assertEquals(recipe.name, vm.nextCursor)
        assertTrue(vm.likeUsers.any { it.username == me.username })
        // After the single loaded page, the page counter reads 2.
        assertEquals(2, vm.page)

        // The likers screen's list: a header titled with the recipe, then one row a liker.
        val controller = RecipeLikesController(vm)
        // requestModelBuild posts the build, and the idle runs it before the models are read.
        controller.requestModelBuild()
        shadowOf(Looper.getMainLooper()).idle()
        val models = controller.adapter.copyOfModels
        // The header's title is resolved against the application context to get its string, and it
        // must be the first model.
        assertEquals(recipe.name, (models[0] as RecipeLikesHeaderViewModel_).title.toString(RuntimeEnvironment.getApplication()))
        val rows = models.filterIsInstance<RecipeLikesItemViewModel_>()
        // Rows must match the view model's likers one for one and in the same order.
        assertEquals(vm.likeUsers.map { it.username }, rows.map { it.user!!.username })
    }
}
