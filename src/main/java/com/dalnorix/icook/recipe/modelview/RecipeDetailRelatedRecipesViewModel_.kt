/*
 * Shows up to four related recipes on a recipe detail screen as an Epoxy model bound to
 * RecipeDetailRelatedRecipesView. recipeDetailVM and recipes are set through chained builders
 * whose setters call onMutation and mark bits 0 and 1 of requiredFields, and addTo throws when
 * either bit is clear. bind copies both values onto the view, skipping unchanged ones when the
 * previous model is of this type, and handlePostBind then fills the item slots from the view's
 * list. equals and hashCode compare recipes by content but recipeDetailVM only by whether it is
 * null.
 */
package com.dalnorix.icook.recipe.modelview

import android.view.View
import com.airbnb.epoxy.EpoxyController
import com.airbnb.epoxy.EpoxyModel
import com.airbnb.epoxy.EpoxyViewHolder
import com.airbnb.epoxy.GeneratedModel
import com.dalnorix.icook.R
import com.dalnorix.icook.models.Recipe
import com.dalnorix.icook.recipe.RecipeDetailVM
import com.dalnorix.icook.utils.FrescoUtils
import com.dalnorix.icook.utils.ICookUtils
import java.util.BitSet
import app.listeners.ActionClickListener

/**
 * A Epoxy model class that is assigned to [RecipeDetailRelatedRecipesView]
 *
 * Model class used for displaying the related recipes on the recipe detail screen
 */
class RecipeDetailRelatedRecipesViewModel_ : EpoxyModel<RecipeDetailRelatedRecipesView>(), GeneratedModel<RecipeDetailRelatedRecipesView> {

    /**
     * Bit 0 marks recipeDetailVM and bit 1 marks recipes as assigned. Assigning null through the
     * property still sets the bit.
     */
    val requiredFields = BitSet(2)

    var recipeDetailVM: RecipeDetailVM? = null
        get() {
            return field
        }
        set(value) {
            this.onMutation()
            this.requiredFields.set(0)
            field = value
        }
    var recipes: List<Recipe>? = null
        get() {
            return field
        }
        set(value) {
            this.onMutation()
            this.requiredFields.set(1)
            field = value
        }
    override fun getDefaultLayout(): Int {
        return R.layout.model_recipe_related_recipes
    }

    override fun handlePreBind(holder: EpoxyViewHolder, view: RecipeDetailRelatedRecipesView, position: Int) {
        validateStateHasNotChangedSinceAdded("The model was changed between being added to the controller and being bound.", position)
    }

    /**
     * Runs after bind, so view.recipes already holds this model's list.
     */
    override fun handlePostBind(view: RecipeDetailRelatedRecipesView, position: Int) {
        validateStateHasNotChangedSinceAdded("The model was changed during the bind call.", position)
        // The second row is only needed when there are more than two recipes
        view.binding.layoutRowSecond.visibility = if (view.recipes.size <= 2) View.GONE else View.VISIBLE
        // Every slot is hidden first, and only slots that receive a recipe are shown again;
        // INVISIBLE keeps the slot's space. With three recipes the second row is visible, slots
        // one to three show, and the fourth stays an empty gap. An empty list hides all four slots
        // and the second row.
        view.binding.recipeItemFirst.root.visibility = View.INVISIBLE
        view.binding.recipeItemSecond.root.visibility = View.INVISIBLE
        view.binding.recipeItemThird.root.visibility = View.INVISIBLE
        view.binding.recipeItemFourth.root.visibility = View.INVISIBLE
        view.recipes.forEachIndexed { index, recipe ->
            val item = when (index) {
                0 -> {
                    view.binding.recipeItemFirst.root.visibility = View.VISIBLE
                    view.binding.recipeItemFirst
                }
                1 -> {
                    view.binding.recipeItemSecond.root.visibility = View.VISIBLE
                    view.binding.recipeItemSecond
                }
                2 -> {
                    view.binding.recipeItemThird.root.visibility = View.VISIBLE
                    view.binding.recipeItemThird
                }
                else -> {
                    view.binding.recipeItemFourth.root.visibility = View.VISIBLE
                    view.binding.recipeItemFourth
                }
            }
            val imageCover = item.imageCover
            val url = recipe.cover?.url
            // isNullOrEmpty sends both a missing cover and an empty URL to the placeholder below.
            if (!url.isNullOrEmpty()) {
                FrescoUtils.loadImage(imageCover, recipe.cover?.url)
            } else {
                // Fallback image for recipes without a cover
                imageCover.setActualImageResource(R.drawable.image_user_page_cover_placeholder)
            }
            val textDishesCount = item.textDishCount
            val textCommentsCount = item.textCommentCount
            val textFavoritesCount = item.textFavoriteCount
            item.textTitle.text = recipe.name
            item.textDescription.text = recipe.description
            // Each count is formatted with ICookUtils, and its text is hidden below when the count
            // is zero or negative.
            textFavoritesCount.text = ICookUtils.formatCount(view.context, recipe.favoritesCount)
            textCommentsCount.text = ICookUtils.formatCount(view.context, recipe.commentsCount)
            textDishesCount.text = ICookUtils.formatCount(view.context, recipe.dishesCount)
            textFavoritesCount.visibility = if (recipe.favoritesCount <= 0) View.GONE else View.VISIBLE
            textCommentsCount.visibility = if (recipe.commentsCount <= 0) View.GONE else View.VISIBLE
            textDishesCount.visibility = if (recipe.dishesCount <= 0) View.GONE else View.VISIBLE
            item.root.setOnClickListener(ActionClickListener(8, view, recipe))
        }
    }

