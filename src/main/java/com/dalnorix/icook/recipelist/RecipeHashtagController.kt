/*
 * Builds the Epoxy models for a hashtag recipe grid. It adds a header showing
 * recipeGridVM.hashtag, then one model for each recipe. Recipes with a video URL get the video
 * player item, and the rest get the plain item. Both item types receive recipeItemMgr and a span
 * size derived from numOfCol. Changing numOfCol, or appending, replacing or clearing recipes,
 * requests a rebuild. showEmptyView only stores its flag for the next rebuild.
 */
package com.dalnorix.icook.recipelist

import com.airbnb.epoxy.EpoxyController
import com.dalnorix.icook.models.Recipe
import com.dalnorix.icook.recipelist.modelview.RecipeHashtagHeaderViewModel_
import com.dalnorix.icook.recipelist.modelview.RecipeItemViewModel_
import com.dalnorix.icook.recipelist.modelview.RecipeWithVideoPlayerItemViewModel_
import com.dalnorix.icook.views.GenericEmptyViewModel_
import kotlin.math.max

class RecipeHashtagController(recipeSpanCount: Int, val recipeItemMgr: RecipeItemMgr, val recipeGridVM: RecipeGridVM) : EpoxyController() {

    private var recipes: MutableList<Recipe> = mutableListOf()
    private var isShowEmptyView: Boolean = false
    /**
     * The setter requests a rebuild so every item's span size is recomputed from the new column
     * count.
     */
    var numOfCol: Int = recipeSpanCount
        set(value) {
            field = value
            requestModelBuild()
        }

    init {
        setFilterDuplicates(true)
    }

    fun addRecipes(recipes: List<Recipe>) {
        this.recipes.addAll(recipes)
        requestModelBuild()
    }

    /**
     * Replaces the whole list, whereas addRecipes appends to the existing list.
     */
    fun setRecipes(recipes: List<Recipe>) {
        this.recipes.clear()
        this.recipes.addAll(recipes)
        requestModelBuild()
    }

    override fun buildModels() {
        // In the empty state the header is not built either, so only the empty view is shown.
        if (isShowEmptyView && recipes.isEmpty()) {
            GenericEmptyViewModel_()
                    .id("emptyView")
                    .addTo(this)
        } else {
            RecipeHashtagHeaderViewModel_()
                    .id("recipeHashtagHeaderView")
                    .hashTag(recipeGridVM.hashtag)
                    .addTo(this)
            recipes.forEach { recipe ->
                if (recipe.videoUrl.isNullOrEmpty()) {
                    RecipeItemViewModel_()
                            .id(recipe.id)
                            .recipe(recipe)
                            .spanSizeOverride { _, _, _ -> max(2, numOfCol) }
                            .recipeItemMgr(recipeItemMgr)
                            .addTo(this)
                } else {
                    RecipeWithVideoPlayerItemViewModel_()
                            .id(recipe.id)
                            .recipe(recipe)
                            .spanSizeOverride { _, _, _ -> max(2, numOfCol) }
                            .recipeItemMgr(recipeItemMgr)
                            .addTo(this)
                }
            }
        }
    }

    /**
     * No rebuild is requested here. The flag takes effect at the next rebuild.
     */
    fun showEmptyView(isShowEmptyView: Boolean) {
        this.isShowEmptyView = isShowEmptyView
    }

    fun clear() {
        recipes.clear()
        requestModelBuild()
    }

    fun size() = recipes.size
}
