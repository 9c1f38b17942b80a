package com.dalnorix.icook.search

import android.os.Looper
import com.dalnorix.icook.ICook
import com.dalnorix.icook.models.Recipe
import com.dalnorix.icook.network.ICookService
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.GlobalContext
import org.koin.core.parameter.parametersOf
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import stubs.server.StandInServer

/** Searching saved recipes through the app's SearchFavoritesVM against the stand-in server. */
@RunWith(RobolectricTestRunner::class)
class SearchFavoritesVMTest {

    /**
     * A getter, so each use reads the Koin context that is current at that moment.
     */
    private val koin get() = GlobalContext.get()

    @Before
    fun setUp() {
        StandInServer.start()
        val service = koin.get<ICookService>()
        ICook.updateAuthToken(service.login("mei@example.test", "dumpling88", "Pixel").blockingGet().authToken)
        val list = service.createCollection("To cook").blockingGet().collection
        service.saveRecipeToCollections(listOf(104, 103), listOf(list.id)).blockingGet()
    }

    @After
    fun tearDown() {
        ICook.authToken = null
    }

    private fun search(query: String): SearchFavoritesVM {
        // The view model searches as soon as it is made.
        val vm = koin.get<SearchFavoritesVM> { parametersOf(query) }
        val end = System.currentTimeMillis() + 5_000
        // Gives up after 5 s. A value that is still null then fails the caller's equality check.
        while (vm.recipesLiveData.value == null && System.currentTimeMillis() < end) {
            Thread.sleep(50)
            shadowOf(Looper.getMainLooper()).idle()
        }
        return vm
    }

    @Test
    fun aSavedRecipeIsFoundByItsName() {
        val vm = search("pumpkin")
        assertEquals(SearchFavoritesVM.SearchFavoriteLiveData.Recipes(true), vm.recipesLiveData.value)
        // Only one of the two saved recipes contains the word.
        assertEquals(listOf("Pumpkin soup"), vm.recipes.map { (it as Recipe).name })
    }

    @Test
    fun aWordInNoSavedRecipeEndsTheSearchEmpty() {
        // Mango pudding exists but was not saved.
        val vm = search("mango")
        assertEquals(SearchFavoritesVM.SearchFavoriteLiveData.Empty, vm.recipesLiveData.value)
        // An empty result also marks the search as finished.
        assertTrue(vm.isEnd)
    }
}
