package com.dalnorix.icook.search.modelview

import android.content.Intent
import com.airbnb.epoxy.EpoxyController
import com.airbnb.epoxy.EpoxyModel
import com.airbnb.epoxy.GeneratedModel
import com.dalnorix.icook.R
import com.dalnorix.icook.models.Recipe
import com.dalnorix.icook.recipe.RecipeDetailActivity
import com.dalnorix.icook.utils.FrescoUtils
import java.util.BitSet

/**
 * Requires recipe; binding loads the cover image and opens RecipeDetailActivity on tap.
 */
class ExploreImageItemViewModel_ : EpoxyModel<ExploreImageItemView>(), GeneratedModel<ExploreImageItemView> {

    override fun c(controller: EpoxyController) {
        controller.addInternal(this)
        d(controller)
        if (!requiredFlags.get(0)) {
            throw IllegalStateException("A value is required for recipe")
        }
    }

    override fun e(holder: ExploreImageItemView) {
        holder.recipe = recipe!!
    }

    override fun h(): Int = R.layout.model_recipe_item_explore_image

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
     * Recipes are compared only as null or non-null, so two models with different recipes are
     * equal.
     */
    override fun equals(other: Any?): Boolean {
        if (other === this) return true
        if (other !is ExploreImageItemViewModel_) return false
        if (!super.equals(other)) return false
        if ((recipe == null) != (other.recipe == null)) {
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
     * For a previous model of the same type, recipe is reassigned only when its nullness changes.
     */
    override fun f(holder: ExploreImageItemView, previouslyBoundModel: EpoxyModel<*>) {
        if (previouslyBoundModel !is ExploreImageItemViewModel_) {
            holder.recipe = recipe!!
            return
        }
        val that = previouslyBoundModel
        if ((recipe == null) != (that.recipe == null)) {
            holder.recipe = recipe!!
        }
    }

    override fun p(`object`: Any?) {
        val holder = `object` as ExploreImageItemView
    }

    override fun s(holder: ExploreImageItemView) {
    }

    override fun q(position: Int, `object`: Any?) {
        val holder = `object` as ExploreImageItemView
    }

    override fun a(position: Int, `object`: Any?) {
        val holder = `object` as ExploreImageItemView
        t(position, "The model was changed during the bind call.")
        // The image loads only when the recipe has a cover; otherwise the image view is left
        // untouched.
        if (holder.recipe.cover != null) {
            FrescoUtils.loadImage(
                holder.binding.imageCover,
                holder.recipe.cover!!.largeURL,
                blurHash = holder.recipe.cover?.blurhash,
                coverSize = holder.recipe.cover?.coverSize
            )
        }
        // The listener reads holder.recipe at tap time, not bind time, and sends its slug as the
        // "slug" extra.
        holder.binding.root.setOnClickListener {
            val intent = Intent(holder.context, RecipeDetailActivity::class.java)
            intent.putExtra("slug", holder.recipe.slug)
            holder.context.startActivity(intent)
        }
    }

    override fun b(position: Int, `object`: Any?) {
        val holder = `object` as ExploreImageItemView
        t(position, "The model was changed between being added to the controller and being bound.")
    }

    override fun k(id: Long): EpoxyModel<ExploreImageItemView> {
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
