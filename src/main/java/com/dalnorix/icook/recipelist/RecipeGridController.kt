/*
 * Builds an Epoxy grid of recipe cards from a list the controller owns. Each recipe becomes one
 * card model, chosen by whether it has a video and otherwise by its cover aspect ratio. Callers
 * replace, append to or clear the list, and each of these requests a rebuild. buildModels then
 * turns the list into cards, or into one empty-state model when the list is empty and the empty
 * view is enabled, and adds a full-row loading model while isLoadingMore is set. Card spans come
 * from the companion functions, which read numOfCol, so changing the column count also rebuilds.
 */
package com.dalnorix.icook.recipelist

import app.homepage.GridSpanSizer
import com.airbnb.epoxy.EpoxyController
import com.google.firebase.remoteconfig.FirebaseRemoteConfig
import com.dalnorix.icook.ad.recipes.RecipesAdLoader
import com.dalnorix.icook.ad.recipes.RecipesHybridAdViewModel_
import com.dalnorix.icook.models.Recipe
import com.dalnorix.icook.recipelist.modelview.LoadingMoreViewModel_
import com.dalnorix.icook.recipelist.modelview.StoryItemRecipe16x9ViewModel_
import com.dalnorix.icook.recipelist.modelview.StoryItemRecipe1x1ViewModel_
import com.dalnorix.icook.recipelist.modelview.StoryItemRecipe3x2ViewModel_
import com.dalnorix.icook.recipelist.modelview.StoryItemRecipe4x3ViewModel_
import com.dalnorix.icook.recipelist.modelview.StoryItemRecipe4x5ViewModel_
import com.dalnorix.icook.recipelist.modelview.StoryItemRecipe5x4ViewModel_
import com.dalnorix.icook.recipelist.modelview.StoryItemRecipeWithVideoViewModel_
import com.dalnorix.icook.utils.AspectRatioMatcher
import com.dalnorix.icook.views.GenericEmptyViewModel_
import org.koin.core.Koin
import org.koin.core.component.KoinComponent
import org.koin.core.component.inject
import org.koin.core.context.GlobalContext
import timber.log.Timber
import kotlin.math.max

/**
 * recipeSpanCount only sets the first value of numOfCol.
 */
