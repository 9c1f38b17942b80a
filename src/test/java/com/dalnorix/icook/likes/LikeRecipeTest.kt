package com.dalnorix.icook.likes

import android.os.Looper
import com.dalnorix.icook.ICook
import com.dalnorix.icook.daemons.PrefDaemon
import com.dalnorix.icook.models.Recipe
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

/** J15: the recipes a user liked, through LikeRecipeVM. */
@RunWith(RobolectricTestRunner::class)
class LikeRecipeTest {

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

    @Test
    fun aLoggedInUserSeesTheRecipesTheyLiked() {
        val service: ICookService = GlobalContext.get().get()
        val login = service.login("tomas@example.test", "paella2020", "Pixel").blockingGet()
        ICook.updateAuthToken(login.authToken)
        prefDaemon.loginResult = login

        val vm = LikeRecipeVM()
        vm.loadLikeRecipes()
        val deadline = System.currentTimeMillis() + 5000
        while (vm.responseEvent.value == null && System.currentTimeMillis() < deadline) {
            shadowOf(Looper.getMainLooper()).idle()
            Thread.sleep(20)
        }
        val liked = vm.recipes.map { (it as Recipe).id }
        assertTrue(liked.isNotEmpty())
        val expected = service.getLikeRecipes("tomas_cooks", 1).blockingGet().recipes.map { it.id }
        assertEquals(expected, liked)
        assertEquals(LikeRecipeVM.RecipeResponse.NotifyDataChanged(false), vm.responseEvent.value)
    }

    @Test
    fun aGuestHasNoLikedListToFetch() {
        val vm = LikeRecipeVM()
        vm.loadLikeRecipes()
        assertEquals(LikeRecipeVM.RecipeResponse.NotifyDataChanged(true), vm.responseEvent.value)
        assertTrue(vm.recipes.isEmpty())
    }
}
