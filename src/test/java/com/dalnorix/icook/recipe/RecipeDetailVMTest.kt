package com.dalnorix.icook.recipe

import android.content.Intent
import android.os.Looper
import com.dalnorix.icook.ICook
import com.dalnorix.icook.collections.GuestSaveMgr
import com.dalnorix.icook.network.ICookService
import okhttp3.RequestBody.Companion.toRequestBody
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertSame
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.GlobalContext
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import stubs.server.StandInServer

@RunWith(RobolectricTestRunner::class)
class RecipeDetailVMTest {

    @After
    fun tearDown() {
        ICook.authToken = null
    }

    private fun awaitEvent(vm: RecipeDetailVM): RecipeDetailVM.RecipeDetailResponse? {
        var tries = 0
        while (vm.event.value == null && tries++ < 200) {
            Thread.sleep(25)
            shadowOf(Looper.getMainLooper()).idle()
        }
        return vm.event.value
    }

    private fun loadedVM(recipeId: Int): RecipeDetailVM {
        val vm = RecipeDetailVM()
        vm.parseIntent(Intent().putExtra("recipe_id", recipeId).putExtra("recipe_name", "soup"))
        vm.loadRecipe()
        assertEquals(RecipeDetailVM.RecipeDetailResponse.SetView, awaitEvent(vm))
        vm.event.value = null
        return vm
    }

    @Test
    fun theRecipeTheServerHoldsIsLoadedWithItsIngredientsStepsAndAuthor() {
        StandInServer.start()
        val vm = loadedVM(101)

        val recipe = vm.recipe!!
        assertEquals(101, vm.recipeId)
        assertEquals("Tomato egg drop soup", recipe.name)
        assertTrue(recipe.ingredientGroups!!.flatMap { it.ingredients }.isNotEmpty())
        assertTrue(recipe.steps!!.isNotEmpty())
        assertEquals("mei_kitchen", vm.user!!.username)
    }

    @Test
    fun aGuestAtTheSaveLimitIsAskedToSignInAndTheRecipeIsKeptPending() {
        StandInServer.start()
        val vm = loadedVM(101)
        val guestSaveMgr: GuestSaveMgr = GlobalContext.get().get()
        guestSaveMgr.addSavedIds((1..10).toList())

        vm.toggleSave()

        assertEquals(RecipeDetailVM.RecipeDetailResponse.ShowLoginDialog("recipe_save_limit"), vm.event.value)
        assertSame(vm.recipe, guestSaveMgr.pendingGuestRecipe)
        assertTrue(101 !in guestSaveMgr.savedIds)
    }

    @Test
    fun aLikeGoesToTheServerBeforeTheRecipeIsMarkedLiked() {
        StandInServer.start()
        val service: ICookService = GlobalContext.get().get()
        val email = "detail${System.nanoTime()}@example.test"
        service.signup(email.toRequestBody(null), "secret123".toRequestBody(null), "Dee".toRequestBody(null),
            null, null, null, null, null, "Pixel".toRequestBody(null), null).blockingGet()
        ICook.updateAuthToken(service.login(email, "secret123", "Pixel").blockingGet().authToken)
        val me = service.getMe().blockingGet()
        val vm = loadedVM(101)
        assertEquals("no", vm.recipe!!.favoritedByLoginUser)

        vm.toggleLike(true)

        assertEquals(RecipeDetailVM.RecipeDetailResponse.OnBtnLikeClicked(true), awaitEvent(vm))
        assertEquals("yes", vm.recipe!!.favoritedByLoginUser)
        assertTrue(service.getRecipeLikes(101, 1).blockingGet().users.any { it.username == me.username })
    }
}
