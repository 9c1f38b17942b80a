package com.dalnorix.icook.feed

import android.content.Intent
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.dalnorix.icook.ICook
import com.dalnorix.icook.R
import com.dalnorix.icook.daemons.PrefDaemon
import com.dalnorix.icook.network.ICookService
import com.dalnorix.icook.recipe.RecipeDetailActivity
import com.dalnorix.icook.recipelist.RecipeGridActivity
import com.dalnorix.icook.feed.modelview.FeedHeaderViewModel_
import com.dalnorix.icook.isStoryItemRecipeModel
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

/** The "following" recipe list (RecipeGridActivity) shows FeedFragment with the followed cooks' recipes. */
@RunWith(RobolectricTestRunner::class)
class FollowingFeedScreenTest {

    private lateinit var prefDaemon: PrefDaemon

    @Before
    fun setUp() {
        StandInServer.start()
        prefDaemon = GlobalContext.get().get()
        val service = GlobalContext.get().get<ICookService>()
        prefDaemon.updateLoginResult(service.login("tomas@example.test", "paella2020", "Pixel").blockingGet())
    }

    @After
    fun tearDown() {
        prefDaemon.updateLoginResult(null)
        ICook.authToken = null
    }

    private fun waitFor(done: () -> Boolean) {
        val deadline = System.currentTimeMillis() + 10000
        while (!done() && System.currentTimeMillis() < deadline) {
            Thread.sleep(20)
            shadowOf(Looper.getMainLooper()).idle()
        }
    }

    /**
     * Flattens a view tree depth first, each parent before its children, so text can be searched
     * anywhere inside a row.
     */
    private fun views(view: View): List<View> = listOf(view) +
        if (view is ViewGroup) (0 until view.childCount).flatMap { views(view.getChildAt(it)) } else emptyList()

    @Test
    fun theFollowingFeedShowsFollowedRecipesAndOpensOne() {
        val intent = Intent(RuntimeEnvironment.getApplication(), RecipeGridActivity::class.java).putExtra("type", "following")
        val controller = Robolectric.buildActivity(RecipeGridActivity::class.java, intent).setup()
        val activity = controller.get()
        val fragment = activity.feedFragment!!
        val list = fragment.requireView().findViewById<RecyclerView>(R.id.feed_recycler_view)!!
        // Waits until the controller reports size 2 and the view model's requesting flag is clear.
        // After that, no further load can change the models while they are read.
        waitFor { fragment.controller.size() == 2 && !fragment.feedVm.requesting.get() }

        // tomas_cooks follows mei_kitchen only: her two recipes, the newest first below the header
        val models = fragment.controller.adapter.copyOfModels
        // Models before the first recipe model are the rows above the recipes. The feed header
        // with the followed-cooks title must be among them.
        val first = models.indexOfFirst { it.isStoryItemRecipeModel() }
        assertTrue(models.subList(0, first).any { it is FeedHeaderViewModel_ && it.title.toString(activity) == "From cooks you follow" })
        // RecyclerView binds only rows in view, so the list is scrolled to the card and polled
        // until its view holder exists.
        list.scrollToPosition(first)
        waitFor { list.findViewHolderForAdapterPosition(first) != null }
        val card = list.findViewHolderForAdapterPosition(first)!!.itemView
        val shown = views(card).filterIsInstance<TextView>().map { it.text.toString() }
        assertTrue(shown.toString(), shown.contains("Mango pudding"))

        // a tap on a recipe card opens that recipe
        card.performClick()
        shadowOf(Looper.getMainLooper()).idle()
        // Robolectric records the intent the activity tried to start without launching it, so its
        // target class and extras can be checked.
        val started = shadowOf(activity).nextStartedActivity
        assertEquals(RecipeDetailActivity::class.java.name, started.component!!.className)
        assertEquals("Mango pudding", started.getStringExtra("recipe_name"))

        controller.pause().stop().destroy()
        shadowOf(Looper.getMainLooper()).idle()
    }

    @Test
    fun theSuggestedCooksPageListsEightCooksToFollow() {
        val controller = Robolectric.buildActivity(PromoAuthorActivity::class.java).setup()
        val activity = controller.get()
        val list = activity.findViewById<RecyclerView>(R.id.recycler_view)!!
        waitFor { list.adapter!!.itemCount > 1 }

        // eight cooks that tomas_cooks doesn't follow yet, each row with a name and a Follow button
        assertEquals(9, list.adapter!!.itemCount)
        waitFor { list.findViewHolderForAdapterPosition(1) != null }
        val shown = views(list.findViewHolderForAdapterPosition(1)!!.itemView).filterIsInstance<TextView>().map { it.text.toString() }
        assertTrue(shown.toString(), shown.any { it.contains("Follow") })
        // The signed-in account's own name and its followed cook's name must not appear among the
        // suggestions.
        assertTrue(shown.toString(), shown.none { it == "Tomas" || it == "Mei" })

        controller.pause().stop().destroy()
        shadowOf(Looper.getMainLooper()).idle()
    }
}
