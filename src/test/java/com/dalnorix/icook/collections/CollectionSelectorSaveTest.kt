/*
 * Exercises the collection selector bottom sheet for recipe 102 against StandInServer. The first
 * test starts with an unsaved recipe, finds the default collection ticked, and creates a second
 * collection through the child name editor. Cancelling the sheet must then save the recipe to both
 * collections. Reopened with savedByLoginUser set to true, one row is unticked, and cancelling
 * must remove the recipe from that collection only. The second test checks the name editor's
 * 16-character limit without any server call.
 */
package com.dalnorix.icook.collections

import android.os.Bundle
import android.os.Looper
import androidx.fragment.app.FragmentActivity
import androidx.recyclerview.widget.RecyclerView
import com.airbnb.epoxy.EpoxyControllerAdapter
import com.dalnorix.icook.ICook
import com.dalnorix.icook.R
import com.dalnorix.icook.collections.modelview.CollectionSelectorMultipleViewModel_
import com.dalnorix.icook.daemons.PrefDaemon
import com.dalnorix.icook.databinding.FragmentDialogChangeListNameBinding
import com.dalnorix.icook.network.ICookService
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.GlobalContext
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import stubs.server.StandInServer

/** A member makes a collection in the selector, saves a recipe to it on closing, then takes it out again. */
@RunWith(RobolectricTestRunner::class)
class CollectionSelectorSaveTest {

    /**
     * Same polling helper as elsewhere: 20 ms steps for up to 10 seconds, idling the main looper
     * each turn. A timeout falls through to the assertions.
     */
    private fun waitFor(done: () -> Boolean) {
        val deadline = System.currentTimeMillis() + 10000
        while (!done() && System.currentTimeMillis() < deadline) {
            Thread.sleep(20)
            shadowOf(Looper.getMainLooper()).idle()
        }
    }

    @After
    fun tearDown() {
        GlobalContext.get().get<PrefDaemon>().loginResult = null
        ICook.authToken = null
    }

    /**
     * Builds the selector with the arguments it reads (recipe id 102, the saved flag and type 1).
     * It shows the selector on the host and idles the looper so that the view exists before any
     * rows are read.
     */
    private fun open(host: FragmentActivity, saved: Boolean): CollectionSelectorBottomDialogFragment {
        val selector = CollectionSelectorBottomDialogFragment.newInstance(Bundle().apply {
            putInt("recipeId", 102)
            putBoolean("savedByLoginUser", saved)
            putInt("type", 1)
        })
        selector.show(host.supportFragmentManager, "dialog")
        shadowOf(Looper.getMainLooper()).idle()
        return selector
    }

    /**
     * Reads the models the Epoxy controller last built and keeps only the selector rows, so no
     * other kind of model is counted.
     */
    private fun rows(selector: CollectionSelectorBottomDialogFragment) =
        (selector.requireView().findViewById<RecyclerView>(R.id.list_recycler_view)!!.adapter as EpoxyControllerAdapter)
            .copyOfModels.filterIsInstance<CollectionSelectorMultipleViewModel_>()

    /**
     * Returns the names of the member's collections that the server reports as containing recipe
     * 102, taken from page 1 of the bookmarks sorted by updated_at.
     */
    private fun holding(service: ICookService) =
        service.getBookmarks(102, "updated_at", 1).blockingGet().collections.filter { it.recipeInCollection }.map { it.name }

    @Test
    fun aNewCollectionTakesTheRecipeAndGivesItBack() {
        StandInServer.start()
        val service: ICookService = GlobalContext.get().get()
        val login = service.login("tomas@example.test", "paella2020", "Pixel").blockingGet()
        ICook.updateAuthToken(login.authToken)
        GlobalContext.get().get<PrefDaemon>().loginResult = login
        val host = Robolectric.buildActivity(FragmentActivity::class.java).setup().get()

        // An unsaved recipe: the default collection comes ticked.
        var selector = open(host, saved = false)
        waitFor { rows(selector).isNotEmpty() }
        // single() also proves that the member starts with exactly one collection.
        assertTrue(rows(selector).single().isChecked)

        // The create button opens the name editor; its name makes a collection on the server.
        selector.requireView().findViewById<android.view.View>(R.id.create_collections_button)!!.performClick()
        shadowOf(Looper.getMainLooper()).idle()
        // The name editor is a child fragment of the selector, so it is found through
        // childFragmentManager.
        val editor = selector.childFragmentManager.fragments.filterIsInstance<CollectionNameEditorDialogFragment>().single()
        val editorBinding = FragmentDialogChangeListNameBinding.bind(editor.requireView())
        editorBinding.textEditorContent.text = "Weeknight"
        editorBinding.btnEnter.performClick()
        // There are two rows, both ticked: the new collection arrives already ticked.
        waitFor { rows(selector).size == 2 }
        assertEquals(listOf(true, true), rows(selector).map { it.isChecked })

        // Closing (a tap outside) sends the ticks in one batch.
        selector.dialog!!.cancel()
        waitFor { holding(service).size == 2 }
        assertEquals(setOf("Saved recipes", "Weeknight"), holding(service).toSet())

        // Opened again, the rows show what the server holds; unticking one takes the recipe out.
        selector = open(host, saved = true)
        waitFor { rows(selector).size == 2 }
        // Gets the server id of the new collection, which is matched against each row's Epoxy id
        // to find its row.
        val weeknight = service.getBookmarks(102, "updated_at", 1).blockingGet().collections.single { it.name == "Weeknight" }
        // Invokes the row's click listener with a null view to untick the new collection before
        // the sheet is closed again.
        rows(selector).single { it.id() == weeknight.id.toLong() }.btnItemClick!!.onClick(null)
        shadowOf(Looper.getMainLooper()).idle()
        selector.dialog!!.cancel()
        waitFor { holding(service) == listOf("Saved recipes") }
        assertEquals(listOf("Saved recipes"), holding(service))
    }

    /** A name cut from 17 characters to 16, the most allowed, can be entered. */
    @Test
    fun aSixteenCharacterNameCanBeEntered() {
        val host = Robolectric.buildActivity(FragmentActivity::class.java).setup().get()
        // Opened directly with type 1 and no current name, so neither the server nor a login is
        // involved.
        val editor = CollectionNameEditorDialogFragment.newInstance(1, null)
        editor.show(host.supportFragmentManager, "name")
        shadowOf(Looper.getMainLooper()).idle()
        val editorBinding = FragmentDialogChangeListNameBinding.bind(editor.requireView())
        editorBinding.textEditorContent.setText("a".repeat(17))
        // With 17 characters, the input layout shows an error.
        assertTrue(editorBinding.textEditorContentLayout.error != null)
        editorBinding.textEditorContent.setText("a".repeat(16))
        // At 16 characters, the enter button is clickable and the error is cleared.
        assertTrue(editorBinding.btnEnter.isClickable)
        assertNull(editorBinding.textEditorContentLayout.error)
    }
}
