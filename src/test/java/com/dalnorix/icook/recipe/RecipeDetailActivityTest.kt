/*
 * Opens RecipeDetailActivity under Robolectric for seed recipes served by StandInServer and checks
 * what the page shows and starts. That covers the Epoxy models its controller builds, the screens
 * its clicks open, a save and a meal plan kept by the server, its video player, and the size and
 * place of its controls. The recipe and the list arrive off the main thread, so each test polls,
 * sleeping 25 ms and draining the main looper up to 400 times, about 10 seconds; waitFor is that
 * loop for a given condition. Tests that load the page end by waiting for the view model scope's
 * child jobs to stop, so background work does not outlive the test.
 */
package com.dalnorix.icook.recipe

import android.content.Intent
import android.os.Looper
import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.Job
import com.dalnorix.icook.comment.CommentsActivity
import com.dalnorix.icook.recipe.modelview.RecipeDetailAuthorViewModel_
import com.dalnorix.icook.recipe.modelview.RecipeDetailHeaderViewModel_
import com.dalnorix.icook.recipe.modelview.RecipeDetailIngredientViewModel_
import com.dalnorix.icook.recipe.modelview.RecipeDetailNameAndMetadataViewModel_
import com.dalnorix.icook.recipe.modelview.RecipeDetailStepViewModel_
import android.app.DatePickerDialog
import android.view.View
import com.dalnorix.icook.ICook
import com.dalnorix.icook.activities.VideoActivity
import com.dalnorix.icook.utils.ICookExoPlayerView
import okhttp3.RequestBody.Companion.toRequestBody
import com.dalnorix.icook.R
import com.dalnorix.icook.collections.CollectionSelectorBottomDialogFragment
import com.dalnorix.icook.daemons.PrefDaemon
import com.dalnorix.icook.network.ICookService
import android.widget.TextView
import com.dalnorix.icook.views.IconTextView
import org.junit.Assert.assertEquals
import org.koin.core.context.GlobalContext
import org.robolectric.shadows.ShadowDialog
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import stubs.server.StandInServer

@RunWith(RobolectricTestRunner::class)
class RecipeDetailActivityTest {

    @Test
    fun theDetailScreenOfASeedRecipeShowsItsTitleIngredientsStepsAndAuthor() {
        StandInServer.start()
        val intent = Intent(RuntimeEnvironment.getApplication(), RecipeDetailActivity::class.java)
            .putExtra("recipe_id", 101).putExtra("recipe_name", "soup")
        val activity = Robolectric.buildActivity(RecipeDetailActivity::class.java, intent).setup().get()
        // The recipe, then its dishes, comments and related recipes arrive; the list is built
        // off the main thread.
        var tries = 0
        // Steps appear only once the recipe has loaded and the list has been rebuilt, so a step
        // model is the signal to stop polling.
        while (activity.recipeDetailController.adapter.copyOfModels
                .none { it is RecipeDetailStepViewModel_ } && tries++ < 400) {
            Thread.sleep(25)
            shadowOf(Looper.getMainLooper()).idle()
        }
        // A further pause and drain lets the later builds with dishes, comments and related
        // recipes reach the adapter before the models are read.
        Thread.sleep(200)
        shadowOf(Looper.getMainLooper()).idle()

        val recipe = activity.recipeDetailVm.recipe!!
        assertEquals("Tomato egg drop soup", activity.title.toString())
        val models = activity.recipeDetailController.adapter.copyOfModels
        assertEquals(listOf("Tomato egg drop soup"),
            models.filterIsInstance<RecipeDetailNameAndMetadataViewModel_>().map { it.recipeName_String })
        // Ingredients from every group, flattened in group order, must match the ingredient models
        // one for one and in the same order.
        assertEquals(recipe.ingredientGroups!!.flatMap { it.ingredients }.map { it.name },
            models.filterIsInstance<RecipeDetailIngredientViewModel_>().map { it.ingredientName })
        assertEquals(recipe.steps!!.map { it.body }, models.filterIsInstance<RecipeDetailStepViewModel_>().map { it.step.body })
        // single fails unless exactly one author model exists.
        assertEquals("mei_kitchen", models.filterIsInstance<RecipeDetailAuthorViewModel_>().single().user!!.username)
        assertTrue(activity.binding.recyclerView.visibility == android.view.View.VISIBLE)

        // A guest's follow-hint check reads the database off the main thread; it ends before the
        // test's files go.
        val job = activity.recipeDetailVm.viewModelScope.coroutineContext[Job]!!
        tries = 0
        // Waits while any child job is active, for up to 400 tries; the test does not fail if jobs
        // are still running after that.
        while (job.children.any { it.isActive } && tries++ < 400) Thread.sleep(25)
    }

