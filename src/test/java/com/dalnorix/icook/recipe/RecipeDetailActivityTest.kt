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
import android.widget.TextView
import com.dalnorix.icook.R
import com.dalnorix.icook.views.IconTextView
import org.junit.Assert.assertEquals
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
        while (activity.recipeDetailController.adapter.copyOfModels
                .none { it is RecipeDetailStepViewModel_ } && tries++ < 400) {
            Thread.sleep(25)
            shadowOf(Looper.getMainLooper()).idle()
        }
        Thread.sleep(200)
        shadowOf(Looper.getMainLooper()).idle()

        val recipe = activity.recipeDetailVm.recipe!!
        assertEquals("Tomato egg drop soup", activity.title.toString())
        val models = activity.recipeDetailController.adapter.copyOfModels
        assertEquals(listOf("Tomato egg drop soup"),
            models.filterIsInstance<RecipeDetailNameAndMetadataViewModel_>().map { it.recipeName_String })
        assertEquals(recipe.ingredientGroups!!.flatMap { it.ingredients }.map { it.name },
            models.filterIsInstance<RecipeDetailIngredientViewModel_>().map { it.ingredientName })
        assertEquals(recipe.steps!!.map { it.body }, models.filterIsInstance<RecipeDetailStepViewModel_>().map { it.step.body })
        assertEquals("mei_kitchen", models.filterIsInstance<RecipeDetailAuthorViewModel_>().single().user!!.username)
        assertTrue(activity.binding.recyclerView.visibility == android.view.View.VISIBLE)

        // A guest's follow-hint check reads the database off the main thread; it ends before the
        // test's files go.
        val job = activity.recipeDetailVm.viewModelScope.coroutineContext[Job]!!
        tries = 0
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

        commentHeader.btnMoreClick!!.onClick(activity.binding.recyclerView)
        shadowOf(Looper.getMainLooper()).idle()

        val started = shadowOf(activity).nextStartedActivity
        assertEquals(CommentsActivity::class.java.name, started.component!!.className)
        assertEquals(102, started.getIntExtra("id", 0))
        val job = activity.recipeDetailVm.viewModelScope.coroutineContext[Job]!!
        tries = 0
        while (job.children.any { it.isActive } && tries++ < 400) Thread.sleep(25)
    }

    /** The recipe page's share and like controls carry a word or glyph and a finger-sized area. */
    @Test
    fun theRecipePagesShareAndLikeControlsShowAWordAndAreBigEnoughToTap() {
        StandInServer.start()
        val intent = Intent(RuntimeEnvironment.getApplication(), RecipeDetailActivity::class.java).putExtra("recipe_id", 101)
        val activity = Robolectric.buildActivity(RecipeDetailActivity::class.java, intent).setup().get()
        var tries = 0
        while (activity.findViewById<TextView>(R.id.btn_share_with_text) == null && tries++ < 400) {
            Thread.sleep(25)
            shadowOf(Looper.getMainLooper()).idle()
        }
        val fingerPx = 48 * activity.resources.displayMetrics.density
        val share = activity.findViewById<TextView>(R.id.btn_share_with_text)!!
        assertTrue(share.isShown && share.width >= fingerPx && share.height >= fingerPx)
        assertTrue(share.text.isNotBlank())
        val like = activity.binding.likeButton
        assertTrue(like.isShown && like.width >= fingerPx && like.height >= fingerPx)
        val likeIcon = like.findViewById<IconTextView>(R.id.like_icon)!!
        assertTrue(likeIcon.iconTextView.text.isNotBlank() || likeIcon.displayTextView.text.isNotBlank())

        val job = activity.recipeDetailVm.viewModelScope.coroutineContext[Job]!!
        tries = 0
        while (job.children.any { it.isActive } && tries++ < 400) Thread.sleep(25)
    }
}
