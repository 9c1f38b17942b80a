package com.dalnorix.icook.note

import android.content.Intent
import android.os.Looper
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
        val email = "note${System.nanoTime()}@example.test"
        service.signup(email.toRequestBody(null), "secret123".toRequestBody(null), "Nora".toRequestBody(null),
            null, null, null, null, null, "Pixel".toRequestBody(null), null).blockingGet()
        val login = service.login(email, "secret123", "Pixel").blockingGet()
        ICook.updateAuthToken(login.authToken)
        prefDaemon.updateLoginResult(login)
    }

    @After
    fun tearDown() {
        ICook.authToken = null
        prefDaemon.updateLoginResult(null)
    }

    private fun waitFor(done: () -> Boolean) {
        repeat(200) {
            shadowOf(Looper.getMainLooper()).idle()
            if (done()) return
            Thread.sleep(25)
        }
    }

    private fun openEditor(recipeId: Int): Pair<NoteEditorDialogFragment, RecipeNoteVM> {
        val controller = Robolectric.buildActivity(AppCompatActivity::class.java)
        controller.get().setTheme(R.style.AppTheme)
        val activity = controller.setup().get()
        val fragment = NoteEditorDialogFragment()
        fragment.arguments = bundleOf("recipe_id" to recipeId, "content" to "")
        fragment.show(activity.supportFragmentManager, "note")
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
        waitFor { vm.responseEvent.value != null }
        assertTrue(vm.responseEvent.value is RecipeNoteVM.NoteResponse.NoteSaved)

        val list = NoteListVM()
        list.refresh()
        waitFor { list.notes.isNotEmpty() }
        assertEquals(recipe.id, list.notes[0].id)
        assertEquals("Less salt next time", list.notes[0].note!!.content)
    }

    @Test
    fun aSavedNoteShowsOnItsRecipePageAndReopensInTheEditor() {
        prefDaemon.setVip(true)
        service.saveRecipeNote(104, "Roast the pumpkin first").blockingGet()
        val intent = Intent(RuntimeEnvironment.getApplication(), RecipeDetailActivity::class.java).putExtra("recipe_id", 104)
        val activity = Robolectric.buildActivity(RecipeDetailActivity::class.java, intent).setup().get()
        fun note() = activity.recipeDetailController.adapter.copyOfModels.filterIsInstance<RecipeDetailNoteViewModel_>().firstOrNull()
        repeat(3) { waitFor { note()?.noteContent != null } }
        assertEquals("Roast the pumpkin first", note()!!.noteContent)

        note()!!.onBtnNoteClick.onClick(activity.binding.recyclerView)
        shadowOf(Looper.getMainLooper()).idle()
        val editor = activity.supportFragmentManager.findFragmentByTag("noteEditor") as NoteEditorDialogFragment
        assertEquals("Roast the pumpkin first", editor.binding!!.editNoteContent.text.toString())
    }

    @Test
    fun aUserWithoutVipGetsTheGatingAndNothingIsSaved() {
        val recipe = service.getHomepage(true, null).blockingGet().stories[0].items!![0].recipe!!
        val (editor, vm) = openEditor(recipe.id)
        editor.binding!!.editNoteContent.setText("Less salt next time")
        editor.binding!!.btnSave.performClick()
        shadowOf(Looper.getMainLooper()).idle()
        assertEquals(RecipeNoteVM.NoteResponse.ShowVipGating, vm.responseEvent.value)
        assertEquals(0, service.getNotedRecipes(1).blockingGet().totalCount)
    }
}
