/*
 * Checks that the featured-recipes screen lists exactly the recipes saved into one collection. The
 * test signs in through the service Koin provides and creates a collection. It saves the first
 * popular recipes into it and opens the activity with the collection's title and id. It then polls
 * the grid until it shows as many recipe rows as were saved, or ten seconds pass.
 */
package com.dalnorix.icook.account

import android.content.Intent
import android.os.Looper
import androidx.recyclerview.widget.RecyclerView
import com.dalnorix.icook.ICook
import com.dalnorix.icook.R
import com.dalnorix.icook.account.modelview.UserPageFeaturedRecipeItemGridView
import com.dalnorix.icook.daemons.PrefDaemon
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

/** The featured recipes screen the user page opens lists the recipes of the featured collection. */
@RunWith(RobolectricTestRunner::class)
class UserPageFeaturedRecipesScreenTest {

    private lateinit var service: ICookService

    @Before
    fun setUp() {
        StandInServer.start()
        service = GlobalContext.get().get()
        GlobalContext.get().get<PrefDaemon>().updateLoginResult(service.login("mei@example.test", "dumpling88", "Pixel").blockingGet())
    }

    @After
    fun tearDown() {
        ICook.authToken = null
    }

    @Test
    fun theFeaturedCollectionsRecipesShowInItsGrid() {
        val collection = service.createCollection("Weeknight").blockingGet().collection
        // take(2) gives fewer than two if the first popular page is shorter; the final comparison
        // uses whatever count came back.
        val recipes = service.getPopularRecipes(1).blockingGet().recipes.take(2)
        service.saveRecipeToCollections(recipes.map { it.id }, listOf(collection.id)).blockingGet()

        val intent = Intent().putExtra("title", "Weeknight").putExtra("collectionId", collection.id)
        val screen = Robolectric.buildActivity(UserPageFeaturedRecipesActivity::class.java, intent).setup()
        val grid = screen.get().findViewById<RecyclerView>(R.id.recycler_view)!!
        fun shown() = (0 until grid.childCount).map { grid.getChildAt(it) }
            .filterIsInstance<UserPageFeaturedRecipeItemGridView>().map { it.recipe.id }.toSet()
        // Each pass runs the main looper so posted UI work is delivered, then sleeps so network
        // responses can arrive; the deadline stops a missing row from hanging the test.
        val end = System.currentTimeMillis() + 10_000
        while (shown().size < recipes.size && System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle()
            Thread.sleep(5)
        }
        // Compared as sets, so grid order does not matter, but an extra or missing id fails.
        assertEquals(recipes.map { it.id }.toSet(), shown())
        screen.pause().stop().destroy()
    }
}
