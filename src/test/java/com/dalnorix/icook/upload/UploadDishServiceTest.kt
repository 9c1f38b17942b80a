package com.dalnorix.icook.upload

import android.content.Intent
import android.net.Uri
import androidx.recyclerview.widget.RecyclerView
import com.dalnorix.icook.ICook
import com.dalnorix.icook.R
import com.dalnorix.icook.dish.DishesActivity
import com.dalnorix.icook.dish.modelview.DishItemView
import com.dalnorix.icook.daemons.PrefDaemon
import com.dalnorix.icook.network.ICookService
import com.dalnorix.icook.settle
import java.io.File
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.GlobalContext
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import stubs.server.StandInServer

/** A dish photo posted for a recipe by the upload service shows in that recipe's dishes screen and joins the dish feed. */
@RunWith(RobolectricTestRunner::class)
class UploadDishServiceTest {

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
    fun aPostedDishShowsInItsRecipesDishesAndTheFeed() {
        val recipe = service.getPopularRecipes(1).blockingGet().recipes.first()
        // A made-up photo: a few bytes in a file, as the picker hands the service a file Uri.
        val photo = File(RuntimeEnvironment.getApplication().cacheDir, "dish.jpg").apply { writeBytes(ByteArray(64) { it.toByte() }) }
        val events = mutableListOf<Any>()
        // The subscription must exist before the service runs, or its event would be missed. It is
        // disposed once an event has arrived.
        val subscription = DishUploadEventBus.relay.subscribe { events.add(it) }

        val intent = Intent().putExtra("description", "Weekend try").putExtra("pictureUri", Uri.fromFile(photo).toString())
            .putExtra("recipeId", recipe.id)
        Robolectric.buildIntentService(UploadDishService::class.java, intent).create().handleIntent()
        settle { events.isNotEmpty() }
        subscription.dispose()

        // single() fails if the service sent more or fewer than one event, and the cast fails if
        // that event was not a Success.
        val posted = (events.single() as DishUploadEvent.Success).dishResult.dish!!
        assertEquals("Weekend try", posted.description)
        // The new dish must lead page 1 of the dish feed.
        assertEquals(posted.id, service.getDishes(1, null).blockingGet().dishes.first().id)

        // The service opens the recipe's dishes screen, whose grid shows the new dish.
        val opened = shadowOf(RuntimeEnvironment.getApplication()).nextStartedActivity
        // The started intent is used as is, so the screen opens on the recipe the service chose.
        val screen = Robolectric.buildActivity(DishesActivity::class.java, opened).setup()
        val grid = screen.get().findViewById<RecyclerView>(R.id.items_recycler_view)!!
        // Reads the dish ids of the grid's attached DishItemView children, so only rows that are
        // laid out count.
        fun shown() = (0 until grid.childCount).map { grid.getChildAt(it) }.filterIsInstance<DishItemView>().map { it.dish.id }
        settle { posted.id in shown() }
        assertTrue(posted.id in shown())
        // Taking the Activity through pause, stop and destroy ends its lifecycle before the next
        // test.
        screen.pause().stop().destroy()
    }
}