    @Test
    fun theCommentSectionsMoreLinkOpensTheRecipesComments() {
        StandInServer.start()
        val intent = Intent(RuntimeEnvironment.getApplication(), RecipeDetailActivity::class.java).putExtra("recipe_id", 102)
        val activity = Robolectric.buildActivity(RecipeDetailActivity::class.java, intent).setup().get()
        var tries = 0
        while (activity.recipeDetailController.adapter.copyOfModels
                .none { it is RecipeDetailHeaderViewModel_ && it.type == RecipeDetailController.COMMENT_HEADER } && tries++ < 400) {
            Thread.sleep(25)
            shadowOf(Looper.getMainLooper()).idle()
        }
        val commentHeader = activity.recipeDetailController.adapter.copyOfModels
            .filterIsInstance<RecipeDetailHeaderViewModel_>().single { it.type == RecipeDetailController.COMMENT_HEADER }

        // The header's click listener is invoked directly; the RecyclerView serves only as the
        // view argument.
        commentHeader.btnMoreClick!!.onClick(activity.binding.recyclerView)
        shadowOf(Looper.getMainLooper()).idle()

        val started = shadowOf(activity).nextStartedActivity
        assertEquals(CommentsActivity::class.java.name, started.component!!.className)
        // The comments screen gets the recipe id under the extra key id.
        assertEquals(102, started.getIntExtra("id", 0))
        val job = activity.recipeDetailVm.viewModelScope.coroutineContext[Job]!!
        tries = 0
        while (job.children.any { it.isActive } && tries++ < 400) Thread.sleep(25)
    }

