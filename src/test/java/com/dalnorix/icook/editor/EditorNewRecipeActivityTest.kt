/*
 * Robolectric tests of EditorNewRecipeActivity against StandInServer. setUp routes RxJava's io
 * scheduler to the trampoline, so requests run inline. It also logs a user in, both in ICook and
 * in PrefDaemon. Tests lay out the screen's RecyclerView by hand to reach the name field and the
 * draft carousel, then act through the menu or a click. They check the server's drafts and the
 * intent Robolectric recorded for the next activity. Each draft made is recorded in `created`, and
 * tearDown deletes those, logs out and restores the scheduler handler.
 */
package com.dalnorix.icook.editor

import android.os.Looper
import android.widget.EditText
import androidx.recyclerview.widget.RecyclerView
import com.dalnorix.icook.ICook
import com.dalnorix.icook.R
import com.dalnorix.icook.collections.modelview.CollectionCarousel
import com.dalnorix.icook.editor.modelview.EditorNewRecipeDraftView
import com.dalnorix.icook.daemons.PrefDaemon
import com.dalnorix.icook.models.Recipe
import com.dalnorix.icook.network.ICookService
import io.reactivex.plugins.RxJavaPlugins
import io.reactivex.schedulers.Schedulers
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.GlobalContext
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.fakes.RoboMenu
import org.robolectric.fakes.RoboMenuItem
import stubs.server.StandInServer

/** A recipe named on EditorNewRecipeActivity is kept by the server as a draft and opens in the editor. */
@RunWith(RobolectricTestRunner::class)
class EditorNewRecipeActivityTest {

    /**
     * Getters, so each use reads whatever Koin context is current.
     */
    private val koin get() = GlobalContext.get()
    private val service get() = koin.get<ICookService>()
    /**
     * Draft ids deleted in tearDown.
     */
    private val created = mutableListOf<Int>()

    @Before
    fun setUp() {
        StandInServer.start()
        // Requests run inside the call that starts them, so none is still running when the test ends.
        RxJavaPlugins.setIoSchedulerHandler { Schedulers.trampoline() }
        // A blocking login; its token and result are stored on the next two lines.
        val login = service.login("tomas@example.test", "paella2020", "Pixel").blockingGet()
        ICook.updateAuthToken(login.authToken)
        koin.get<PrefDaemon>().updateLoginResult(login)
    }

    @After
    fun tearDown() {
        // The server lives for the whole test run: the drafts made here go again.
        created.forEach { service.deleteRecipe(it).blockingGet() }
        // A null result clears the stored login in PrefDaemon.
        koin.get<PrefDaemon>().updateLoginResult(null)
        ICook.authToken = null
        // A null handler restores RxJava's own io scheduler.
        RxJavaPlugins.setIoSchedulerHandler(null)
    }

    /**
     * The first page of the logged-in user's drafts, asked for by the user name PrefDaemon holds.
     */
    private fun drafts(): List<Recipe> =
        service.getUserDraftRecipes(koin.get<PrefDaemon>().getUsername, 1).blockingGet().recipes

    private fun nameField(activity: EditorNewRecipeActivity): EditText {
        val list = activity.findViewById<RecyclerView>(R.id.new_recipe_recycler_view)!!
        // Robolectric does not lay the list out on its own; a fixed 1080x1920 layout creates the
        // rows, so the field can be found.
        list.measure(0, 0)
        list.layout(0, 0, 1080, 1920)
        return list.findViewById<EditText>(R.id.edit_text_new_recipe)!!
    }

    @Test
    fun aNamedRecipeBecomesADraftAndOpensInTheEditor() {
        // Ids before the action; the new draft is the one id outside this set.
        val before = drafts().map { it.id }.toSet()
        val controller = Robolectric.buildActivity(EditorNewRecipeActivity::class.java).setup()
        val activity = controller.get()
        shadowOf(Looper.getMainLooper()).idle()

        nameField(activity).setText("Leek and potato soup")
        shadowOf(Looper.getMainLooper()).idle()
        // The menu handler must report the item as handled.
        assertTrue(activity.onOptionsItemSelected(RoboMenuItem(R.id.action_next_step)))
        shadowOf(Looper.getMainLooper()).idle()

        // single fails if no new draft, or more than one, appeared.
        val draft = drafts().single { it.id !in before }
        created += draft.id
        assertEquals("Leek and potato soup", draft.name)
        // Robolectric records the intent instead of starting the activity.
        val started = shadowOf(activity).nextStartedActivity
        assertNotNull(started)
        assertEquals("com.dalnorix.icook.editor.EditorRecipeDetailActivity", started.component!!.className)
        // The draft id travels as the "recipe_id" extra; 0 is read if it is absent.
        assertEquals(draft.id, started.getIntExtra("recipe_id", 0))
        // The screen finishes itself once it has handed over to the editor.
        assertTrue(activity.isFinishing)
        controller.destroy()
    }

    @Test
    fun nextIsEnabledForNamesOfTwoToTwentyCharacters() {
        val controller = Robolectric.buildActivity(EditorNewRecipeActivity::class.java).setup()
        val activity = controller.get()
        shadowOf(Looper.getMainLooper()).idle()
        val field = nameField(activity)
        // Sets the name, then builds a fresh menu so the item's enabled state reflects that name.
        fun nextEnabled(name: String): Boolean {
            field.setText(name)
            shadowOf(Looper.getMainLooper()).idle()
            // the screen reads the name's state when its menu is made
            val menu = RoboMenu(activity)
            activity.onCreateOptionsMenu(menu)
            return menu.findItem(R.id.action_next_step).isEnabled
        }
        // One character is too short.
        assertFalse(nextEnabled("L"))
        // "Leek soup" has 9 characters: enabled.
        assertTrue(nextEnabled("Leek soup"))
        // "Leek soup with potatoes" has 23 characters, over 20: disabled.
        assertFalse(nextEnabled("Leek soup with potatoes"))
        // Three spaces are refused although their length is within 2 to 20.
        assertFalse(nextEnabled("   "))
        controller.destroy()
    }

    @Test
    fun theDraftCarouselShowsTheDraftsAndOpensOneInTheEditor() {
        // The draft is made directly on the server, so the screen must load it.
        val draft = service.createRecipe("Onion tart").blockingGet().recipe
        created += draft.id
        val controller = Robolectric.buildActivity(EditorNewRecipeActivity::class.java).setup()
        val activity = controller.get()
        shadowOf(Looper.getMainLooper()).idle()
        val list = activity.findViewById<RecyclerView>(R.id.new_recipe_recycler_view)!!
        list.measure(0, 0)
        list.layout(0, 0, 1080, 1920)
        // single fails unless exactly one laid-out row is a CollectionCarousel.
        val carousel = (0 until list.childCount).map { list.getChildAt(it) }.filterIsInstance<CollectionCarousel>().single()
        carousel.measure(0, 0)
        // The carousel needs its own layout before its cards become children.
        carousel.layout(0, 0, 1080, 600)
        // Each carousel child is cast to a draft card; the one bound to this draft is picked.
        val card = (0 until carousel.childCount).map { carousel.getChildAt(it) as EditorNewRecipeDraftView }
            .single { it.draft.id == draft.id }
        // The click goes to the card's root view, as a tap would.
        card.binding.root.performClick()
        shadowOf(Looper.getMainLooper()).idle()
        val started = shadowOf(activity).nextStartedActivity
        assertEquals("com.dalnorix.icook.editor.EditorRecipeDetailActivity", started.component!!.className)
        assertEquals(draft.id, started.getIntExtra("recipe_id", 0))
        controller.destroy()
    }
}
