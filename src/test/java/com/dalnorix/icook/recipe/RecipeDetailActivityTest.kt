package com.dalnorix.icook.recipe

import android.content.Intent
import android.os.Looper
import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.Job
import com.dalnorix.icook.recipe.modelview.RecipeDetailAuthorViewModel_
import com.dalnorix.icook.recipe.modelview.RecipeDetailIngredientViewModel_
import com.dalnorix.icook.recipe.modelview.RecipeDetailNameAndMetadataViewModel_
import com.dalnorix.icook.recipe.modelview.RecipeDetailStepViewModel_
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
}
