package com.dalnorix.icook.search.modelview

import android.content.Intent
import com.dalnorix.icook.recipe.RecipeDetailActivity
import com.airbnb.epoxy.EpoxyController
import com.airbnb.epoxy.EpoxyModel
import com.airbnb.epoxy.GeneratedModel
import com.dalnorix.icook.R
import com.dalnorix.icook.models.Recipe
import com.airbnb.epoxy.EpoxyViewHolder
import com.dalnorix.icook.utils.FrescoUtils
import java.util.BitSet

/**
 * Requires recipe; binding loads the cover image and opens RecipeDetailActivity on tap.
 */
class ExploreImageItemViewModel_ : EpoxyModel<ExploreImageItemView>(), GeneratedModel<ExploreImageItemView> {

    override fun addTo(controller: EpoxyController) {
        super.addTo(controller)
        addWithDebugValidation(controller)
        if (!requiredFlags.get(0)) {
            throw IllegalStateException("A value is required for recipe")
        }
    }

    override fun bind(holder: ExploreImageItemView) {
        holder.recipe = recipe!!
    }

    override fun getDefaultLayout(): Int = R.layout.model_recipe_item_explore_image

    /**
     * The recipe's own hash feeds the hash, as equals compares it by value.
     */
    override fun hashCode(): Int {
        var result = super.hashCode()
        // 28629151 == 31^5
        result = 28629151 * result + (recipe?.hashCode() ?: 0)
        return result
    }

    /**
     * Recipes are compared by value, so two models with different recipes are not equal.
     */
    override fun equals(other: Any?): Boolean {
        if (other === this) return true
        if (other !is ExploreImageItemViewModel_) return false
        if (!super.equals(other)) return false
        if (recipe != other.recipe) {
            return false
        }
        return true
    }

    override fun toString(): String {
        return "ExploreImageItemViewModel_{" +
            "recipe_Recipe=" + recipe +
            "}" + super.toString()
    }

    /**
     * For a previous model of the same type, recipe is reassigned only when it differs.
     */
    override fun bind(holder: ExploreImageItemView, previouslyBoundModel: EpoxyModel<*>) {
        if (previouslyBoundModel !is ExploreImageItemViewModel_) {
            holder.recipe = recipe!!
            return
        }
        if (recipe != previouslyBoundModel.recipe) {
            holder.recipe = recipe!!
        }
    }

    override fun unbind(holder: ExploreImageItemView) {
    }

    override fun onViewDetachedFromWindow(holder: ExploreImageItemView) {
    }

    override fun onVisibilityStateChanged(visibilityState: Int, holder: ExploreImageItemView) {
    }

    override fun handlePostBind(holder: ExploreImageItemView, position: Int) {
        validateStateHasNotChangedSinceAdded("The model was changed during the bind call.", position)
        // The image loads only when the recipe has a cover; otherwise the image view is cleared.
        if (holder.recipe.cover != null) {
            FrescoUtils.loadCover(
                holder.binding.imageCover,
                holder.recipe.cover!!.largeURL,
                holder.recipe.cover?.blurhash,
                holder.recipe.cover?.coverSize
            )
        } else {
            holder.binding.imageCover.setImageDrawable(null)
        }
        // The listener reads holder.recipe at tap time, not bind time, and sends its id as the
        // "recipe_id" extra RecipeDetailVM reads.
        holder.binding.root.setOnClickListener {
            val intent = Intent(holder.context, RecipeDetailActivity::class.java)
            intent.putExtra("recipe_id", holder.recipe.id)
            holder.context.startActivity(intent)
        }
    }

    override fun handlePreBind(viewHolder: EpoxyViewHolder, holder: ExploreImageItemView, position: Int) {
        validateStateHasNotChangedSinceAdded("The model was changed between being added to the controller and being bound.", position)
    }

    override fun id(id: Long): ExploreImageItemViewModel_ {
        super.id(id)
        return this
    }

    override fun id(vararg ids: Number?): ExploreImageItemViewModel_ {
        super.id(*ids)
        return this
    }

    fun recipe(recipe: Recipe): ExploreImageItemViewModel_ {
        requiredFlags.set(0)
        onMutation()
        this.recipe = recipe
        return this
    }

    @JvmField
    var recipe: Recipe? = null

    /**
     * Bit 0 records that recipe was set; addTo throws while it is clear.
     */
    @JvmField
    val requiredFlags = BitSet(1)
}
