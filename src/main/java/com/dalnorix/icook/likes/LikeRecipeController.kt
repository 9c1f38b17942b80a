/*
 * Builds the Epoxy rows for the liked-recipes list from the recipes in LikeRecipeVM. A logged-out
 * user sees only a login gate, whose button posts ShowLoginDialog to responseEvent. A logged-in
 * user sees either an empty-state row or one row per recipe. Each recipe row is chosen first by
 * whether the recipe has a video, then by its cover aspect ratio. A loading-more row is added at
 * the end whenever isLoadingMore is true, whatever the login state. Changes to isLoadingMore or to
 * the recipes show only after the models are built again.
 */
package com.dalnorix.icook.likes

import com.airbnb.epoxy.EpoxyController
import com.dalnorix.icook.collections.modelview.BookmarkLoginGatingViewModel_
import com.dalnorix.icook.daemons.PrefDaemon
import com.dalnorix.icook.likes.modelview.LikeEmptyViewModel_
import com.dalnorix.icook.recipelist.RecipeItemMgr
import com.dalnorix.icook.recipelist.modelview.LoadingMoreViewModel_
import com.dalnorix.icook.recipelist.modelview.StoryItemRecipe16x9ViewModel_
import com.dalnorix.icook.recipelist.modelview.StoryItemRecipe1x1ViewModel_
import com.dalnorix.icook.recipelist.modelview.StoryItemRecipe3x2ViewModel_
import com.dalnorix.icook.recipelist.modelview.StoryItemRecipe4x3ViewModel_
import com.dalnorix.icook.recipelist.modelview.StoryItemRecipe4x5ViewModel_
import com.dalnorix.icook.recipelist.modelview.StoryItemRecipe5x4ViewModel_
import com.dalnorix.icook.recipelist.modelview.StoryItemRecipeWithVideoViewModel_
import com.dalnorix.icook.utils.AspectRatioMatcher
import kotlin.NoWhenBranchMatchedException
import org.koin.core.component.KoinComponent
import org.koin.core.component.inject

class LikeRecipeController(val likeRecipeVM: LikeRecipeVM,
                           val recipeItemMgr: RecipeItemMgr): EpoxyController(), KoinComponent {

    /**
     * This is injected lazily through Koin. isLoggedIn is read on every build, so the branch taken
     * follows the login state at build time.
     */
    private val prefDaemon: PrefDaemon by inject()

    /**
     * This is read only at the end of buildModels, so setting it has no visible effect until the
     * next build.
     */
    var isLoadingMore = false

    init {
        // If two models share an id, only the first is kept, so a recipe listed twice in recipes
        // gives a single row.
        setFilterDuplicates(true)
    }

    override fun buildModels() {
        if(prefDaemon.isLoggedIn) {
            // A logged-in user with no liked recipes gets this single empty-state row and no
            // recipe rows.
            if (likeRecipeVM.recipes.isEmpty()) {
                add(LikeEmptyViewModel_().apply {
                    withEmptyView()
                })
            } else {
                // Each row's id is the recipe id converted to Long, which lets Epoxy match the
                // same recipe's row across rebuilds.
                likeRecipeVM.recipes.forEach { recipe ->
                    when {
                        // A video takes priority: any recipe with a non-empty videoUrl uses the
                        // video row, whatever its cover size.
                        !recipe.videoUrl.isNullOrEmpty() ->
                            add(StoryItemRecipeWithVideoViewModel_().apply {
                                id(recipe.id.toLong())
                                recipe(recipe)
                                recipeItemMgr(this@LikeRecipeController.recipeItemMgr)
                                // Every recipe row, video or not, reports a span size of 2.
                                spanSizeOverride { _, _, _ -> 2 }
                            })
                        // Matched ratios in order: 1x1, 3x2, 4x3, 5x4, 16x9, 4x5
                        else -> when (AspectRatioMatcher.parseCoverSize(recipe.cover?.coverSize).ordinal) {
                            0 -> add(StoryItemRecipe1x1ViewModel_().apply {
                                id(recipe.id.toLong())
                                recipe(recipe)
                                recipeItemMgr(this@LikeRecipeController.recipeItemMgr)
                                spanSizeOverride { _, _, _ -> 2 }
                            })
                            1 -> add(StoryItemRecipe3x2ViewModel_().apply {
                                id(recipe.id.toLong())
                                recipe(recipe)
                                recipeItemMgr(this@LikeRecipeController.recipeItemMgr)
                                spanSizeOverride { _, _, _ -> 2 }
                            })
                            2 -> add(StoryItemRecipe4x3ViewModel_().apply {
                                id(recipe.id.toLong())
                                recipe(recipe)
                                recipeItemMgr(this@LikeRecipeController.recipeItemMgr)
                                spanSizeOverride { _, _, _ -> 2 }
                            })
                            3 -> add(StoryItemRecipe5x4ViewModel_().apply {
                                id(recipe.id.toLong())
                                recipe(recipe)
                                recipeItemMgr(this@LikeRecipeController.recipeItemMgr)
                                spanSizeOverride { _, _, _ -> 2 }
                            })
                            4 -> add(StoryItemRecipe16x9ViewModel_().apply {
                                id(recipe.id.toLong())
                                recipe(recipe)
                                recipeItemMgr(this@LikeRecipeController.recipeItemMgr)
                                spanSizeOverride { _, _, _ -> 2 }
                            })
                            5 -> add(StoryItemRecipe4x5ViewModel_().apply {
                                id(recipe.id.toLong())
                                recipe(recipe)
                                recipeItemMgr(this@LikeRecipeController.recipeItemMgr)
                                spanSizeOverride { _, _, _ -> 2 }
                            })
                            else -> throw NoWhenBranchMatchedException()
                        }
                    }
                }
            }
        } else {
            // A logged-out user gets only this gate, even when recipes is not empty.
            add(BookmarkLoginGatingViewModel_().apply {
                withLoginGatingId()
                // The click does not open a dialog itself. It posts ShowLoginDialog to
                // responseEvent for whatever observes it.
                onBtnLoginClickListener { _ ->
                    likeRecipeVM.responseEvent.setValue(LikeRecipeVM.RecipeResponse.ShowLoginDialog())
                }
            })
        }

        // This check sits outside the login branch, so the loading row can also appear under the
        // login gate.
        if(isLoadingMore) {
            add(LoadingMoreViewModel_().apply {
                idLoadingMore()
            })
        }
    }
}