    /**
     * A signed-in cook saves the recipe from its page (the save button, then the snackbar's
     * collection selector) and plans it from the plan options: the server holds both.
     */
    @Test
    fun aCookSavesTheRecipeIntoACollectionAndPlansItFromItsPage() {
        StandInServer.start()
        val service: ICookService = GlobalContext.get().get()
        val prefs: PrefDaemon = GlobalContext.get().get()
        val login = service.login("tomas@example.test", "paella2020", "Pixel").blockingGet()
        ICook.updateAuthToken(login.authToken)
        // The token goes to ICook and the login result to PrefDaemon, so both the network layer
        // and the page see a signed-in user.
        prefs.updateLoginResult(login)
        // Planning is for VIP members; the stand-in store sells nothing, so the test grants it.
        prefs.setVip(true)
        // The finally block signs the user out again even when an assertion fails, so later tests
        // start as a guest.
        try {
            val intent = Intent(RuntimeEnvironment.getApplication(), RecipeDetailActivity::class.java).putExtra("recipe_id", 103)
            val activity = Robolectric.buildActivity(RecipeDetailActivity::class.java, intent).setup().get()
            waitFor { activity.recipeDetailVm.recipe != null }

            // Save: the recipe goes to the default collection; the snackbar's action opens the
            // collection selector, whose ticks are sent when it closes.
            activity.binding.iconTextThird.performClick()
            // The snackbar appears only after the save, so its action is waited for rather than
            // read at once.
            waitFor { snackbarAction(activity) != null }
            snackbarAction(activity)!!.performClick()
            shadowOf(Looper.getMainLooper()).idle()
            val selector = activity.supportFragmentManager.fragments.filterIsInstance<CollectionSelectorBottomDialogFragment>().single()
            // The selector is closed only after its collections have loaded, since closing it is
            // what sends its ticks.
            waitFor { selector.viewModel.collections.isNotEmpty() }
            selector.dismiss()
            // Asks the server which collections hold recipe 103; only the default collection is
            // expected.
            val saved = { service.getBookmarks(103, "updated_at", 1).blockingGet().collections.filter { it.recipeInCollection }.map { it.name } }
            waitFor { saved().isNotEmpty() }
            assertEquals(listOf("Saved recipes"), saved())

            // Plan: the plan options, then a day picked in the date picker.
            activity.binding.iconTextSecond.performClick()
            shadowOf(Looper.getMainLooper()).idle()
            val options = activity.supportFragmentManager.fragments.filterIsInstance<PlanOptionsBottomSheetDialogFragment>().single()
            options.requireView().findViewById<View>(R.id.action_add_to_meal_plan)!!.performClick()
            shadowOf(Looper.getMainLooper()).idle()
            // The add-to-meal-plan action shows a date picker, read here as the latest dialog.
            val picker = ShadowDialog.getLatestDialog() as DatePickerDialog
            // DatePickerDialog counts months from 0, so the month in the stored plan's date string
            // is one more than the value passed here.
            picker.updateDate(2026, 11, 24)
            picker.getButton(DatePickerDialog.BUTTON_POSITIVE).performClick()
            // Polled until the server lists a plan, and then that plan's date is checked.
            val plans = { service.getMealPlans("0", "9").blockingGet().mealPlans.map { it.date } }
            waitFor { plans().isNotEmpty() }
            assertEquals(listOf("2026-12-24"), plans())
        } finally {
            prefs.updateLoginResult(null)
            ICook.authToken = null
        }
    }

    /**
     * A recipe with a video (its author uploaded one): the page prepares its player, and the full
     * screen button opens the video page, which plays the video.
     */
    @Test
    fun aRecipesVideoPlaysOnItsPageAndFullScreen() {
        StandInServer.start()
        // The server origin is the API base URL from the system property with its api/v1/ suffix
        // taken off.
        val origin = System.getProperty("icook.api.url")!!.removeSuffix("api/v1/")
        // A 64-byte body is uploaded to recipe 102's video path before the page is built.
        okhttp3.OkHttpClient().newCall(okhttp3.Request.Builder().url(origin + "s3/videos/102/clip.mp4")
            .put(ByteArray(64).toRequestBody()).build()).execute().close()
        val intent = Intent(RuntimeEnvironment.getApplication(), RecipeDetailActivity::class.java).putExtra("recipe_id", 102)
        val activity = Robolectric.buildActivity(RecipeDetailActivity::class.java, intent).setup().get()
        // The player is created only once the recipe with its video has loaded.
        waitFor { activity.exoPlayer != null }
        val videoUrl = activity.recipeDetailVm.recipe!!.videoUrl!!
        assertEquals(videoUrl, activity.exoPlayer!!.currentMediaItem!!.localConfiguration!!.uri.toString())

        // iconTextSeventh is the full-screen control, one of the three video controls that recipe
        // 101's page keeps hidden.
        assertTrue(activity.binding.iconTextSeventh.visibility == View.VISIBLE)
        activity.binding.iconTextSeventh.performClick()
        val started = shadowOf(activity).nextStartedActivity
        assertEquals(VideoActivity::class.java.name, started.component!!.className)
        assertEquals(videoUrl, started.getStringExtra("videoUrl"))
        assertEquals(102, started.getIntExtra("recipeId", 0))

        // The video screen is built from the very intent the recipe page started.
        val video = Robolectric.buildActivity(VideoActivity::class.java, started).setup().get()
        val playerView = video.findViewById<ICookExoPlayerView>(R.id.playerView)!!
        assertEquals(videoUrl, playerView.player!!.currentMediaItem!!.localConfiguration!!.uri.toString())
        // playWhenReady means playback starts as soon as the player is ready.
        assertTrue(playerView.player!!.playWhenReady)
    }

