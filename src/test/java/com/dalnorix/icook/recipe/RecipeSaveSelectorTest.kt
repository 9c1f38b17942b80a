/*
 * Signs in with an account the server already holds, creates a Weeknight collection and opens
 * recipe 103's page. It then uses the third icon three times: a direct save, a move to the new
 * collection through CollectionSelectorBottomDialogFragment, and an unsave by unticking. After
 * each step the test compares the icon's text with the regular or solid bookmark string, checks
 * the recipe's savedByLoginUser flag, and reads back from the server the names of the collections
 * holding the recipe. Selector changes are only checked after the dialog is cancelled and its
 * fragment is gone. The finally block clears the login state.
 */
package com.dalnorix.icook.recipe

import android.content.Intent
import android.os.Looper
import androidx.recyclerview.widget.RecyclerView
import com.airbnb.epoxy.EpoxyControllerAdapter
import com.dalnorix.icook.ICook
import com.dalnorix.icook.R
import com.dalnorix.icook.collections.CollectionSelectorBottomDialogFragment
import com.dalnorix.icook.collections.modelview.CollectionSelectorMultipleViewModel_
import com.dalnorix.icook.daemons.PrefDaemon
import com.dalnorix.icook.network.ICookService
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.GlobalContext
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import stubs.server.StandInServer

/**
 * A member saves a recipe from its page, moves it to another list in the collection selector and
 * unsaves it there: the page's save button and the server follow each step.
 */
@RunWith(RobolectricTestRunner::class)
class RecipeSaveSelectorTest {

    /**
     * Polls up to 400 times at 25 ms (about ten seconds) and idles the main looper. It gives up
     * without error, leaving the next assertion to fail.
     */
    private fun waitFor(done: () -> Boolean) {
        var tries = 0
        while (!done() && tries++ < 400) {
            Thread.sleep(25)
            shadowOf(Looper.getMainLooper()).idle()
        }
    }

    /**
     * Returns the open collection selector, or null once it has been removed from the fragment
     * manager.
     */
    private fun selector(activity: RecipeDetailActivity) =
        activity.supportFragmentManager.fragments.filterIsInstance<CollectionSelectorBottomDialogFragment>().singleOrNull()

    /**
     * Finds the selector's multiple-choice row whose model id equals the collection id and fires
     * its click listener with a null view. It then idles so the tick is applied. single() fails if
     * no row, or more than one, matches.
     */
    private fun tick(selector: CollectionSelectorBottomDialogFragment, id: Int) {
        val adapter = selector.requireView().findViewById<RecyclerView>(R.id.list_recycler_view)!!.adapter as EpoxyControllerAdapter
        adapter.copyOfModels.filterIsInstance<CollectionSelectorMultipleViewModel_>()
            .single { it.id() == id.toLong() }.btnItemClick!!.onClick(null)
        shadowOf(Looper.getMainLooper()).idle()
    }

    @Test
    fun theSaveButtonSavesThenOpensTheSelectorWhichMovesAndUnsavesTheRecipe() {
        StandInServer.start()
        val service: ICookService = GlobalContext.get().get()
        val prefs: PrefDaemon = GlobalContext.get().get()
        val login = service.login("tomas@example.test", "paella2020", "Pixel").blockingGet()
        ICook.updateAuthToken(login.authToken)
        prefs.updateLoginResult(login)
        try {
            val weeknight = service.createCollection("Weeknight").blockingGet().collection.id
            // Lists the names of the collections flagged as holding recipe 103, read fresh from
            // page 1 of its bookmarks ordered by updated_at.
            val holding = { service.getBookmarks(103, "updated_at", 1).blockingGet().collections.filter { it.recipeInCollection }.map { it.name } }
            val intent = Intent(RuntimeEnvironment.getApplication(), RecipeDetailActivity::class.java).putExtra("recipe_id", 103)
            val activity = Robolectric.buildActivity(RecipeDetailActivity::class.java, intent).setup().get()
            waitFor { activity.recipeDetailVm.recipe != null }
            val star = { activity.binding.iconTextThird.iconTextView.text.toString() }
            assertEquals(activity.getString(R.string.icon_bookmark_regular), star())

            // The first tap saves to the default list and the button turns solid at once.
            activity.binding.iconTextThird.performClick()
            waitFor { activity.recipeDetailVm.recipe!!.savedByLoginUser }
            assertEquals(activity.getString(R.string.icon_bookmark_solid), star())
            assertEquals(listOf("Saved recipes"), holding())

            // The second tap opens the selector; moving the recipe is sent when it closes.
            activity.binding.iconTextThird.performClick()
            shadowOf(Looper.getMainLooper()).idle()
            var sheet = selector(activity)!!
            // Two collections are expected, the one that already holds the recipe and Weeknight.
            // Waiting for both lets the sheet's list load before any row is ticked.
            waitFor { sheet.viewModel.collections.size == 2 }
            tick(sheet, weeknight)
            // The sticky collection is the one the first tap saved to, and ticking it removes the
            // recipe from it, leaving only Weeknight.
            tick(sheet, sheet.viewModel.collections.single { it.isSticky }.id)
            sheet.dialog!!.cancel()
            // The wait for the fragment to go gives the close handling time to send the changes
            // before holding() reads the server.
            waitFor { selector(activity) == null }
            assertEquals(listOf("Weeknight"), holding())
            // The recipe still sits in one collection, so it stays saved and the icon stays solid.
            assertTrue(activity.recipeDetailVm.recipe!!.savedByLoginUser)
            assertEquals(activity.getString(R.string.icon_bookmark_solid), star())

            // Unticking the last list unsaves it: the button goes back to the outline.
            activity.binding.iconTextThird.performClick()
            shadowOf(Looper.getMainLooper()).idle()
            sheet = selector(activity)!!
            waitFor { sheet.viewModel.collections.size == 2 }
            // Weeknight is the only collection left holding the recipe, so unticking it leaves the
            // recipe in none.
            tick(sheet, weeknight)
            sheet.dialog!!.cancel()
            waitFor { selector(activity) == null }
            assertEquals(emptyList<String>(), holding())
            assertFalse(activity.recipeDetailVm.recipe!!.savedByLoginUser)
            assertEquals(activity.getString(R.string.icon_bookmark_regular), star())
        } finally {
            prefs.updateLoginResult(null)
            ICook.authToken = null
        }
    }
}
