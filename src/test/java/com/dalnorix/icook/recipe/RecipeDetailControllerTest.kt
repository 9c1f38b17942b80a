/*
 * Tests RecipeDetailController without a recipe screen: a RecipeDetailVM is filled by hand with a
 * seed recipe fetched from StandInServer, and the controller's models are read after each build.
 * Because builds run off the main thread, build requests one and waits for a build listener before
 * reading the adapter. The tests change the recipe between builds to show which sections appear
 * only when the recipe has the data or is VIP. One test binds the tab strip model by hand to mimic
 * the list scrolling it away and back.
 */
package com.dalnorix.icook.recipe

import android.content.Intent
import android.os.Looper
import android.view.LayoutInflater
import androidx.fragment.app.FragmentActivity
import com.airbnb.epoxy.EpoxyModel
import com.dalnorix.icook.R
import com.dalnorix.icook.network.ICookService
import com.dalnorix.icook.recipe.modelview.RecipeDetailCaloriesViewModel_
import com.dalnorix.icook.recipe.modelview.RecipeDetailCookTimeViewModel_
import com.dalnorix.icook.recipe.modelview.RecipeDetailHeaderViewModel_
import com.dalnorix.icook.recipe.modelview.RecipeDetailIngredientViewModel_
import com.dalnorix.icook.recipe.modelview.RecipeDetailRelatedKeywordsViewModel_
import com.dalnorix.icook.recipe.modelview.RecipeDetailRelatedRecipesViewModel_
import com.dalnorix.icook.recipe.modelview.RecipeDetailStepViewModel_
import com.dalnorix.icook.recipe.modelview.RecipeDetailTabLayoutView
import com.dalnorix.icook.recipe.modelview.RecipeDetailTabLayoutViewModel_
import com.dalnorix.icook.recipe.modelview.RecipeDetailVIPLandingViewModel_
import com.google.android.material.tabs.TabLayout
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.GlobalContext
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import stubs.server.StandInServer

@RunWith(RobolectricTestRunner::class)
class RecipeDetailControllerTest {

    /**
     * Starts StandInServer on each call and fetches the recipe with a blocking call, so the view
     * model holds it before any build.
     */
    private fun vmWithSeedRecipe(id: Int): RecipeDetailVM {
        StandInServer.start()
        val service: ICookService = GlobalContext.get().get()
        val vm = RecipeDetailVM()
        // parseIntent reads the recipe id from the intent; the recipe and its name are then set
        // directly.
        vm.parseIntent(Intent().putExtra("recipe_id", id))
        vm.recipe = service.getRecipe(id, null).blockingGet().recipe
        vm.recipeName = vm.recipe!!.name
        return vm
    }

    /** The models of one build (the controller builds off the main thread). */
    private fun build(controller: RecipeDetailController): List<EpoxyModel<*>> {
        var built = false
        // Each call adds a listener with its own flag, so a second build waits for a build after
        // its own request.
        controller.addModelBuildListener { built = true }
        controller.requestModelBuild()
        var tries = 0
        // Polls every 10 ms, up to 400 times, draining the main looper so the built models can be
        // delivered.
        while (!built && tries++ < 400) {
            Thread.sleep(10)
            shadowOf(Looper.getMainLooper()).idle()
        }
        return controller.adapter.copyOfModels
    }

    private fun headerTypes(models: List<EpoxyModel<*>>) =
        models.filterIsInstance<RecipeDetailHeaderViewModel_>().map { it.type }

    @Test
    fun caloriesRelatedKeywordsAndRelatedRecipesShowOnlyWhenTheRecipeHasThem() {
        val vm = vmWithSeedRecipe(101)
        val controller = RecipeDetailController(RuntimeEnvironment.getApplication(), vm)

        var models = build(controller)
        assertTrue(headerTypes(models).none {
            it == RecipeDetailController.CALORIES_HEADER || it == RecipeDetailController.RELATED_KEYWORD_HEADER ||
                it == RecipeDetailController.RELATED_RECIPES_HEADER
        })
        assertTrue(models.none { it is RecipeDetailRelatedRecipesViewModel_ || it is RecipeDetailRelatedKeywordsViewModel_ })
        // 15 minutes of cooking time is shown.
        assertEquals(listOf(15), models.filterIsInstance<RecipeDetailCookTimeViewModel_>().map { it.cookTime })

        // Giving the recipe calories, a keyword and one related recipe makes all three sections
        // appear in the next build.
        vm.recipe!!.calories = 320
        vm.recipe!!.relatedKeywords = arrayListOf("soup")
        // The related recipe is seed recipe 102, fetched by the same helper.
        vm.relatedRecipes.add(vmWithSeedRecipe(102).recipe!!)
        models = build(controller)
        assertTrue(headerTypes(models).containsAll(listOf(RecipeDetailController.CALORIES_HEADER,
            RecipeDetailController.RELATED_KEYWORD_HEADER, RecipeDetailController.RELATED_RECIPES_HEADER)))
        // A guest sees the VIP landing in place of the calories value.
        assertTrue(models.none { it is RecipeDetailCaloriesViewModel_ })
        assertEquals(listOf("soup"), models.filterIsInstance<RecipeDetailRelatedKeywordsViewModel_>().single().keywords)
        assertEquals(1, models.filterIsInstance<RecipeDetailRelatedRecipesViewModel_>().single().recipes!!.size)
    }

    @Test
    fun aVipRecipeShowsANonVipUserTheVipLandingInPlaceOfItsIngredientsAndSteps() {
        val vm = vmWithSeedRecipe(101)
        // Marking the recipe VIP while the user is not VIP replaces the ingredients and steps.
        vm.recipe!!.vip = true
        val models = build(RecipeDetailController(RuntimeEnvironment.getApplication(), vm))

        assertTrue(models.none { it is RecipeDetailIngredientViewModel_ || it is RecipeDetailStepViewModel_ })
        // Three landing models, in this order: the recipe note, then one in place of the
        // ingredients, then one in place of the steps.
        assertEquals(listOf(RecipeDetailController.VIP_RECIPE_NOTE, RecipeDetailController.VIP_INGREDIENT, RecipeDetailController.VIP_STEP),
            models.filterIsInstance<RecipeDetailVIPLandingViewModel_>().map { it.type })
    }

    @Test
    fun theTabStripBoundAgainAfterScrollingAwayTellsEachTabSelectionOnce() {
        val vm = vmWithSeedRecipe(101)
        var selections = 0
        // Each build of the list makes a new tab model with a listener of its own.
        fun model() = RecipeDetailTabLayoutViewModel_().recipeDetailVM(vm)
            .tabSelectedListener(object : TabLayout.OnTabSelectedListener {
                override fun onTabSelected(tab: TabLayout.Tab) { selections++ }
                override fun onTabUnselected(tab: TabLayout.Tab) {}
                override fun onTabReselected(tab: TabLayout.Tab) {}
            })
        val activity = Robolectric.buildActivity(FragmentActivity::class.java).setup().get()
        // Inflated with no parent, so the strip can be bound by hand as the list would bind it.
        val view = LayoutInflater.from(activity).inflate(R.layout.model_recipe_tab_layout, null) as RecipeDetailTabLayoutView
        // The list unbinds the strip when it scrolls away and binds it to the next build's model when it comes back.
        model().apply { bind(view); unbind(view) }
        model().apply { bind(view); handlePostBind(view, 0) }

        // Selecting tab 2 must reach only the listener of the model now bound; the first model's
        // listener, after its unbind, must not count.
        view.binding.tabs.getTabAt(2)!!.select()
        // One call in total across both models' listeners.
        assertEquals(1, selections)
    }
}
