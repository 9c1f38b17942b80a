/*
 * Holds the settings for one history row, a required recipe and an optional click listener, and
 * applies them to a DishEditorHistoryItemView. Setters store values and return the model for
 * chaining, and addTo rejects a model whose recipe was never set. bind puts the listener and
 * recipe on the view, then handlePostBind fills the title, author, VIP badge and cover from the
 * view's recipe; unbind clears the listener. equals, hashCode and the partial bind compare the
 * recipe by value but the listener only by whether one is present.
 */
package com.dalnorix.icook.dish.modelview

import android.view.View
import com.airbnb.epoxy.EpoxyController
import com.airbnb.epoxy.EpoxyModel
import com.airbnb.epoxy.GeneratedModel
import com.dalnorix.icook.R
import com.dalnorix.icook.models.Recipe
import com.dalnorix.icook.utils.FrescoUtils
import java.util.BitSet

open class DishEditorHistoryItemViewModel_ : EpoxyModel<DishEditorHistoryItemView>(), GeneratedModel<DishEditorHistoryItemView>, DishEditorHistoryItemViewModelBuilder {

    /**
     * Drops the listener when the row is recycled, so the view no longer calls this model's
     * callback.
     */
    final override fun unbind(view: DishEditorHistoryItemView) {
        view.setOnItemClickListener(null)
    }

    // Bit 1 marks the required recipe as assigned.
    val assignedFields = BitSet(3)
    /**
     * Optional, and compared only by null-ness in equals, hashCode and the partial bind.
     */
    var onItemClickListener: android.view.View.OnClickListener? = null
    var recipe: Recipe? = null

    /**
     * onMutation runs before the field changes so Epoxy's validation can catch a change made after
     * the model was added to a controller; setRecipe also routes here, so either name sets bit 1.
     */
    override fun recipe(recipe: Recipe): DishEditorHistoryItemViewModel_ {
        assignedFields.set(1)
        onMutation()
        this.recipe = recipe
        return this
    }

    override fun onItemClickListener(listener: android.view.View.OnClickListener?): DishEditorHistoryItemViewModel_ {
        onMutation()
        this.onItemClickListener = listener
        return this
    }

    /**
     * Runs after bind, so view.recipe already holds this model's recipe; because the values are
     * read from the view, the text, badge and cover are refreshed after full and partial binds
     * alike.
     */
    final override fun handlePostBind(view: DishEditorHistoryItemView, position: Int) {
        validateStateHasNotChangedSinceAdded("The model was changed during the bind call.", position)
        view.binding.textTitle.setText(view.recipe.name)
        view.binding.textAuthor.setText(view.recipe.user.nickname)
        if (view.recipe.vip) {
            view.binding.vipBadge.setVisibility(View.VISIBLE)
        } else {
            view.binding.vipBadge.setVisibility(View.GONE)
        }
        // A recipe without a cover clears the image, so a recycled view does not keep the previous
        // row's picture.
        if (view.recipe.cover != null) {
            val cover = view.recipe.cover
            val mediumURL = cover!!.mediumURL
            FrescoUtils.loadImage(view.binding.imgCover, mediumURL)
        } else {
            view.binding.imgCover.setImageDrawable(null)
        }
    }

    final override fun handlePreBind(holder: com.airbnb.epoxy.EpoxyViewHolder, view: DishEditorHistoryItemView, position: Int) {
        validateStateHasNotChangedSinceAdded("The model was changed between being added to the controller and being bound.", position)
    }

    /**
     * The recipe check runs after the model is added; it makes a missing recipe fail while the
     * controller builds instead of later at recipe!! in bind.
     */
    final override fun addTo(controller: EpoxyController) {
        super.addTo(controller)
        addWithDebugValidation(controller)
        if (!assignedFields[1]) {
            throw IllegalStateException("A value is required for recipe")
        }
    }

    /**
     * The checked state is always false: the model has no field for it, and toString reports the
     * same constant.
     */
    final override fun bind(view: DishEditorHistoryItemView) {
        view.setOnItemClickListener(onItemClickListener)
        view.recipe = recipe!!
        view.setIsChecked(false)
    }

    /**
     * Applies only what changed since previouslyBoundModel and falls back to a full bind for any
     * other model type. Example: same recipe and a listener on both, so nothing is touched;
     * listener removed, so setOnItemClickListener(null) runs.
     */
    final override fun bind(
        view: DishEditorHistoryItemView,
        previouslyBoundModel: EpoxyModel<*>
    ) {
        if (previouslyBoundModel !is DishEditorHistoryItemViewModel_) {
            bind(view)
            return
        }
        if ((onItemClickListener == null) != (previouslyBoundModel.onItemClickListener == null)) {
            view.setOnItemClickListener(onItemClickListener)
        }
        if (recipe != previouslyBoundModel.recipe) {
            view.recipe = recipe!!
        }
    }

    final override fun getDefaultLayout(): Int {
        return R.layout.model_dish_editor_history_item
    }

    /**
     * Returns the whole span count, so the row fills a full grid line: with spanCount 3 it takes
     * 3.
     */
    final override fun getSpanSize(spanCount: Int, position: Int, itemCount: Int): Int {
        return spanCount
    }

    final override fun id(id: Long): EpoxyModel<DishEditorHistoryItemView> {
        super.id(id)
        return this
    }


    final override fun onVisibilityStateChanged(state: Int, view: DishEditorHistoryItemView) {
    }

    /**
     * Sets a string key that Epoxy turns into the model's id, so the same key gives the same id on
     * every build.
     */
    fun withId(key: String): DishEditorHistoryItemViewModel_ {
        super.id(key)
        return this
    }

    final override fun toString(): String {
        return ("DishEditorHistoryItemViewModel_{"
            + "isChecked_Boolean=false"
            + ", recipe_Recipe=" + recipe
            + ", onItemClickListener_OnClickListener=" + onItemClickListener
            + "}"
            + super.toString())
    }

    /**
     * Two models holding different non-null listeners are equal, so swapping one listener for
     * another does not by itself make Epoxy rebind the row.
     */
    final override fun equals(other: Any?): Boolean {
        if (other === this) return true
        if (other !is DishEditorHistoryItemViewModel_) return false
        if (!super.equals(other)) return false
        if (if (recipe != null) recipe != other.recipe else other.recipe != null) {
            return false
        }
        return (onItemClickListener == null) == (other.onItemClickListener == null)
    }

    /**
     * Mixes the base hash, the recipe hash (0 when null) and 1 or 0 for the listener. Example:
     * base hash 0, recipe hash 5 and a listener give 31*5 + 1 = 156.
     */
    final override fun hashCode(): Int {
        var result = super.hashCode() * 887503681
        result = 31 * (result + (recipe?.hashCode() ?: 0))
        result += if (onItemClickListener != null) 1 else 0
        return result
    }

    override fun id(key: CharSequence?): DishEditorHistoryItemViewModel_ {
        super.id(key)
        return this
    }

    /**
     * Alias of recipe(), so it also marks the recipe as assigned.
     */
    override fun setRecipe(recipe: Recipe): DishEditorHistoryItemViewModel_ = recipe(recipe)

    /**
     * Alias of onItemClickListener(); null clears the stored listener.
     */
    override fun setOnClickListener(onClickListener: android.view.View.OnClickListener?): DishEditorHistoryItemViewModel_ =
        onItemClickListener(onClickListener)

    /** The row shows its recipe's name: it has no title of its own. */
    override fun setTitle(charSequence: CharSequence?): DishEditorHistoryItemViewModel_ =
        throw UnsupportedOperationException("DishEditorHistoryItemView shows its recipe's name")
}