class RecipeGridController(
    recipeSpanCount: Int,
    val recipeItemMgr: RecipeItemMgr
) : EpoxyController(), KoinComponent {

    /**
     * The only list buildModels reads, in display order; callers' lists are copied in with addAll,
     * so later changes to a caller's list are not seen here.
     */
    private val recipes = mutableListOf<Recipe>()
    private var isShowEmptyView = false
    /**
     * Resolved lazily through inject, which uses getKoin below; the isShowAd and paddingNumber
     * initializers are the first to touch it, during construction.
     */
    val adLoader: RecipesAdLoader by inject()
    /**
     * The setter rebuilds so that every card span, which the companion functions derive from this
     * value, follows the new column count.
     */
    var numOfCol: Int = recipeSpanCount
        set(value) {
            field = value
            requestModelBuild()
        }

    init {
        // With duplicate filtering on, Epoxy drops a model whose id repeats an earlier one, so a
        // recipe id that appears twice, for example when addRecipes overlaps an earlier page,
        // shows only its first card.
        this.setFilterDuplicates(true)
    }

    private val isShowAd = adLoader.canLoadAds()
    /**
     * Read once at construction, so later remote config changes are not seen by this instance.
     */
    private val insertNumber = GlobalContext.get().get<FirebaseRemoteConfig>().getLong("Ad_V2_RecipesTopAdIndex").toInt()
    private val paddingNumber = adLoader.getInstreamAdInterval()
    var isLoadingMore = false

    fun clear() {
        recipes.clear()
        requestModelBuild()
    }

    /**
     * Clears before adding, so passing an empty list with the empty view enabled shows the empty
     * state on the next build.
     */
    fun setRecipes(recipes: List<Recipe>) {
        this.recipes.clear()
        this.recipes.addAll(recipes)
        requestModelBuild()
    }

    /**
     * No rebuild is requested here; the flag takes effect on the next build, triggered by clear,
     * setRecipes, addRecipes or a numOfCol change.
     */
    fun showEmptyView(isShowEmptyView: Boolean) {
        this.isShowEmptyView = isShowEmptyView
    }

    fun size(): Int {
        return recipes.size
    }

    /**
     * Appends after the current recipes, for paging.
     */
    fun addRecipes(recipes: List<Recipe>) {
        this.recipes.addAll(recipes)
        requestModelBuild()
    }

    override fun buildModels() {

        // Both conditions are needed: with the flag set but recipes present, the recipes are shown
        // and the flag is ignored.
        if (this.isShowEmptyView && recipes.isEmpty()) {
            GenericEmptyViewModel_()
                .id("emptyView")
                .addTo(this)
        } else {

            for (recipe in recipes) {

                // Recipe cards always span at least two columns
                if (!recipe.videoUrl.isNullOrEmpty()) {
                    // A non-empty videoUrl takes priority, so a video recipe gets the video card
                    // whatever its cover ratio is.
                    StoryItemRecipeWithVideoViewModel_()
                        .recipe(recipe)
                        .recipeItemMgr(recipeItemMgr)
                        .id(recipe.id.toLong())
                        .spanSizeOverride(GridSpanSizer(this, 0))
                        .addTo(this)
                } else {
                    // The cover may be null, and then parseCoverSize receives null; any result not
                    // matched by these branches adds no card for that recipe.
                    when (AspectRatioMatcher.parseCoverSize(recipe.cover?.coverSize)) {
                        AspectRatioMatcher.PredefinedRatio.RATIO_1_1 -> {
                            StoryItemRecipe1x1ViewModel_()
                                .recipe(recipe)
                                .recipeItemMgr(recipeItemMgr)
                                .id(recipe.id.toLong())
                                .spanSizeOverride(GridSpanSizer(this, 1))
                                .addTo(this)
                        }
                        AspectRatioMatcher.PredefinedRatio.RATIO_4_3 -> {
                            StoryItemRecipe4x3ViewModel_()
                                .recipe(recipe)
                                .recipeItemMgr(recipeItemMgr)
                                .id(recipe.id.toLong())
                                .spanSizeOverride(GridSpanSizer(this, 2))
                                .addTo(this)
                        }
                        AspectRatioMatcher.PredefinedRatio.RATIO_5_4 -> {
                            StoryItemRecipe5x4ViewModel_()
                                .recipe(recipe)
                                .recipeItemMgr(recipeItemMgr)
                                .id(recipe.id.toLong())
                                .spanSizeOverride(GridSpanSizer(this, 3))
                                .addTo(this)
                        }

                        AspectRatioMatcher.PredefinedRatio.RATIO_3_2 -> {
                            StoryItemRecipe3x2ViewModel_()
                                .recipe(recipe)
                                .recipeItemMgr(recipeItemMgr)
                                .id(recipe.id.toLong())
                                .spanSizeOverride(GridSpanSizer(this, 4))
                                .addTo(this)
                        }
                        AspectRatioMatcher.PredefinedRatio.RATIO_16_9 -> {
                            StoryItemRecipe16x9ViewModel_()
                                .recipe(recipe)
                                .recipeItemMgr(recipeItemMgr)
                                .id(recipe.id.toLong())
                                .spanSizeOverride(GridSpanSizer(this, 5))
                                .addTo(this)
                        }
                        AspectRatioMatcher.PredefinedRatio.RATIO_4_5 -> {
                            StoryItemRecipe4x5ViewModel_()
                                .recipe(recipe)
                                .recipeItemMgr(recipeItemMgr)
                                .id(recipe.id.toLong())
                                .spanSizeOverride(GridSpanSizer(this, 6))
                                .addTo(this)
                        }
                    }
                }
            }
        }

        // Added after the recipes or the empty view, so it is always the last model and can appear
        // together with the empty state.
        if (isLoadingMore) {
            // The loading indicator fills the whole row
            LoadingMoreViewModel_()
                .idLoadingMore()
                .spanSizeOverride { totalSpanCount, _, _ -> totalSpanCount }
                .addTo(this)
        }
    }

    /**
     * Each function returns the same value, and only numOfCol affects it: with numOfCol 1 the span
     * is 2, and with numOfCol 3 the span is 3.
     */
    companion object {
        // The span of each recipe card: at least 2, or the column count.
        @JvmStatic
        fun videoRecipeSpanSize(controller: RecipeGridController, totalSpanCount: Int, position: Int, itemCount: Int): Int =
            max(2, controller.numOfCol)

        @JvmStatic
        fun recipe1x1SpanSize(controller: RecipeGridController, totalSpanCount: Int, position: Int, itemCount: Int): Int =
            max(2, controller.numOfCol)

        @JvmStatic
        fun recipe4x3SpanSize(controller: RecipeGridController, totalSpanCount: Int, position: Int, itemCount: Int): Int =
            max(2, controller.numOfCol)

        @JvmStatic
        fun recipe5x4SpanSize(controller: RecipeGridController, totalSpanCount: Int, position: Int, itemCount: Int): Int =
            max(2, controller.numOfCol)

        @JvmStatic
        fun recipe3x2SpanSize(controller: RecipeGridController, totalSpanCount: Int, position: Int, itemCount: Int): Int =
            max(2, controller.numOfCol)

        @JvmStatic
        fun recipe16x9SpanSize(controller: RecipeGridController, totalSpanCount: Int, position: Int, itemCount: Int): Int =
            max(2, controller.numOfCol)

        @JvmStatic
        fun recipe4x5SpanSize(controller: RecipeGridController, totalSpanCount: Int, position: Int, itemCount: Int): Int =
            max(2, controller.numOfCol)
    }

    /**
     * Walks the models the adapter currently holds, not the recipe list, and releases the ad
     * wrapper of each hybrid ad model; a null wrapper is skipped.
     */
    fun destroyAd() {
        this.adapter.copyOfModels.forEach { model ->
            if (model is RecipesHybridAdViewModel_) {
                model.adWrapV3?.release()
                Timber.d("destroyAd")
            }
        }
    }

    /**
     * Makes inject resolve from the global Koin context, the same container used for the remote
     * config lookup.
     */
    override fun getKoin(): Koin {
        return GlobalContext.get()
    }
}
