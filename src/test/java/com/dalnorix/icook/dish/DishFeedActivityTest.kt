/*
 * Robolectric tests of DishFeedActivity against StandInServer. setUp starts the server, takes
 * ICookService from Koin, logs in and hands the result to PrefDaemon before any screen exists.
 * Each test posts dishes straight through the service and reads what the server returns. It then
 * builds the activity and compares that with the Epoxy models in the feed's RecyclerView adapter.
 * Finally it destroys the screen and deletes its dishes, while tearDown drops ICook's auth token.
 */
package com.dalnorix.icook.dish

import androidx.recyclerview.widget.RecyclerView
import com.airbnb.epoxy.EpoxyControllerAdapter
import com.facebook.drawee.view.SimpleDraweeView
import com.dalnorix.icook.ICook
import com.dalnorix.icook.R
import com.dalnorix.icook.daemons.PrefDaemon
import com.dalnorix.icook.dish.modelview.DishFeedDishItemViewModel_
import com.dalnorix.icook.network.ICookService
import com.dalnorix.icook.settle
import okhttp3.MediaType.Companion.toMediaTypeOrNull
import okhttp3.RequestBody.Companion.toRequestBody
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.GlobalContext
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import stubs.server.StandInServer

/** The dish feed screen lists the server's dishes, newest first. */
@RunWith(RobolectricTestRunner::class)
class DishFeedActivityTest {

    /**
     * Used both to set up the server's data directly and to read the server's own answer, which
     * the screen is compared against.
     */
    private lateinit var service: ICookService

    @Before
    fun setUp() {
        // Started before Koin is asked for the service and the login runs.
        StandInServer.start()
        service = GlobalContext.get().get()
        // The blocking login's result is stored in PrefDaemon before any activity is built.
        GlobalContext.get().get<PrefDaemon>().updateLoginResult(service.login("mei@example.test", "dumpling88", "Pixel").blockingGet())
    }

    @After
    fun tearDown() {
        // Only the auth token is cleared; the next setUp logs in again.
        ICook.authToken = null
    }

    @Test
    fun theFeedListsTheServersDishes() {
        val text = "text/plain".toMediaTypeOrNull()
        // Two dishes are posted in order. Each has a 64-byte body holding the bytes 0 to 63, sent
        // as image/jpeg, and three null parts. The `!!` fails the test if a response carries no
        // dish.
        val posted = listOf("First bake", "Second bake").map { description ->
            service.postDish(
                "102".toRequestBody(text), description.toRequestBody(text),
                ByteArray(64) { it.toByte() }.toRequestBody("image/jpeg".toMediaTypeOrNull()), null, null, null
            ).blockingGet().dish!!
        }
        // The ids of the server's first page, read directly, are the order the screen must show.
        val expected = service.getDishes(1, null).blockingGet().dishes.map { it.id }

        // setup() takes the activity through create, start and resume.
        val screen = Robolectric.buildActivity(DishFeedActivity::class.java).setup()
        val list = screen.get().findViewById<RecyclerView>(R.id.feed_recycler_view)!!
        // Ids of the dish cards among the adapter's current models; models of other types are
        // skipped.
        fun shown() = (list.adapter as EpoxyControllerAdapter).copyOfModels
            .filterIsInstance<DishFeedDishItemViewModel_>().map { it.dish_Dish.id }
        // Adapter position of the card for a dish id, or -1 while no such card is shown.
        fun shownAt(id: Int) = (list.adapter as EpoxyControllerAdapter).copyOfModels
            .indexOfFirst { it is DishFeedDishItemViewModel_ && it.dish_Dish.id == id }
        // Waits through settle until at least one dish card is in the adapter.
        settle { shown().isNotEmpty() }
        assertEquals(expected, shown())
        // Newest first: the posted list is [first, second], so the first two cards must be
        // [second, first].
        assertEquals(posted.reversed().map { it.id }, shown().take(2))
        // The newest card shows its dish's photo.
        settle { list.findViewHolderForAdapterPosition(shownAt(posted.last().id)) != null }
        val photo = list.findViewHolderForAdapterPosition(shownAt(posted.last().id))!!.itemView.findViewById<SimpleDraweeView>(R.id.img_dish)!!
        // Waits until the Fresco controller's string names the newest dish's large photo URL.
        settle { photo.controller?.toString()?.contains(posted.last().photos.largeURL) == true }
        // The non-empty check matters because contains("") would match any controller string.
        assertTrue(posted.last().photos.largeURL.isNotEmpty() && photo.controller.toString().contains(posted.last().photos.largeURL))
        // The screen is torn down before the dishes are deleted.
        screen.pause().stop().destroy()
        // The dishes are deleted so later tests find the server without them.
        posted.forEach { service.deleteDish(it.id).blockingGet() }
    }

    @Test
    fun theFeedAsksForNoPageAfterItsLastOne() {
        val text = "text/plain".toMediaTypeOrNull()
        val posted = service.postDish(
            "102".toRequestBody(text), "Only bake".toRequestBody(text),
            ByteArray(64) { it.toByte() }.toRequestBody("image/jpeg".toMediaTypeOrNull()), null, null, null
        ).blockingGet().dish!!
        // Fewer dishes than a page: the first page is the feed's last.
        assertTrue(service.getDishes(1, null).blockingGet().dishes.size < 20)

        val screen = Robolectric.buildActivity(DishFeedActivity::class.java).setup()
        val list = screen.get().findViewById<RecyclerView>(R.id.feed_recycler_view)!!
        // The fragment's view-model is read directly to watch its loading flag.
        val vm = screen.get().fragment!!.dishFeedVm
        // Waits for the first page to arrive and for its load to finish, so a later true flag can
        // only come from a new request.
        settle { vm.dishes.isNotEmpty() && !vm.loading.get() }
        // Scrolls far past the list's end; a request for another page would set loading, and the
        // next line expects it still false.
        list.scrollBy(0, 100000)
        assertFalse(vm.loading.get())
        screen.pause().stop().destroy()
        service.deleteDish(posted.id).blockingGet()
    }
}
