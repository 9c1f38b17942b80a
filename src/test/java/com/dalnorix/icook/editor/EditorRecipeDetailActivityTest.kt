/*
 * Robolectric tests that drive the recipe editor screens end to end against StandInServer. setUp
 * makes RxJava's io work run inline and resets WorkManager. It then starts WorkManager on one
 * worker thread and logs a user in. The helpers open activities and record them, lay lists out
 * tall enough to reach any row, type into fields, and answer a picture picker with a generated
 * PNG. tearDown's order matters. It destroys the screens and deletes the recipes made here. Then
 * it waits for the picture uploads, stops the worker, closes WorkManager's database and resets
 * WorkManager again.
 */
package com.dalnorix.icook.editor

import android.app.Activity
import android.content.Intent
import android.graphics.Bitmap
import android.net.Uri
import android.os.Looper
import android.view.View
import android.widget.AutoCompleteTextView
import android.widget.EditText
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import androidx.work.Configuration
import androidx.work.WorkManager
import androidx.work.impl.WorkManagerImpl
import com.dalnorix.icook.ICook
import com.dalnorix.icook.R
import com.dalnorix.icook.daemons.PrefDaemon
import com.dalnorix.icook.models.Recipe
import com.dalnorix.icook.network.ICookService
import com.dalnorix.icook.recipe.RecipeDetailActivity
import io.reactivex.plugins.RxJavaPlugins
import io.reactivex.schedulers.Schedulers
import java.io.File
import java.io.FileOutputStream
import java.util.concurrent.Executors
import java.util.concurrent.TimeUnit
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.GlobalContext
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ActivityController
import org.robolectric.fakes.RoboMenuItem
import stubs.server.StandInServer

/**
 * Through the screens: a recipe named on EditorNewRecipeActivity is written in
 * EditorRecipeDetailActivity, saved as a draft, found in the drafts list, opened again and published.
 */
@RunWith(RobolectricTestRunner::class)
class EditorRecipeDetailActivityTest {

    /**
     * Getters, so each use reads whatever Koin context is current.
     */
    private val koin get() = GlobalContext.get()
    private val service get() = koin.get<ICookService>()
    /**
     * Recipe ids deleted in tearDown.
     */
    private val created = mutableListOf<Int>()
    /**
     * One thread runs both WorkManager's work and its internal tasks; tearDown shuts it down.
     */
    private val worker = Executors.newSingleThreadExecutor()
    /**
     * Every activity opened through open(), destroyed in tearDown.
     */
    private val opened = mutableListOf<ActivityController<*>>()

    @Before
    fun setUp() {
        StandInServer.start()
        // Requests run inside the call that starts them, so none is still running when the test ends.
        RxJavaPlugins.setIoSchedulerHandler { Schedulers.trampoline() }
        val app = RuntimeEnvironment.getApplication()
        // WorkManager.initialize refuses to run while an instance already exists, so the static
        // one is cleared first.
        forgetWorkManager()
        WorkManager.initialize(app, Configuration.Builder().setExecutor(worker).setTaskExecutor(worker)
            .setDefaultProcessName(app.packageName).build())
        // A blocking login; its token and result are stored on the next two lines.
        val login = service.login("tomas@example.test", "paella2020", "Pixel").blockingGet()
        ICook.updateAuthToken(login.authToken)
        koin.get<PrefDaemon>().updateLoginResult(login)
    }

    @After
    fun tearDown() {
        // runCatching keeps one failing teardown from skipping the rest.
        opened.forEach { runCatching { it.pause().stop().destroy() } }
        // The server lives for the whole test run: the recipes made here go again.
        created.forEach { runCatching { service.deleteRecipe(it).blockingGet() } }
        // WorkManager's instance is static: its queue drains and its database closes before
        // Robolectric removes this test's files.
        val workManager = WorkManagerImpl.getInstance(RuntimeEnvironment.getApplication())
        // Waits up to 10 seconds for every upload tagged "editorUploadPicture" to finish. Each
        // query gives up after 5 seconds, and any exception is ignored.
        runCatching { await { workManager.getWorkInfosByTag("editorUploadPicture").get(5, TimeUnit.SECONDS).all { it.state.isFinished } } }
        // No new work is taken; the running task gets up to 10 seconds to end.
        worker.shutdown()
        worker.awaitTermination(10, TimeUnit.SECONDS)
        // Closed only after the worker stops, so no task still writes to it.
        workManager.workDatabase.close()
        // Leaves no instance behind for the next setUp's initialize.
        forgetWorkManager()
        // Logs out in PrefDaemon and in ICook, as setUp logged in to both.
        koin.get<PrefDaemon>().updateLoginResult(null)
        ICook.authToken = null
        RxJavaPlugins.setIoSchedulerHandler(null)
    }

