/*
 * Robolectric tests of recipe notes: saving one in NoteEditorDialogFragment, paging and refreshing
 * NoteListFragment, showing a note on RecipeDetailActivity, and VIP gating. setUp signs up a fresh
 * account for every test, logs it in, and stores the token in ICook and the login result in
 * PrefDaemon; tearDown clears both. Each screen is hosted in an activity themed with AppTheme
 * before setup, and results that arrive from the server are awaited with waitFor. Tests that
 * expect a save call prefDaemon.setVip(true) first; without it the save shows VIP gating instead.
 */
package com.dalnorix.icook.note

import android.content.Intent
import android.os.Looper
import com.dalnorix.icook.note.modelview.NoteListItemViewModel_
import com.dalnorix.icook.recipe.RecipeDetailActivityNoteClickListener
import com.dalnorix.icook.vip.VIPLandingActivity
import androidx.appcompat.app.AppCompatActivity
import androidx.core.os.bundleOf
import com.dalnorix.icook.ICook
import com.dalnorix.icook.R
import com.dalnorix.icook.daemons.PrefDaemon
import com.dalnorix.icook.network.ICookService
import com.dalnorix.icook.recipe.RecipeDetailActivity
import com.dalnorix.icook.recipe.modelview.RecipeDetailNoteViewModel_
import okhttp3.RequestBody.Companion.toRequestBody
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertSame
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

@RunWith(RobolectricTestRunner::class)
class RecipeNoteTest {

    private lateinit var service: ICookService
    private lateinit var prefDaemon: PrefDaemon

    @Before
    fun setUp() {
        StandInServer.start()
        service = GlobalContext.get().get()
        prefDaemon = GlobalContext.get().get()
        // nanoTime keeps the email unique, so repeated signups never collide and each test starts
        // with no notes.
        val email = "note${System.nanoTime()}@example.test"
        service.signup(email.toRequestBody(null), "secret123".toRequestBody(null), "Nora".toRequestBody(null),
            null, null, null, null, null, "Pixel".toRequestBody(null), null).blockingGet()
        val login = service.login(email, "secret123", "Pixel").blockingGet()
        ICook.updateAuthToken(login.authToken)
        // Screens read the logged-in user from PrefDaemon, so setting only the token would not be
        // enough.
        prefDaemon.updateLoginResult(login)
    }

    @After
    fun tearDown() {
        ICook.authToken = null
        prefDaemon.updateLoginResult(null)
    }

    /**
     * Polls up to 200 times, 25 ms apart, which is about five seconds. It returns as soon as done
     * holds and returns quietly on timeout.
     */
    private fun waitFor(done: () -> Boolean) {
        repeat(200) {
            shadowOf(Looper.getMainLooper()).idle()
            if (done()) return
            Thread.sleep(25)
        }
    }

    private fun openEditor(recipeId: Int): Pair<NoteEditorDialogFragment, RecipeNoteVM> {
        val controller = Robolectric.buildActivity(AppCompatActivity::class.java)
        // The theme is set before setup, because setup runs onCreate and the views inflated there
        // resolve AppTheme's attributes.
        controller.get().setTheme(R.style.AppTheme)
        val activity = controller.setup().get()
        val fragment = NoteEditorDialogFragment()
        // The editor opens for this recipe with empty content.
        fragment.arguments = bundleOf("recipe_id" to recipeId, "content" to "")
        fragment.show(activity.supportFragmentManager, "note")
        // Idling lets the dialog create its view, so binding is not null when the test types into
        // it.
        shadowOf(Looper.getMainLooper()).idle()
        return fragment to fragment.recipeNoteVM
    }

    @Test
    fun aSavedNoteIsReadBackWithItsRecipe() {
        prefDaemon.setVip(true)
        val recipe = service.getHomepage(true, null).blockingGet().stories[0].items!![0].recipe!!
        val (editor, vm) = openEditor(recipe.id)
        editor.binding!!.editNoteContent.setText("Less salt next time")
        editor.binding!!.btnSave.performClick()
        // The save reaches the server in the background, and its result comes back as a
        // responseEvent.
        waitFor { vm.responseEvent.value != null }
        assertTrue(vm.responseEvent.value is RecipeNoteVM.NoteResponse.NoteSaved)

        // The notes list shows the noted recipe; its row opens the recipe page.
        val host = Robolectric.buildActivity(AppCompatActivity::class.java).apply { get().setTheme(R.style.AppTheme) }.setup().get()
        val list = NoteListFragment()
        // commitNow attaches the fragment synchronously, so its view exists and its first load
        // starts at once.
        host.supportFragmentManager.beginTransaction().add(android.R.id.content, list).commitNow()
        waitFor { list.viewModel.notes.isNotEmpty() && list.controller.adapter.itemCount > 0 }
        assertEquals(recipe.id, list.viewModel.notes[0].id)
        assertEquals("Less salt next time", list.viewModel.notes[0].note!!.content)
        // A fresh account has only this note, so exactly one row model is expected.
        val row = list.controller.adapter.copyOfModels.filterIsInstance<NoteListItemViewModel_>().single()
        // The row's listener is called directly; any view serves as its argument.
        row.clickListener!!.onClick(list.requireView())
        val opened = shadowOf(host).nextStartedActivity
        assertEquals(RecipeDetailActivity::class.java.name, opened.component!!.className)
        assertEquals(recipe.id, opened.getIntExtra("recipe_id", 0))
    }

