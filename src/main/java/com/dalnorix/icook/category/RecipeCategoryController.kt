/*
 * Builds the Epoxy model list for a category screen from the view model's categories and recipes.
 * It adds a header and one row per category when there are categories, a second header, one card
 * per recipe, an empty-state view, and a loading-more row last. Changing numOfCol rebuilds the
 * list, and each model's span callback reads the column count captured when that build ran. Each
 * recipe card's model class is chosen by whether the recipe has a video and, if not, by its parsed
 * cover ratio, and every card gets the shared recipeItemMgr.
 */
package com.dalnorix.icook.category

import android.content.Context
import com.airbnb.epoxy.EpoxyController
import com.dalnorix.icook.R
import com.dalnorix.icook.category.modelview.CategoryItemViewModel_
import com.dalnorix.icook.category.modelview.categoryHeaderView
import com.dalnorix.icook.chat.modelview.chatMessageEmptyView
import com.dalnorix.icook.recipelist.RecipeItemMgr
import com.dalnorix.icook.recipelist.modelview.loadingMoreView
import com.dalnorix.icook.recipelist.modelview.StoryItemRecipe16x9ViewModel_
import com.dalnorix.icook.recipelist.modelview.StoryItemRecipe1x1ViewModel_
import com.dalnorix.icook.recipelist.modelview.StoryItemRecipe3x2ViewModel_
import com.dalnorix.icook.recipelist.modelview.StoryItemRecipe4x3ViewModel_
import com.dalnorix.icook.recipelist.modelview.StoryItemRecipe4x5ViewModel_
import com.dalnorix.icook.recipelist.modelview.StoryItemRecipe5x4ViewModel_
import com.dalnorix.icook.recipelist.modelview.StoryItemRecipeWithVideoViewModel_
import com.dalnorix.icook.utils.AspectRatioMatcher

class RecipeCategoryController(val recipeItemMgr: RecipeItemMgr,
                               val context: Context,
                               val categoryVM: CategoryVM) : EpoxyController() {
    /**
     * Column count of the grid; setting it always schedules a rebuild so span sizes follow the new
     * value.
     */
    var numOfCol: Int = 1
      set(value) {
        field = value
        requestModelBuild()
    }
    var isLoadingMore: Boolean = false

    init {
        // With duplicate filtering on, Epoxy drops a model whose id repeats one already added in
        // the same build instead of failing.
        setFilterDuplicates(true)
    }

    @Suppress("LongMethod")
    override fun buildModels() {
        // The span callbacks keep the column count this build was made with.
        val numOfCol = this.numOfCol

        val categories = categoryVM.categories
        val recipes = categoryVM.recipes

        if (!categories.isNullOrEmpty()) {
            categoryHeaderView {
                id("header1")
                headerTitle(context.getString(R.string.more_category))
            }
            categories.forEachIndexed { index, data ->
                add(CategoryItemViewModel_().apply {
                    // Ids come from list position, so a category that moves to another index is
                    // treated by Epoxy as a different item.
                    id("category", index.toLong())
                    category(data)
                    // Each category row takes numOfCol spans, e.g. 3 spans when numOfCol is 3.
                    spanSizeOverride { _, _, _ -> numOfCol }
                })
            }
            // The "all recipes" header sits inside the categories branch, so with no categories
            // the recipe cards start the list without any header.
            if (!recipes.isNullOrEmpty()) {
                categoryHeaderView {
                    id("header2")
                    val category = categoryVM.category
                    headerTitle(context.getString(R.string.all_recipe_from, category?.name))
                }
            }
        }

        recipes.forEachIndexed { index, data ->
            if (data.videoUrl.isNullOrEmpty()) {
                with(AspectRatioMatcher.parseCoverSize(data.cover?.coverSize)) {
                    when (this) {
                        AspectRatioMatcher.PredefinedRatio.RATIO_1_1 -> {
                            add(StoryItemRecipe1x1ViewModel_().apply {
                                id("recipe", index.toLong())
                                recipe(data)
                                recipeItemMgr(this@RecipeCategoryController.recipeItemMgr)
                                // Cards take at least two spans: numOfCol 1 gives 2, numOfCol 3
                                // gives 3.
                                spanSizeOverride { _, _, _ -> maxOf(2, numOfCol) }
                            })
                        }
                        AspectRatioMatcher.PredefinedRatio.RATIO_3_2 -> {
                            add(StoryItemRecipe3x2ViewModel_().apply {
                                id("recipe", index.toLong())
                                recipe(data)
                                recipeItemMgr(this@RecipeCategoryController.recipeItemMgr)
                                spanSizeOverride { _, _, _ -> maxOf(2, numOfCol) }
                            })
                        }
                        AspectRatioMatcher.PredefinedRatio.RATIO_4_3 -> {
                            add(StoryItemRecipe4x3ViewModel_().apply {
                                id("recipe", index.toLong())
                                recipe(data)
                                recipeItemMgr(this@RecipeCategoryController.recipeItemMgr)
                                spanSizeOverride { _, _, _ -> maxOf(2, numOfCol) }
                            })
                        }
                        AspectRatioMatcher.PredefinedRatio.RATIO_5_4 -> {
                            add(StoryItemRecipe5x4ViewModel_().apply {
                                id("recipe", index.toLong())
                                recipe(data)
                                recipeItemMgr(this@RecipeCategoryController.recipeItemMgr)
                                spanSizeOverride { _, _, _ -> maxOf(2, numOfCol) }
                            })
                        }
                        AspectRatioMatcher.PredefinedRatio.RATIO_16_9 -> {
                            add(StoryItemRecipe16x9ViewModel_().apply {
                                id("recipe", index.toLong())
                                recipe(data)
                                recipeItemMgr(this@RecipeCategoryController.recipeItemMgr)
                                spanSizeOverride { _, _, _ -> maxOf(2, numOfCol) }
                            })
                        }
                        AspectRatioMatcher.PredefinedRatio.RATIO_4_5 -> {
                            add(StoryItemRecipe4x5ViewModel_().apply {
                                id("recipe", index.toLong())
                                recipe(data)
                                recipeItemMgr(this@RecipeCategoryController.recipeItemMgr)
                                spanSizeOverride { _, _, _ -> maxOf(2, numOfCol) }
                            })
                        }
                    }
                }
            } else {
                add(StoryItemRecipeWithVideoViewModel_().apply {
                    id("recipe", index.toLong())
                    recipe(data)
                    recipeItemMgr(this@RecipeCategoryController.recipeItemMgr)
                    spanSizeOverride { _, _, _ -> maxOf(2, numOfCol) }
                })
            }
        }

        // Added on every build, after the recipes, whatever the data holds.
        chatMessageEmptyView {
            id("chat_message_empty_view")
        }

        // isLoadingMore has no setter hook, so a change to it only shows or hides this row on the
        // next build.
        if (isLoadingMore) {
            loadingMoreView {
                id("loading_more")
                // Spans the full grid width whatever numOfCol holds.
                spanSizeOverride { totalSpanCount, _, _ -> totalSpanCount }
            }
        }
    }
}
