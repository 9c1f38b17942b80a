package com.dalnorix.icook.search

import android.os.Looper
import android.widget.TextView
import app.search.callbacks.FavoritesActivityCallback
import com.dalnorix.icook.ICook
import com.dalnorix.icook.R
import com.dalnorix.icook.network.ICookService
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.GlobalContext
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import stubs.server.StandInServer

/** J11: the saved-recipe search screen lists a bookmarked recipe found by a word of its name. */
@RunWith(RobolectricTestRunner::class)
class SearchFavoritesScreenTest {

    @Before
    fun setUp() {
        StandInServer.start()
        val service = GlobalContext.get().get<ICookService>()
        ICook.updateAuthToken(service.login("mei@example.test", "dumpling88", "Pixel").blockingGet().authToken)
        val list = service.createCollection("To cook").blockingGet().collection
        service.saveRecipeToCollections(listOf(104), listOf(list.id)).blockingGet()
    }

    @After
    fun tearDown() {
        ICook.authToken = null
    }

    @Test
    fun aTypedWordListsTheSavedRecipeThatHasIt() {
        val screen = Robolectric.buildActivity(SearchFavoritesActivity::class.java).setup()
        // What the screen's search field sends once typing stops.
        FavoritesActivityCallback(screen.get(), 1).invoke("pumpkin")
        shadowOf(Looper.getMainLooper()).idle()
        val fragment = screen.get().favoritesFragment!!
        val list = fragment.binding!!.searchRecyclerView
        repeat(200) {
            shadowOf(Looper.getMainLooper()).idle()
            if (list.childCount > 0) return@repeat
            Thread.sleep(25)
        }
        assertEquals(1, list.adapter!!.itemCount)
        assertEquals("Pumpkin soup", list.getChildAt(0).findViewById<TextView>(R.id.text_recipe_name)!!.text.toString())
        screen.pause().stop().destroy()
        shadowOf(Looper.getMainLooper()).idle()
    }
}