    override fun bind(view: RecipeDetailRelatedRecipesView) {
        // A null value leaves the view's earlier one in place. On a fresh view with null recipes,
        // handlePostBind's read of the lateinit list would throw.
        recipeDetailVM?.let{ view.recipeDetailVM = it }
        recipes?.let{ view.recipes = it }
    }

    override fun bind(view: RecipeDetailRelatedRecipesView, previouslyBoundModel: EpoxyModel<*>) {
        if (previouslyBoundModel !is RecipeDetailRelatedRecipesViewModel_) {
            recipeDetailVM?.let{ view.recipeDetailVM = it }
            recipes?.let{ view.recipes = it }
        } else {
            val that = previouslyBoundModel
            // recipeDetailVM is reassigned only when exactly one side is null, so a different
            // non-null view model keeps the earlier one on the view.
            if ((recipeDetailVM == null) != (that.recipeDetailVM == null)) {
                recipeDetailVM?.let{view.recipeDetailVM = it}
            }
            // An equal list skips reassignment, though handlePostBind still redraws every slot
            // from the view's list.
            if (recipes != that.recipes) {
                recipes?.let{ view.recipes = it }
            }
        }
    }

    override fun unbind(`object`: RecipeDetailRelatedRecipesView) {}

    fun recipeDetailVM(recipeDetailVM: RecipeDetailVM): RecipeDetailRelatedRecipesViewModel_ {
        this.recipeDetailVM = recipeDetailVM
        return this
    }

    fun recipes(recipes: List<Recipe>): RecipeDetailRelatedRecipesViewModel_ {
        this.recipes = recipes
        return this
    }

    fun withRelatedRecipesLayout(): RecipeDetailRelatedRecipesViewModel_ {
        // A fixed id lets Epoxy's diffing match this model to the same item across rebuilds.
        id("relatedRecipes")
        return this
    }

    override fun addTo(epoxyController: EpoxyController) {
        super.addTo(epoxyController)
        addWithDebugValidation(epoxyController)
        // recipeDetailVM is checked first, so when both are missing only its message is thrown.
        if (!requiredFields.get(0)) {
            throw IllegalStateException("A value is required for recipeDetailVM")
        } else if (!requiredFields.get(1)) {
            throw IllegalStateException("A value is required for recipes")
        }
    }

    override fun id(id: Long): RecipeDetailRelatedRecipesViewModel_ {
        super.id(id)
        return this
    }

    override fun getSpanSize(totalSpanCount: Int, position: Int, itemCount: Int): Int {
        // Returning the full span count makes the model fill a whole row in a grid.
        return totalSpanCount
    }

    override fun onVisibilityStateChanged(visibilityState: Int, relatedRecipes: RecipeDetailRelatedRecipesView) {
        super.onVisibilityStateChanged(visibilityState, relatedRecipes)
    }

    override fun onVisibilityChanged(
        percentVisibleHeight: Float,
        percentVisibleWidth: Float,
        visibleHeight: Int,
        visibleWidth: Int,
        relatedRecipes: RecipeDetailRelatedRecipesView
    ) {
        super.onVisibilityChanged(percentVisibleHeight, percentVisibleWidth, visibleHeight, visibleWidth, relatedRecipes)
    }

    override fun hashCode(): Int {
        // Only the nullness of recipeDetailVM feeds the hash, matching equals, while recipes adds
        // its content hash.
        val i = ((super.hashCode() * 28629151) + if (recipeDetailVM != null) 1 else 0) * 31
        return i + if (recipes != null) recipes?.hashCode()!! else 0
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) {
            return true
        }
        if (other !is RecipeDetailRelatedRecipesViewModel_) {
            return false
        }
        if (!super.equals(other)) {
            return false
        }
        if ((recipeDetailVM == null) != (other.recipeDetailVM == null)) {
            return false
        }
        if (recipes != other.recipes) {
            return false
        }
        return true
    }

    override fun toString(): String {
        return "RecipeDetailRelatedRecipesViewModel_{recipeDetailVM_RecipeDetailVM=" + recipeDetailVM + ", recipes_List=" + recipes + "}" + super.toString()
    }
}
