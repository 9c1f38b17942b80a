/*
 * Puts a Recipe and an optional more-action listener onto a CollectionShareListRecipeItemView
 * inside an Epoxy list. Callers chain recipe(), clickListener() and id() before addTo(). bind()
 * copies both values onto the view, then handlePostBind() fills the title, author, VIP badge and
 * cover from the recipe the view now holds. equals() and hashCode() drive Epoxy's diffing, and the
 * partial bind compares with the previous model so only changed parts are rewritten.
 */
package com.dalnorix.icook.collections.modelview

import android.net.Uri
import android.view.View
import com.airbnb.epoxy.EpoxyController
import com.airbnb.epoxy.EpoxyModel
import com.airbnb.epoxy.EpoxyViewHolder
import com.airbnb.epoxy.GeneratedModel
import com.dalnorix.icook.R
import com.dalnorix.icook.collections.CollectionShareListActivity
import com.dalnorix.icook.models.Recipe
import com.dalnorix.icook.utils.FrescoUtils
import java.util.BitSet

/**
 * Epoxy model that binds a recipe and its more-action listener to a [CollectionShareListRecipeItemView].
 */
open class CollectionShareListRecipeItemViewModel_ : EpoxyModel<CollectionShareListRecipeItemView>(), GeneratedModel<CollectionShareListRecipeItemView> {

    var recipe_Recipe: Recipe? = null

    /**
     * Bit 0 records that recipe() was called, which addTo() checks.
     */
    val requiredFieldSet = BitSet(2)

    var btnMoreClick_MoreActionClickListener: CollectionShareListActivity.MoreActionClickListener? = null

    /**
     * onMutation() runs before the write so Epoxy can reject changes to a model that is already
     * added to a controller.
     */
    fun recipe(recipe: Recipe): CollectionShareListRecipeItemViewModel_ {
        requiredFieldSet.set(0)
        onMutation()
        this.recipe_Recipe = recipe
        return this
    }

    fun clickListener(listener: CollectionShareListActivity.MoreActionClickListener?): CollectionShareListRecipeItemViewModel_ {
        onMutation()
        this.btnMoreClick_MoreActionClickListener = listener
        return this
    }

    /**
     * Throws IllegalStateException when recipe() was never called, so a model without a recipe
     * fails here rather than at the !! in bind().
     */
    override fun addTo(controller: EpoxyController) {
        super.addTo(controller)
        addWithDebugValidation(controller)
        if (!requiredFieldSet.get(0)) {
            throw IllegalStateException("A value is required for recipe")
        }
    }

    override fun bind(view: CollectionShareListRecipeItemView) {
        view.recipe = recipe_Recipe!!
        view.setBtnMoreClick(btnMoreClick_MoreActionClickListener)
    }

    /**
     * The recipe is reassigned only when it differs by equals(), and the listener is reset only
     * when one model has a listener and the other has none.
     */
    override fun bind(view: CollectionShareListRecipeItemView, previouslyBoundModel: EpoxyModel<*>) {
        if (previouslyBoundModel !is CollectionShareListRecipeItemViewModel_) {
            bind(view)
            return
        }
        val that = previouslyBoundModel
        val recipe = this.recipe_Recipe
        if (if (recipe != null) !recipe.equals(that.recipe_Recipe) else that.recipe_Recipe != null) {
            view.recipe = recipe_Recipe!!
        }
        if ((btnMoreClick_MoreActionClickListener == null) != (that.btnMoreClick_MoreActionClickListener == null)) {
            view.setBtnMoreClick(btnMoreClick_MoreActionClickListener)
        }
    }

    override fun onVisibilityStateChanged(visibilityState: Int, view: CollectionShareListRecipeItemView) {
    }

    /**
     * Replaces the button's handler with one that holds no listener, so the recycled view stops
     * calling this model's listener.
     */
    override fun unbind(view: CollectionShareListRecipeItemView) {
        view.setBtnMoreClick(null)
    }

    /**
     * Listeners count only by presence, so two models with the same recipe and different non-null
     * listeners are equal.
     */
    override fun equals(other: Any?): Boolean {
        if (this === other) {
            return true
        }

        if (other !is CollectionShareListRecipeItemViewModel_) {
            return false
        }
        if (!super.equals(other)) {
            return false
        }

        val that = other
        val recipe = this.recipe_Recipe
        if (if (recipe != null) !recipe.equals(that.recipe_Recipe) else that.recipe_Recipe != null) {
            return false
        }
        if ((btnMoreClick_MoreActionClickListener == null) != (that.btnMoreClick_MoreActionClickListener == null)) {
            return false
        }
        return true
    }

    override fun hashCode(): Int {
        // 28629151 equals 31^5
        var result = super.hashCode() * 28629151
        result = result + (recipe_Recipe?.hashCode() ?: 0)
        // A present listener adds 1, matching the presence-only check in equals(); for example, a
        // base of 0, a null recipe and a listener give 1.
        result = 31 * result + if (btnMoreClick_MoreActionClickListener != null) 1 else 0
        return result
    }

    override fun toString(): String {
        return ("CollectionShareListRecipeItemViewModel_{"
                + "recipe_Recipe=" + recipe_Recipe
                + ", btnMoreClick_MoreActionClickListener=" + btnMoreClick_MoreActionClickListener
                + "}"
                + super.toString())
    }

    override fun getDefaultLayout(): Int {
        return R.layout.model_collection_share_list_recipe_item
    }

    override fun id(id: Long): CollectionShareListRecipeItemViewModel_ {
        super.id(id)
        return this
    }

    /**
     * Runs after bind(), so view.recipe is already set. A missing cover clears the image so a
     * recycled row keeps no old picture, and a tap anywhere on the row clicks btnMore, reaching
     * the same listener.
     */
    override fun handlePostBind(view: CollectionShareListRecipeItemView, position: Int) {
        validateStateHasNotChangedSinceAdded("The model was changed during the bind call.", position)
        view.binding.textTitle.text = view.recipe.name
        view.binding.textAuthor.text = view.recipe.user.nickname
        if (view.recipe.vip) {
            view.binding.vipBadge.visibility = View.VISIBLE
        } else {
            view.binding.vipBadge.visibility = View.GONE
        }
        if (view.recipe.cover != null) {
            val mediumURL = view.recipe.cover!!.mediumURL
            val imgTitle = view.binding.imgTitle
            FrescoUtils.loadImage(imgTitle, mediumURL)
        } else {
            view.binding.imgTitle.setImageURI(null as Uri?)
        }
        view.binding.root.setOnClickListener {
            view.binding.btnMore.performClick()
        }
    }

    override fun handlePreBind(holder: EpoxyViewHolder, view: CollectionShareListRecipeItemView, position: Int) {
        validateStateHasNotChangedSinceAdded("The model was changed between being added to the controller and being bound.", position)
    }

    /**
     * Returns the full span count, so each row fills the grid's width, for example 2 of 2 columns.
     */
    override fun getSpanSize(totalSpanCount: Int, position: Int, itemCount: Int): Int {
        return totalSpanCount
    }
}