    /**
     * Gives up silently after 400 tries; the assertions that follow report a timeout.
     */
    private fun waitFor(done: () -> Boolean) {
        var tries = 0
        while (!done() && tries++ < 400) {
            Thread.sleep(25)
            shadowOf(Looper.getMainLooper()).idle()
        }
    }

    /**
     * Looks up the Material snackbar's action button in the window; the result is null while no
     * snackbar is shown.
     */
    private fun snackbarAction(activity: RecipeDetailActivity): View? =
        activity.window.decorView.findViewById(com.google.android.material.R.id.snackbar_action)
    /** The recipe page's share and like controls carry a word or glyph and a finger-sized area. */
    @Test
    fun theRecipePagesShareAndLikeControlsShowAWordAndAreBigEnoughToTap() {
        StandInServer.start()
        val intent = Intent(RuntimeEnvironment.getApplication(), RecipeDetailActivity::class.java).putExtra("recipe_id", 101)
        val activity = Robolectric.buildActivity(RecipeDetailActivity::class.java, intent).setup().get()
        var tries = 0
        // Polls until the share button with text has been inflated into the page.
        while (activity.findViewById<TextView>(R.id.btn_share_with_text) == null && tries++ < 400) {
            Thread.sleep(25)
            shadowOf(Looper.getMainLooper()).idle()
        }
        // 48 dp converted to pixels, the smallest accepted side for a control; at density 1 that
        // is 48 px.
        val fingerPx = 48 * activity.resources.displayMetrics.density
        val share = activity.findViewById<TextView>(R.id.btn_share_with_text)!!
        assertTrue(share.isShown && share.width >= fingerPx && share.height >= fingerPx)
        assertTrue(share.text.isNotBlank())
        val like = activity.binding.likeButton
        assertTrue(like.isShown && like.width >= fingerPx && like.height >= fingerPx)
        val likeIcon = like.findViewById<IconTextView>(R.id.text_like)!!
        assertTrue(likeIcon.iconTextView.text.isNotBlank() || likeIcon.displayTextView.text.isNotBlank())
        // The page's actions sit in the bar at the bottom, below the list, each finger-sized with a word.
        val b = activity.binding
        val bar = listOf(b.iconTextFirst, b.iconTextSecond, b.iconTextThird, b.iconTextFourth, b.iconTextFifth)
        // This recipe has no video: play, full screen and sound stay hidden.
        assertTrue(listOf(b.iconTextSixth, b.iconTextSeventh, b.iconTextEighth).none { it.isShown })
        // The list and the cover are clipped to the coordinator that holds them.
        val listBottom = IntArray(2).also { b.coordinatorLayout.getLocationInWindow(it) }[1] + b.coordinatorLayout.height
        for (control in bar) {
            val top = IntArray(2).also { control.getLocationInWindow(it) }[1]
            // Each bar control must be shown, at least finger-sized on both sides, and start at or
            // below the list's bottom, so the list cannot cover it.
            assertTrue("${control.width}x${control.height} at $top, list ends at $listBottom",
                control.isShown && control.width >= fingerPx && control.height >= fingerPx && top >= listBottom)
            assertTrue(control.displayTextView.text.isNotBlank())
        }
        // The content column reaches the bottom of the root layout.
        assertEquals(b.rootLayout.height, b.linearContent.bottom)

        val job = activity.recipeDetailVm.viewModelScope.coroutineContext[Job]!!
        tries = 0
        while (job.children.any { it.isActive } && tries++ < 400) Thread.sleep(25)
    }
}
