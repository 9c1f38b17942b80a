package com.dalnorix.icook.recipelist

import android.os.Looper
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.fragment.app.FragmentActivity
import com.dalnorix.icook.ICook
import com.dalnorix.icook.R
import com.dalnorix.icook.daemons.PrefDaemon
import com.dalnorix.icook.network.ICookService
import com.dalnorix.icook.recipelist.modelview.StoryItemRecipe4x5View
import com.dalnorix.icook.recipelist.modelview.StoryItemRecipe4x5ViewModel_
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.GlobalContext
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import stubs.server.StandInServer

/** A 4:5 story card follows its recipe: a like given elsewhere shows on the card as its new count. */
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
        val shown = service.getRecipe(102, null).blockingGet().recipe
        val before = shown.favoritesCount

        val activity = Robolectric.buildActivity(FragmentActivity::class.java).setup().get()
        val card = LayoutInflater.from(activity).inflate(R.layout.model_story_item_recipe_4x5, null) as StoryItemRecipe4x5View
        val mgr = koin.get<RecipeItemMgr>()
        StoryItemRecipe4x5ViewModel_().recipe(shown).recipeItemMgr(mgr).apply {
            bind(card)
            handlePostBind(card, 0)
        }
        shadowOf(Looper.getMainLooper()).idle()
        assertTrue(texts(card).contains(before.toString()))

        // Another screen's copy of the same recipe is liked.
        mgr.toggleLike(service.getRecipe(102, null).blockingGet().recipe)
        val end = System.currentTimeMillis() + 5_000
        while (shown.favoritesCount == before && System.currentTimeMillis() < end) {
            Thread.sleep(50)
            shadowOf(Looper.getMainLooper()).idle()
        }

        assertEquals(before + 1, shown.favoritesCount)
        assertEquals("yes", shown.favoritedByLoginUser)
        assertTrue(texts(card).toString(), texts(card).contains((before + 1).toString()))
    }
}