    /** Past the last page of notes the list stops asking for more; a pull to refresh pages again. */
    @Test
    fun theNotesListStopsAtItsEndUntilRefreshed() {
        prefDaemon.setVip(true)
        service.saveRecipeNote(104, "Roast the pumpkin first").blockingGet()
        val host = Robolectric.buildActivity(AppCompatActivity::class.java).apply { get().setTheme(R.style.AppTheme) }.setup().get()
        val list = NoteListFragment()
        host.supportFragmentManager.beginTransaction().add(android.R.id.content, list).commitNow()
        // A page above 1 means the first page has loaded. The next loadNotes asks for a page past
        // the end, which turns canLoadMore off.
        waitFor { list.viewModel.page > 1 }
        list.viewModel.loadNotes()
        waitFor { !list.canLoadMore }
        assertEquals(false, list.canLoadMore)
        // The empty page adds nothing, so the only note is still recipe 104.
        assertEquals(listOf(104), list.viewModel.notes.map { it.id })

        // Refreshing starts paging over, so more can be loaded again.
        list.viewModel.refresh()
        waitFor { list.canLoadMore }
        assertEquals(true, list.canLoadMore)
    }

    /** A page of notes that fails to load lets a later scroll ask for it again. */
    @Test
    fun aFailedPageOfNotesCanBeAskedForAgain() {
        prefDaemon.setVip(true)
        val host = Robolectric.buildActivity(AppCompatActivity::class.java).apply { get().setTheme(R.style.AppTheme) }.setup().get()
        val list = NoteListFragment()
        host.supportFragmentManager.beginTransaction().add(android.R.id.content, list).commitNow()
        waitFor { list.viewModel.page > 1 }
        ICook.authToken = null // the server refuses the next page
        list.isLoadingMore = true // as a scroll to the list's end sets it
        list.viewModel.loadNotes()
        // A failed page must clear isLoadingMore, or a later scroll would never ask for it again.
        waitFor { !list.isLoadingMore }
        assertEquals(false, list.isLoadingMore)
    }

    /** A notes list whose view is made again, as when its tab comes back, loads with a progress view of its own. */
    @Test
    fun theNotesListShownAgainShowsItsOwnProgressView() {
        val host = Robolectric.buildActivity(AppCompatActivity::class.java).apply { get().setTheme(R.style.AppTheme) }.setup().get()
        val list = NoteListFragment()
        host.supportFragmentManager.beginTransaction().add(android.R.id.content, list).commitNow()
        // Detaching and attaching destroys the fragment's view and creates a new one.
        host.supportFragmentManager.beginTransaction().detach(list).commitNow()
        host.supportFragmentManager.beginTransaction().attach(list).commitNow()
        // The progress bar must sit in the new view, not in the one destroyed by the detach.
        assertSame(list.requireView(), list.progressBar!!.parent)
    }

    @Test
    fun aSavedNoteShowsOnItsRecipePageAndReopensInTheEditor() {
        prefDaemon.setVip(true)
        service.saveRecipeNote(104, "Roast the pumpkin first").blockingGet()
        val intent = Intent(RuntimeEnvironment.getApplication(), RecipeDetailActivity::class.java).putExtra("recipe_id", 104)
        val activity = Robolectric.buildActivity(RecipeDetailActivity::class.java, intent).setup().get()
        fun note() = activity.recipeDetailController.adapter.copyOfModels.filterIsInstance<RecipeDetailNoteViewModel_>().firstOrNull()
        // Up to three rounds of waitFor, because the note's model can appear before its content
        // does.
        repeat(3) { waitFor { note()?.noteContent != null } }
        assertEquals("Roast the pumpkin first", note()!!.noteContent)

        // The note button opens the editor under the tag "noteEditor", filled with the saved text.
        note()!!.onBtnNoteClick.onClick(activity.binding.recyclerView)
        shadowOf(Looper.getMainLooper()).idle()
        val editor = activity.supportFragmentManager.findFragmentByTag("noteEditor") as NoteEditorDialogFragment
        assertEquals("Roast the pumpkin first", editor.binding!!.editNoteContent.text.toString())
    }

    @Test
    fun aUserWithoutVipGetsTheGatingAndNothingIsSaved() {
        // setVip is not called here, unlike the tests that expect a save.
        val recipe = service.getHomepage(true, null).blockingGet().stories[0].items!![0].recipe!!
        // The note editor of the recipe page: its VIP prompt opens the VIP landing page.
        val page = Robolectric.buildActivity(RecipeDetailActivity::class.java,
            Intent(RuntimeEnvironment.getApplication(), RecipeDetailActivity::class.java).putExtra("recipe_id", recipe.id)).setup().get()
        waitFor { page.recipeDetailVm.recipe != null }
        // The listener is built on the page and called as the page's note action would call it.
        RecipeDetailActivityNoteClickListener(page).onNoteClick()
        shadowOf(Looper.getMainLooper()).idle()
        val editor = page.supportFragmentManager.findFragmentByTag("noteEditor") as NoteEditorDialogFragment
        editor.binding!!.editNoteContent.setText("Less salt next time")
        editor.binding!!.btnSave.performClick()
        shadowOf(Looper.getMainLooper()).idle()
        // The gating response is compared by equality with ShowVipGating.
        assertEquals(RecipeNoteVM.NoteResponse.ShowVipGating, editor.recipeNoteVM.responseEvent.value)
        val opened = shadowOf(page).nextStartedActivity
        assertEquals(VIPLandingActivity::class.java.name, opened.component!!.className)
        assertEquals("recipe_note", opened.getStringExtra("VIPEntry"))
        // The server reports no noted recipes, so the gated save never reached it.
        assertEquals(0, service.getNotedRecipes(1).blockingGet().totalCount)
    }
}
