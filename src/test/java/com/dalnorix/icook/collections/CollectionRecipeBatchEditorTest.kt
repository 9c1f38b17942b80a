/*
 * Drives the batch-edit flow end to end under Robolectric. A test member signs in against
 * StandInServer and makes a collection holding recipes 101 and 102. The test opens the
 * collection's recipe page, follows the header's batch-edit button to the editor activity, picks
 * recipe 101 and deletes it. The result is checked by asking the server for the collection's
 * recipes, so the assertion covers the network call and not only the editor's list. waitFor sits
 * between the steps because loading and deletion finish asynchronously.
 */
package com.dalnorix.icook.collections

import android.content.Intent
import android.os.Looper
import android.view.View
import com.airbnb.epoxy.EpoxyControllerAdapter
import com.dalnorix.icook.ICook
import com.dalnorix.icook.R
import com.dalnorix.icook.collections.modelview.CollectionRecipeBatchItemViewModel_
import com.dalnorix.icook.daemons.PrefDaemon
import com.dalnorix.icook.network.ICookService
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.GlobalContext
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import stubs.server.StandInServer

/** The collection page's batch editor removes the picked recipes from the collection on the server. */
@RunWith(RobolectricTestRunner::class)
class CollectionRecipeBatchEditorTest {

    /**
     * Polls the condition every 20 ms for up to 10 seconds, idling the main looper on each turn so
     * that posted callbacks and LiveData updates run. On timeout it returns silently, so the
     * assertion that follows is what fails.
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
        // Clears the stored login and the auth token so that later tests in the same process start
        // as a guest.
        GlobalContext.get().get<PrefDaemon>().loginResult = null
        ICook.authToken = null
    }

    @Test
    fun batchEditRemovesThePickedRecipesFromTheCollection() {
        StandInServer.start()
        val service: ICookService = GlobalContext.get().get()
        val login = service.login("tomas@example.test", "paella2020", "Pixel").blockingGet()
        // Both the token and PrefDaemon's login result are set here, and tearDown undoes each of
        // them.
        ICook.updateAuthToken(login.authToken)
        GlobalContext.get().get<PrefDaemon>().loginResult = login
        val made = service.createCollection("Party food").blockingGet().collection
        service.saveRecipeToCollections(listOf(101, 102), listOf(made.id)).blockingGet()

        val page = Robolectric.buildActivity(CollectionRecipeActivity::class.java,
            Intent().putExtra("collectionId", made.id).putExtra("collectionName", "Party food")).setup()
        // Waits until both saved recipes have loaded before the editor is opened from this page.
        waitFor { page.get().viewModel.recipes.size == 2 }
        // The sticky header's batch-edit button.
        CollectionRecipeController.onSaveToCollectionClicked(page.get().viewModel, View(page.get()))
        // Robolectric does not launch the editor itself. The recorded intent is read back here and
        // then used to build the editor activity.
        val started = shadowOf(page.get()).nextStartedActivity
        assertEquals(CollectionRecipeBatchEditorActivity::class.java.name, started.component!!.className)

        val editor = Robolectric.buildActivity(CollectionRecipeBatchEditorActivity::class.java, started).setup()
        fun rows() = (editor.get().controller.adapter as EpoxyControllerAdapter).copyOfModels
            .filterIsInstance<CollectionRecipeBatchItemViewModel_>()
        waitFor { rows().size == 2 }
        // Only recipe 101 is picked, so 102 must survive the delete.
        rows().single { it.recipe_Recipe!!.id == 101 }.btnItemClick_OnClickListener!!.onClick(View(editor.get()))
        editor.get().findViewById<View>(R.id.btn_delete)!!.performClick()

        // Page 1 sorted by listed_at is enough, since the collection never holds more than two
        // recipes.
        fun onServer() = service.getCollectionRecipes(made.id, 1, "listed_at").blockingGet().recipes.map { it.id }
        waitFor { onServer() == listOf(102) }
        assertEquals(listOf(102), onServer())

        // Both activities are torn down and the looper is idled so that their pending work does
        // not run into the next test.
        editor.pause().stop().destroy()
        page.pause().stop().destroy()
        shadowOf(Looper.getMainLooper()).idle()
    }
}
