package com.dalnorix.icook.search.modelview

import android.content.Intent
import com.airbnb.epoxy.EpoxyController
import com.airbnb.epoxy.EpoxyModel
import com.airbnb.epoxy.GeneratedModel
import com.dalnorix.icook.R
import com.dalnorix.icook.models.Recipe
import com.dalnorix.icook.recipe.RecipeDetailActivity
import java.util.BitSet

/**
 * Requires recipe; binding only wires a tap that opens RecipeDetailActivity.
 */
class ExploreVideoItemViewModel_ : EpoxyModel<ExploreVideoItemView>(), GeneratedModel<ExploreVideoItemView> {

    override fun c(controller: EpoxyController) {
        controller.addInternal(this)
        d(controller)
        if (!requiredFlags.get(0)) {
            throw IllegalStateException("A value is required for recipe")
        }
    }

    override fun e(holder: ExploreVideoItemView) {
        holder.recipe = recipe!!
    }

    override fun h(): Int = R.layout.model_recipe_item_explore_video

    /**
     * Only whether recipe is set feeds the hash, so models with different recipes hash alike.
     */
    override fun hashCode(): Int {
        var result = super.hashCode()
        // 28629151 == 31^5
        result = 28629151 * result + if (recipe != null) 1 else 0
        return result
    }

    /**
     * Recipes are compared only as null or non-null, so different recipes still count as equal.
     */
    override fun equals(other: Any?): Boolean {
        if (other === this) return true
        if (other !is ExploreVideoItemViewModel_) return false
        if (!super.equals(other)) return false
        if ((recipe == null) != (other.recipe == null)) {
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
     * For a previous model of the same type, recipe is reassigned only when its nullness changes.
     */
    override fun f(holder: ExploreVideoItemView, previouslyBoundModel: EpoxyModel<*>) {
        if (previouslyBoundModel !is ExploreVideoItemViewModel_) {
            holder.recipe = recipe!!
            return
        }
        val that = previouslyBoundModel
        if ((recipe == null) != (that.recipe == null)) {
            holder.recipe = recipe!!
        }
    }

    override fun p(`object`: Any?) {
        val holder = `object` as ExploreVideoItemView
    }

    override fun s(holder: ExploreVideoItemView) {
    }

    override fun q(position: Int, `object`: Any?) {
        val holder = `object` as ExploreVideoItemView
    }

    override fun a(position: Int, `object`: Any?) {
        val holder = `object` as ExploreVideoItemView
        t(position, "The model was changed during the bind call.")
        // The listener reads holder.recipe at tap time and sends its slug as the "slug" extra.
        holder.binding.root.setOnClickListener {
            val intent = Intent(holder.context, RecipeDetailActivity::class.java)
            intent.putExtra("slug", holder.recipe.slug)
            holder.context.startActivity(intent)
        }
    }

    override fun b(position: Int, `object`: Any?) {
        val holder = `object` as ExploreVideoItemView
        t(position, "The model was changed between being added to the controller and being bound.")
    }

    override fun k(id: Long): EpoxyModel<ExploreVideoItemView> {
        super.k(id)
        return this
    }

    @JvmField
    var recipe: Recipe? = null

    /**
     * Bit 0 records that recipe was set; c throws while it is clear.
     */
    @JvmField
    val requiredFlags = BitSet(1)
}
