package com.dalnorix.icook.search.modelview

import android.content.Intent
import com.dalnorix.icook.recipe.RecipeDetailActivity
import com.airbnb.epoxy.EpoxyController
import com.airbnb.epoxy.EpoxyModel
import com.airbnb.epoxy.GeneratedModel
import com.dalnorix.icook.R
import com.dalnorix.icook.models.Recipe
import com.airbnb.epoxy.EpoxyViewHolder
import java.util.BitSet

/**
 * Requires recipe; binding only wires a tap that opens RecipeDetailActivity.
 */
class ExploreVideoItemViewModel_ : EpoxyModel<ExploreVideoItemView>(), GeneratedModel<ExploreVideoItemView> {

    override fun addTo(controller: EpoxyController) {
        super.addTo(controller)
        addWithDebugValidation(controller)
        if (!requiredFlags.get(0)) {
            throw IllegalStateException("A value is required for recipe")
        }
    }

    override fun bind(holder: ExploreVideoItemView) {
        holder.recipe = recipe!!
    }

    override fun getDefaultLayout(): Int = R.layout.model_recipe_item_explore_video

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
     * Recipes are compared by value, so different recipes do not count as equal.
     */
    override fun equals(other: Any?): Boolean {
        if (other === this) return true
        if (other !is ExploreVideoItemViewModel_) return false
        if (!super.equals(other)) return false
        if (recipe != other.recipe) {
            return false
        }
        return true
    }

    override fun toString(): String {
        return "ExploreVideoItemViewModel_{" +
            "recipe_Recipe=" + recipe +
            "}" + super.toString()
    }

    /**
     * For a previous model of the same type, recipe is reassigned only when it differs.
     */
    override fun bind(holder: ExploreVideoItemView, previouslyBoundModel: EpoxyModel<*>) {
        if (previouslyBoundModel !is ExploreVideoItemViewModel_) {
            holder.recipe = recipe!!
            return
        }
        if (recipe != previouslyBoundModel.recipe) {
            holder.recipe = recipe!!
        }
    }

    override fun unbind(holder: ExploreVideoItemView) {
    }

    override fun onViewDetachedFromWindow(holder: ExploreVideoItemView) {
    }

    override fun onVisibilityStateChanged(visibilityState: Int, holder: ExploreVideoItemView) {
    }

    override fun handlePostBind(holder: ExploreVideoItemView, position: Int) {
        validateStateHasNotChangedSinceAdded("The model was changed during the bind call.", position)
        // The listener reads holder.recipe at tap time and sends its id as the "recipe_id" extra RecipeDetailVM reads.
        holder.binding.root.setOnClickListener {
            val intent = Intent(holder.context, RecipeDetailActivity::class.java)
            intent.putExtra("recipe_id", holder.recipe.id)
            holder.context.startActivity(intent)
        }
    }

    override fun handlePreBind(viewHolder: EpoxyViewHolder, holder: ExploreVideoItemView, position: Int) {
        validateStateHasNotChangedSinceAdded("The model was changed between being added to the controller and being bound.", position)
    }

    override fun id(id: Long): ExploreVideoItemViewModel_ {
        super.id(id)
        return this
    }

    override fun id(vararg ids: Number?): ExploreVideoItemViewModel_ {
        super.id(*ids)
        return this
    }

    fun recipe(recipe: Recipe): ExploreVideoItemViewModel_ {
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
