/*
 * Checks that story cards bound to a recipe show changes made to other copies of that recipe, and
 * that an Epoxy list reusing ids shows new recipes. Cards are inflated in a bare FragmentActivity,
 * bound by hand through their generated models and read with texts. A like goes through
 * RecipeItemMgr against StandInServer, and a save is posted straight onto EventBus.dishBus. The
 * card is never bound again, so new counts must arrive through those channels, and the main looper
 * is drained before each read. tearDown clears the stored login and auth token.
 */
package com.dalnorix.icook.recipelist

import android.os.Looper
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.fragment.app.FragmentActivity
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.airbnb.epoxy.SimpleEpoxyController
import com.dalnorix.icook.ICook
import com.dalnorix.icook.R
import com.dalnorix.icook.daemons.PrefDaemon
import com.dalnorix.icook.models.StoryItem
import com.dalnorix.icook.network.ICookService
import com.dalnorix.icook.recipelist.modelview.StoryItemCardStyleSecondary8x10View
import com.dalnorix.icook.recipelist.modelview.StoryItemCardStyleSecondary8x10ViewModel_
import com.dalnorix.icook.recipelist.modelview.StoryItemRecipe3x2ViewModel_
import com.dalnorix.icook.recipelist.modelview.StoryItemRecipe4x5View
import com.dalnorix.icook.recipelist.modelview.StoryItemRecipe4x5ViewModel_
import com.dalnorix.icook.utils.EventBus
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.GlobalContext
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import stubs.server.StandInServer

/**
 * Story cards follow their recipe: a like or save given elsewhere shows on the card as its new count,
 * and a list rebuilt with other recipes shows them.
 */
@RunWith(RobolectricTestRunner::class)
class StoryCardUpdateTest {

    private val koin get() = GlobalContext.get()

    @After
    fun tearDown() {
        koin.get<PrefDaemon>().updateLoginResult(null)
        ICook.authToken = null
    }

    private fun texts(view: View): List<String> = when (view) {
        is TextView -> listOf(view.text.toString())
        is ViewGroup -> (0 until view.childCount).flatMap { texts(view.getChildAt(it)) }
        else -> emptyList()
    }

    @Test
    fun aLikeGivenElsewhereShowsOnTheCard() {
        StandInServer.start()
        val service = koin.get<ICookService>()
        val login = service.login("mei@example.test", "dumpling88", "Pixel").blockingGet()
        koin.get<PrefDaemon>().updateLoginResult(login)
        ICook.updateAuthToken(login.authToken)
        // This object is the one bound to the card, while the like is sent on a separately fetched
        // copy, so only an update that reaches every copy can change it.
        val shown = service.getRecipe(102, null).blockingGet().recipe
        val before = shown.favoritesCount

        val activity = Robolectric.buildActivity(FragmentActivity::class.java).setup().get()
        val card = LayoutInflater.from(activity).inflate(R.layout.model_story_item_recipe_4x5, null) as StoryItemRecipe4x5View
        val mgr = koin.get<RecipeItemMgr>()
        // The card gets the same Koin RecipeItemMgr that sends the like below.
        StoryItemRecipe4x5ViewModel_().recipe(shown).recipeItemMgr(mgr).apply {
            bind(card)
            handlePostBind(card, 0)
        }
        // Drained before the first read so the bound count is on screen.
        shadowOf(Looper.getMainLooper()).idle()
        assertTrue(texts(card).contains(before.toString()))

        // Another screen's copy of the same recipe is liked.
        mgr.toggleLike(service.getRecipe(102, null).blockingGet().recipe)
        // Waits up to five seconds for the bound object's count to change, which happens only if
        // the update reaches this instance.
        val end = System.currentTimeMillis() + 5_000
        while (shown.favoritesCount == before && System.currentTimeMillis() < end) {
            Thread.sleep(50)
            shadowOf(Looper.getMainLooper()).idle()
        }

        assertEquals(before + 1, shown.favoritesCount)
        assertEquals("yes", shown.favoritedByLoginUser)
        // The card shows the new count without being bound again.
        assertTrue(texts(card).toString(), texts(card).contains((before + 1).toString()))
    }

    @Test
    fun aSaveMadeElsewhereShowsOnASecondary8x10Card() {
        StandInServer.start()
        val recipe = koin.get<ICookService>().getRecipe(102, null).blockingGet().recipe
        val activity = Robolectric.buildActivity(FragmentActivity::class.java).setup().get()
        val card = LayoutInflater.from(activity)
            .inflate(R.layout.model_story_item_card_style_secondary_8x10, null) as StoryItemCardStyleSecondary8x10View
        // Wraps the recipe in a StoryItem with its name and the recipe itself, other arguments
        // null.
        StoryItemCardStyleSecondary8x10ViewModel_().storyItem(StoryItem(null, recipe.name, null, null, null, null, recipe)).apply {
            bind(card)
            handlePostBind(card, 0)
        }
        // A null savesCount counts as 0, so the expected text is one more than the bound count: 3
        // saves gives "4".
        val saves = (recipe.savesCount ?: 0) + 1
        // The new count must be absent first, or the final check could pass with no update.
        assertFalse(texts(card).contains(saves.toString()))

        // Another screen saves its copy of the recipe and posts it.
        EventBus.dishBus.post(recipe.copy(savedByLoginUser = true, savesCount = saves))
        // One looper drain delivers the posted copy to the card before it is read.
        shadowOf(Looper.getMainLooper()).idle()

        assertTrue(texts(card).toString(), texts(card).contains(saves.toString()))
    }

    @Test
    fun aListRebuiltWithOtherRecipesAtTheSameIdsShowsTheNewRecipes() {
        StandInServer.start()
        val service = koin.get<ICookService>()
        val mgr = koin.get<RecipeItemMgr>()
        val activity = Robolectric.buildActivity(FragmentActivity::class.java).setup().get()
        // A real RecyclerView set as content, so the adapter lays out views for texts to read.
        val list = RecyclerView(activity).apply { layoutManager = LinearLayoutManager(activity) }
        activity.setContentView(list)
        val controller = SimpleEpoxyController()
        list.adapter = controller.adapter

        // A category page numbers its cards by position, so a reload puts other recipes at the same ids.
        for ((first, second) in listOf(101 to 102, 104 to 101)) {
            // Each round fetches the pair fresh; ids 0 and 1 stay fixed while 101 moves from the
            // first card to the second.
            val recipes = listOf(first, second).map { service.getRecipe(it, null).blockingGet().recipe }
            controller.setModels(listOf(
                StoryItemRecipe3x2ViewModel_().recipe(recipes[0]).recipeItemMgr(mgr).apply { id("recipe", 0L) },
                StoryItemRecipe4x5ViewModel_().recipe(recipes[1]).recipeItemMgr(mgr).apply { id("recipe", 1L) }))
            shadowOf(Looper.getMainLooper()).idle()
            // Names are trimmed, so spaces around a stored name do not fail the match.
            assertTrue(texts(list).toString(), texts(list).containsAll(recipes.map { it.name.trim() }))
        }
    }
}