    /** WorkManager keeps its instance in a static field: each test starts its own on its own files. */
    private fun forgetWorkManager() {
        // Sets the static sDefaultInstance field to null by reflection; the delegate is cleared as
        // well.
        WorkManagerImpl::class.java.getDeclaredField("sDefaultInstance").apply { isAccessible = true }.set(null, null)
        WorkManagerImpl.setDelegate(null)
    }

    /**
     * Polls for up to 10 seconds, idling the main looper every 20 ms. It returns without failing
     * on timeout, so callers assert afterwards. The final idle delivers work posted just as the
     * condition turned true.
     */
    private fun await(done: () -> Boolean) {
        val end = System.currentTimeMillis() + 10_000
        while (!done() && System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle()
            Thread.sleep(20)
        }
        shadowOf(Looper.getMainLooper()).idle()
    }

    /**
     * The controller is recorded before anything can fail, so tearDown still destroys the
     * activity.
     */
    private fun <T : Activity> open(type: Class<T>, intent: Intent?): T {
        val controller = Robolectric.buildActivity(type, intent).setup()
        opened += controller
        shadowOf(Looper.getMainLooper()).idle()
        return controller.get()
    }

    /** The list laid out tall enough for every row, and the view of the given id in the row at [row] (-1: the first such view). */
    private fun <V : View> rowView(list: RecyclerView, id: Int, row: Int = -1): V {
        // Idled first so pending adapter updates are bound before layout.
        shadowOf(Looper.getMainLooper()).idle()
        // An exact 1080x20000 size lays out and binds every row of these lists.
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(20000, View.MeasureSpec.EXACTLY))
        list.layout(0, 0, 1080, 20000)
        // With no row given, the first matching view anywhere in the list; `!!` fails if none
        // exists.
        if (row < 0) return list.findViewById(id)!!
        return list.findViewHolderForAdapterPosition(row)!!.itemView.findViewById(id)!!
    }

    private fun type(field: EditText, text: String) {
        // Focused first, as a user's typing would be, then the main looper runs the screen's
        // reaction.
        field.requestFocus()
        field.setText(text)
        shadowOf(Looper.getMainLooper()).idle()
    }

    /** Picks a made-up picture for the cover or step picker the click opened. */
    private fun pickPicture(editor: EditorRecipeDetailActivity, name: String) {
        shadowOf(Looper.getMainLooper()).idle()
        // The click must have started a GET_CONTENT request for a result.
        val pick = shadowOf(editor).nextStartedActivityForResult
        assertEquals(Intent.ACTION_GET_CONTENT, pick.intent.action)
        val file = File(editor.cacheDir, "$name.png")
        // A 32x24 PNG is written to the cache directory; its file Uri is returned as the picked
        // content.
        FileOutputStream(file).use { Bitmap.createBitmap(32, 24, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, it) }
        // Delivers RESULT_OK with that Uri to the activity, as the picker would.
        shadowOf(editor).receiveResult(pick.intent, Activity.RESULT_OK, Intent().setData(Uri.fromFile(file)))
    }

    private fun editorOf(started: Intent): EditorRecipeDetailActivity {
        // Fails unless the intent targets the editor.
        assertEquals(EditorRecipeDetailActivity::class.java.name, started.component!!.className)
        val editor = open(EditorRecipeDetailActivity::class.java, started)
        // The editor is usable only once its view-model has loaded the recipe.
        await { editor.viewModel.recipe != null }
        return editor
    }

    @Test
    fun aRecipeIsWrittenSavedAsDraftFoundInTheDraftsAndPublished() {
        val newRecipe = open(EditorNewRecipeActivity::class.java, null)
        type(rowView(newRecipe.findViewById(R.id.new_recipe_recycler_view)!!, R.id.edit_text_new_recipe), "Leek soup")
        // Next creates the draft and starts the editor; the recorded intent is opened on the next
        // line.
        newRecipe.onOptionsItemSelected(RoboMenuItem(R.id.action_next_step))
        shadowOf(Looper.getMainLooper()).idle()
        var editor = editorOf(shadowOf(newRecipe).nextStartedActivity)
        val recipeId = editor.viewModel.recipe!!.id
        // Deleted in tearDown.
        created += recipeId

        // The editor shows the draft's name, an empty ingredient row and a first step.
        val list = editor.findViewById<RecyclerView>(R.id.editor_recycler_view)!!
        assertEquals("Leek soup", rowView<EditText>(list, R.id.first_input_edit).text.toString())
        type(rowView(list, R.id.edit_text_ingredient_name), "Leeks")
        type(rowView(list, R.id.edit_text_ingredient_quantity), "2")
        type(rowView(list, R.id.edit_text_step_description), "Simmer the leeks for twenty minutes")
        // Tapping the cover image opens the picker that pickPicture answers.
        rowView<View>(list, R.id.first_image).performClick()
        pickPicture(editor, "cover")
        // Waits for the picked picture to reach the recipe's cover.
        await { editor.viewModel.recipe!!.cover != null }
        assertNotNull(editor.viewModel.recipe!!.cover)
        // The same, for the first step's picture.
        rowView<View>(list, R.id.layout_img_step).performClick()
        pickPicture(editor, "step")
        await { editor.viewModel.recipe!!.steps!![0].cover != null }
        assertNotNull(editor.viewModel.recipe!!.steps!![0].cover)
        val recipe = editor.viewModel.recipe!!
        assertEquals("Leeks", recipe.ingredientGroups!![0].ingredients[0].name)
        assertEquals("2", recipe.ingredientGroups!![0].ingredients[0].quantity)
        assertEquals("Simmer the leeks for twenty minutes", recipe.steps!![0].body)

        // Saved as a draft: the editor closes and the drafts list shows the recipe.
        editor.showBlockingProgress(false)
        await { editor.isFinishing }
        assertTrue(editor.isFinishing)
        // A null publishedAt shows the save left the recipe a draft on the server.
        assertNull(service.getRecipe(recipeId, null).blockingGet().recipe.publishedAt)
        val drafts = open(EditorRecipeListActivity::class.java, null)
        val draftList = drafts.findViewById<RecyclerView>(R.id.recipe_recycler_view)!!
        await { draftList.adapter!!.itemCount > 0 }
        // Lays out and reads each row in turn; the first whose title is "Leek soup" is opened.
        val row = (0 until draftList.adapter!!.itemCount).first { position ->
            rowView<View>(draftList, R.id.recipe_card, position)
            draftList.findViewHolderForAdapterPosition(position)!!.itemView
                .findViewById<android.widget.TextView>(R.id.text_title)?.text == "Leek soup"
        }
        rowView<View>(draftList, R.id.recipe_card, row).performClick()

        // Opened again from the drafts and published: the server serves it to the recipe page.
        editor = editorOf(shadowOf(drafts).nextStartedActivity)
        assertEquals("Simmer the leeks for twenty minutes", editor.viewModel.recipe!!.steps!![0].body)
        // Passing true publishes; the editor then hands over to the recipe page.
        editor.showBlockingProgress(true)
        await { editor.isFinishing }
        val detail = shadowOf(editor).nextStartedActivity
        assertEquals(RecipeDetailActivity::class.java.name, detail.component!!.className)
        // The recipe page is opened for the same recipe id.
        assertEquals(recipeId, detail.getIntExtra("recipe_id", 0))
        val published = service.getRecipe(recipeId, null).blockingGet().recipe
        assertNotNull(published.publishedAt)
        assertEquals("Simmer the leeks for twenty minutes", published.steps!![0].body)
        // A cover URL on the step shows the step picture was uploaded before publishing.
        assertNotNull(published.steps!![0].cover?.url)
        assertEquals("Leeks", published.ingredientGroups!![0].ingredients[0].name)
    }

    /** A typed step that rests at its end gets the event stream's continuation offered below it. */
    @Test
    fun aTypedStepIsOfferedASuggestionFromTheEventStream() {
        val draft = service.createRecipe("Leek soup").blockingGet().recipe
        created += draft.id
        // The draft is made directly on the server and opened by its id.
        val editor = editorOf(Intent(RuntimeEnvironment.getApplication(), EditorRecipeDetailActivity::class.java).putExtra("recipe_id", draft.id))
        val list = editor.findViewById<RecyclerView>(R.id.editor_recycler_view)!!
        type(rowView(list, R.id.edit_text_ingredient_name), "Leeks")
        val step = rowView<EditText>(list, R.id.edit_text_step_description)
        type(step, "Bring the water to a boil")
        // Puts the cursor at the end of the step's text.
        step.setSelection(step.length())
        val suggestion = rowView<TextView>(list, R.id.text_step_auto_completion)
        await { suggestion.visibility == View.VISIBLE }
        // The suggestion names "Leeks", the ingredient typed above.
        assertEquals("Add the Leeks and stir well.", suggestion.text.toString())
    }

    @Test
    fun turningTheEditorKeepsOneOfEachCookTimeAndServingsChoice() {
        val draft = service.createRecipe("Leek soup").blockingGet().recipe
        created += draft.id
        editorOf(Intent(RuntimeEnvironment.getApplication(), EditorRecipeDetailActivity::class.java).putExtra("recipe_id", draft.id))
        // recreate() destroys the activity and builds a new one, as a rotation would; the recorded
        // controller is reused.
        val editor = opened.last().recreate().get() as EditorRecipeDetailActivity
        await { editor.viewModel.recipe != null }
        val list = editor.findViewById<RecyclerView>(R.id.editor_recycler_view)!!
        // After the rebuild the first dropdown holds exactly one entry per duration option, and
        // the second holds 10 entries.
        assertEquals(editor.viewModel.durationOptions.size, rowView<AutoCompleteTextView>(list, R.id.first_dropdown).adapter.count)
        assertEquals(10, rowView<AutoCompleteTextView>(list, R.id.second_dropdown).adapter.count)
    }

    @Test
    fun publishingARecipeWithoutAStepOrANameIsRefused() {
        val draft = service.createRecipe("Plain rice").blockingGet().recipe
        created += draft.id
        val editor = editorOf(Intent(RuntimeEnvironment.getApplication(), EditorRecipeDetailActivity::class.java).putExtra("recipe_id", draft.id))
        val recipe: Recipe = editor.viewModel.recipe!!
        // Cover and ingredient are filled, so only the step and the name can block publishing.
        recipe.cover = com.dalnorix.icook.models.Cover(url = "https://images.example/rice.jpg")
        recipe.ingredientGroups!![0].ingredients[0].apply { name = "Rice"; quantity = "1 cup" }

        // First attempt with no step text: the editor stays open and shows no progress dialog.
        editor.showBlockingProgress(true)
        shadowOf(Looper.getMainLooper()).idle()
        assertFalse(editor.isFinishing)
        assertFalse(editor.blockingProgressDialog.isShowing)

        // A step but an empty name: still refused, and the server keeps the recipe unpublished.
        recipe.steps!![0].body = "Cook the rice"
        recipe.name = ""
        editor.showBlockingProgress(true)
        shadowOf(Looper.getMainLooper()).idle()
        assertFalse(editor.isFinishing)
        assertNull(service.getRecipe(draft.id, null).blockingGet().recipe.publishedAt)
    }

    /** A pull to refresh while a further page of drafts is still on its way shows the drafts from their first page. */
    @Test
    fun aRefreshWhileAPageLoadsShowsTheFirstPageAgain() {
        // One draft, so the list has at least one row.
        created += service.createRecipe("Leek soup").blockingGet().recipe.id
        val fragment = open(EditorRecipeListActivity::class.java, null).listFragment!!
        await { fragment.recipesController!!.size() > 0 }
        // The row count after the first page.
        val shown = fragment.recipesController!!.size()
        fragment.loadRecipes() // the next page, as a scroll to the list's end asks for it
        val swipe = fragment.requireView().findViewById<SwipeRefreshLayout>(R.id.swipe_refresh_layout)
        (SwipeRefreshLayout::class.java.getDeclaredField("mListener").apply { isAccessible = true }.get(swipe) as SwipeRefreshLayout.OnRefreshListener).onRefresh()
        await { !fragment.isLoading.get() }
        // Equal to the first page's count: the refresh shows the first page again, not that page
        // plus the later one.
        assertEquals(shown, fragment.recipesController!!.size())
    }
}
