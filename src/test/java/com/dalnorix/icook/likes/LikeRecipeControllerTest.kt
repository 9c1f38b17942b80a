/*
 * Checks which Epoxy models LikeRecipeController builds from a LikeRecipeVM in three states: a
 * signed-in user whose likes were loaded from StandInServer, a signed-in user with an empty view
 * model and the loading flag set, and a guest. build requests a model build and idles the main
 * looper before it reads the adapter's copy of the models. tearDown clears both the login result
 * and the static token, so the guest test finds no signed-in user whatever order the tests run in.
 */
package com.dalnorix.icook.likes

import android.os.Looper
import com.airbnb.epoxy.EpoxyModel
import com.dalnorix.icook.ICook
import com.dalnorix.icook.collections.modelview.BookmarkLoginGatingViewModel_
import com.dalnorix.icook.daemons.PrefDaemon
import com.dalnorix.icook.likes.modelview.LikeEmptyViewModel_
import com.dalnorix.icook.network.ICookService
import com.dalnorix.icook.recipelist.modelview.LoadingMoreViewModel_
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

/** On the FAV tab: the liked-recipes page builds one card per recipe the user liked. */
@RunWith(RobolectricTestRunner::class)
class LikeRecipeControllerTest {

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
     * Sets both places that tearDown clears: ICook's token and PrefDaemon's login result.
     */
    private fun logIn() {
        val service: ICookService = GlobalContext.get().get()
        val login = service.login("tomas@example.test", "paella2020", "Pixel").blockingGet()
        ICook.updateAuthToken(login.authToken)
        prefDaemon.loginResult = login
    }

    private fun build(controller: LikeRecipeController): List<EpoxyModel<*>> {
        // The build does not finish inside this call, so the looper must run before copyOfModels
        // holds the new list.
        controller.requestModelBuild()
        shadowOf(Looper.getMainLooper()).idle()
        return controller.adapter.copyOfModels
    }

    @Test
    fun theLikedRecipesOfTheSignedInUserBecomeCards() {
        logIn()
        val vm = LikeRecipeVM()
        vm.loadLikeRecipes()
        val deadline = System.currentTimeMillis() + 5000
        // Waits until the view model publishes a response event or 5000 ms pass; by then recipes
        // holds the loaded page.
        while (vm.responseEvent.value == null && System.currentTimeMillis() < deadline) {
            shadowOf(Looper.getMainLooper()).idle()
            Thread.sleep(20)
        }
        val models = build(LikeRecipeController(vm, GlobalContext.get().get()))
        assertTrue(vm.recipes.isNotEmpty())
        assertEquals(vm.recipes.size, models.size)
        // Each card's Epoxy id is its recipe id as a Long, so the cards must match the view
        // model's list one to one and in the same order.
        assertEquals(vm.recipes.map { it.id.toLong() }, models.map { it.id() })
    }

    @Test
    fun aSignedInUserWithoutLikesSeesTheEmptyRowAndTheLoadingRowComesLast() {
        logIn()
        val controller = LikeRecipeController(LikeRecipeVM(), GlobalContext.get().get())
        // A fresh view model has no recipes, which for a signed-in user gives the empty row;
        // isLoadingMore adds the loading row after it.
        controller.isLoadingMore = true
        val models = build(controller)
        assertEquals(2, models.size)
        assertTrue(models[0] is LikeEmptyViewModel_)
        assertTrue(models[1] is LoadingMoreViewModel_)
    }

    @Test
    fun aGuestSeesOnlyTheLoginGate() {
        // Without logIn there is no login result, and the gate is then the only row.
        val models = build(LikeRecipeController(LikeRecipeVM(), GlobalContext.get().get()))
        assertEquals(1, models.size)
        assertTrue(models[0] is BookmarkLoginGatingViewModel_)
    }
}
