/*
 * Holds one referenced-recipe row's settings, which are a required recipe, an edit-mode flag, and
 * row and delete click listeners, and applies them to a DishEditorReferencedItemView. Each setter
 * calls onMutation before storing and returns the model, and addTo rejects a model whose recipe
 * was never set. bind copies all four values onto the view, handlePostBind fills the delete
 * button, title, author, badge and cover from the view, and unbind clears both listeners.
 * Equality, hashing and the partial bind compare recipe and edit mode by value and listeners only
 * by presence.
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

open class DishEditorReferencedItemViewModel_ : EpoxyModel<DishEditorReferencedItemView>(), GeneratedModel<DishEditorReferencedItemView>, DishEditorReferencedItemViewModelBuilder {

    /**
     * Clears both listeners, so a recycled view stops calling into this model's callbacks.
     */
    final override fun unbind(itemView: DishEditorReferencedItemView) {
        itemView.setOnItemClickListener(null)
        itemView.setOnDeleteClickListener(null)
    }

    // Bit 1 marks the required recipe as assigned.
    val assignedFields = BitSet(4)
    /**
     * Optional: stays false when isEditMode() is never called.
     */
    var isEditMode: Boolean = false
    var onItemClickListener: android.view.View.OnClickListener? = null
    var onDeleteClickListener: View.OnClickListener? = null
    var recipe: Recipe? = null

    /**
     * onMutation comes first so Epoxy's validation can flag a change made after the model was
     * added to a controller.
     */
    override fun isEditMode(isEditMode: Boolean): DishEditorReferencedItemViewModel_ {
        onMutation()
        this.isEditMode = isEditMode
        return this
    }

    /**
     * setRecipe also lands here, so either name sets bit 1 in assignedFields.
     */
    override fun recipe(recipe: Recipe): DishEditorReferencedItemViewModel_ {
        assignedFields.set(1)
        onMutation()
        this.recipe = recipe
        return this
    }

    override fun onItemClickListener(listener: View.OnClickListener?): DishEditorReferencedItemViewModel_ {
        onMutation()
        this.onItemClickListener = listener
        return this
    }

    override fun onDeleteClickListener(listener: View.OnClickListener?): DishEditorReferencedItemViewModel_ {
        onMutation()
        this.onDeleteClickListener = listener
        return this
    }

    /**
     * Reads the values bind just put on the view, so the row is refreshed after full and partial
     * binds alike.
     */
    final override fun handlePostBind(view: DishEditorReferencedItemView, position: Int) {
        validateStateHasNotChangedSinceAdded("The model was changed during the bind call.", position)
        view.binding.btnDelete.setVisibility(if (view.isEditMode) View.GONE else View.VISIBLE)
        view.binding.textTitle.setText(view.recipe.name)
        view.binding.textAuthor.setText(view.recipe.user.nickname)
        if (view.recipe.vip) {
            view.binding.vipBadge.setVisibility(View.VISIBLE)
        } else {
            view.binding.vipBadge.setVisibility(View.GONE)
        }
        // A recipe without a cover clears the image, so a recycled row does not keep the previous
        // recipe's picture.
        if (view.recipe.cover != null) {
            val cover = view.recipe.cover
            val mediumURL = cover!!.mediumURL
            FrescoUtils.loadImage(view.binding.imgCover, mediumURL)
        } else {
            view.binding.imgCover.setImageDrawable(null)
        }
    }

    final override fun handlePreBind(holder: com.airbnb.epoxy.EpoxyViewHolder, view: DishEditorReferencedItemView, position: Int) {
        validateStateHasNotChangedSinceAdded("The model was changed between being added to the controller and being bound.", position)
    }

    /**
     * A missing recipe fails here during the controller's build instead of at recipe!! in bind;
     * the check runs after the model has been added.
     */
    final override fun addTo(controller: EpoxyController) {
        super.addTo(controller)
        addWithDebugValidation(controller)
        if (!assignedFields[1]) {
            throw IllegalStateException("A value is required for recipe")
        }
    }

    /**
     * Sets every value each time; used on a first bind and when the previous model was of another
     * type.
     */
    final override fun bind(view: DishEditorReferencedItemView) {
        view.setOnDeleteClickListener(onDeleteClickListener)
        view.setOnItemClickListener(onItemClickListener)
        view.recipe = recipe!!
        view.setIsEditMode(isEditMode)
    }

    /**
     * Listeners are compared by presence only, so one non-null listener replacing another is not
     * pushed here. Example: the previous model had edit mode false, a delete listener and the same
     * recipe; this one has edit mode true and also a delete listener, so only setIsEditMode(true)
     * runs.
     */
    final override fun bind(
        view: DishEditorReferencedItemView,
        previouslyBoundModel: EpoxyModel<*>
    ) {
        if (previouslyBoundModel !is DishEditorReferencedItemViewModel_) {
            bind(view)
            return
        }
        if ((onDeleteClickListener == null) != (previouslyBoundModel.onDeleteClickListener == null)) {
            view.setOnDeleteClickListener(onDeleteClickListener)
        }
        if ((onItemClickListener == null) != (previouslyBoundModel.onItemClickListener == null)) {
            view.setOnItemClickListener(onItemClickListener)
        }
        if (recipe != previouslyBoundModel.recipe) {
            view.recipe = recipe!!
        }
        if (isEditMode != previouslyBoundModel.isEditMode) {
            view.setIsEditMode(isEditMode)
        }
    }

    final override fun getDefaultLayout(): Int {
        return R.layout.model_dish_editor_referenced_item
    }

    /**
     * Always the whole span count, so the row takes a full grid line: spanCount 2 gives 2.
     */
    final override fun getSpanSize(spanCount: Int, position: Int, itemCount: Int): Int {
        return spanCount
    }

    final override fun id(id: Long): EpoxyModel<DishEditorReferencedItemView> {
        super.id(id)
        return this
    }


    final override fun onVisibilityStateChanged(state: Int, view: DishEditorReferencedItemView) {
    }

    /**
     * Every model that calls this gets the same fixed key and therefore the same id.
     */
    fun withDefaultId(): DishEditorReferencedItemViewModel_ {
        super.id("dishEditorReferencedItemView")
        return this
    }

    final override fun toString(): String {
        return ("DishEditorReferencedItemViewModel_{"
            + "isEditMode_Boolean=" + isEditMode
            + ", recipe_Recipe=" + recipe
            + ", onItemClickListener_OnClickListener=" + onItemClickListener
            + ", onDeleteClickListener_OnClickListener=" + onDeleteClickListener
            + "}"
            + super.toString())
    }

    /**
     * Two models that differ only in which non-null listener they hold are equal.
     */
    final override fun equals(other: Any?): Boolean {
        if (other === this) return true
        if (other !is DishEditorReferencedItemViewModel_) return false
        if (!super.equals(other)) return false
        if (isEditMode != other.isEditMode) {
            return false
        }
        if (if (recipe != null) recipe != other.recipe else other.recipe != null) {
            return false
        }
        if ((onItemClickListener == null) != (other.onItemClickListener == null)) {
            return false
        }
        return (onDeleteClickListener == null) == (other.onDeleteClickListener == null)
    }

    /**
     * Example: base hash 0, edit mode true, recipe hash 2, a row listener and no delete listener
     * give 31, then 31*33 = 1023, then 31*1024 = 31744, plus 0.
     */
    final override fun hashCode(): Int {
        var result = super.hashCode() * 28629151
        result = 31 * (result + if (isEditMode) 1 else 0)
        result = 31 * (result + (recipe?.hashCode() ?: 0))
        result = 31 * (result + if (onItemClickListener != null) 1 else 0)
        result += if (onDeleteClickListener != null) 1 else 0
        return result
    }

    override fun id(key: CharSequence?): DishEditorReferencedItemViewModel_ {
        super.id(key)
        return this
    }

    /**
     * Alias of recipe(), so it also marks the recipe as assigned.
     */
    override fun setRecipe(recipe: Recipe): DishEditorReferencedItemViewModel_ = recipe(recipe)

    /**
     * Alias of onItemClickListener(); null clears the row listener.
     */
    override fun setOnClickListener(onClickListener: View.OnClickListener?): DishEditorReferencedItemViewModel_ =
        onItemClickListener(onClickListener)

    /**
     * Alias of onDeleteClickListener(); null clears the delete listener.
     */
    override fun setOnRemoveClickListener(onClickListener: View.OnClickListener?): DishEditorReferencedItemViewModel_ =
        onDeleteClickListener(onClickListener)

    /** The row shows its recipe's name and, in edit mode, a delete button: no title or divider of its own. */
    override fun setTitle(charSequence: CharSequence?): DishEditorReferencedItemViewModel_ =
        throw UnsupportedOperationException("DishEditorReferencedItemView shows its recipe's name")

    /**
     * Any call throws, the same as setTitle.
     */
    override fun setShowDivider(showDivider: Boolean): DishEditorReferencedItemViewModel_ =
        throw UnsupportedOperationException("DishEditorReferencedItemView has no divider")
}
