/*
 * An Epoxy model that carries a VIP recipe entry's cover, number, color and click listener onto a
 * VipEntryRecipeView. The setters record the required values in a bit set. addTo rejects the model
 * unless all three required values were set. bind copies the values onto the view, and
 * handlePostBind then draws them. equals and hashCode cover the same values, which lets Epoxy diff
 * models.
 */
package com.dalnorix.icook.search.modelview

import android.graphics.Color
import android.view.View
import com.airbnb.epoxy.EpoxyController
import com.airbnb.epoxy.EpoxyModel
import com.airbnb.epoxy.EpoxyViewHolder
import com.airbnb.epoxy.GeneratedModel
import com.dalnorix.icook.R
import com.dalnorix.icook.utils.FrescoUtils
import java.util.BitSet

open class VipEntryRecipeViewModel_ : EpoxyModel<VipEntryRecipeView>(), GeneratedModel<VipEntryRecipeView> {
    var cover: String? = null
    var number: String? = null
    var color: String? = null
    val assignedFields = BitSet(4)

    var recipeClick: View.OnClickListener? = null

    /**
     * Each required setter marks its bit (cover 0, number 1, color 2). It calls onMutation before
     * storing, so Epoxy can flag a change made after the model was added.
     */
    fun cover(cover: String): VipEntryRecipeViewModel_ {
        assignedFields.set(0)
        onMutation()
        this.cover = cover
        return this
    }

    fun number(number: String): VipEntryRecipeViewModel_ {
        assignedFields.set(1)
        onMutation()
        this.number = number
        return this
    }

    fun color(color: String): VipEntryRecipeViewModel_ {
        assignedFields.set(2)
        onMutation()
        this.color = color
        return this
    }

    /**
     * The listener is optional: it sets no bit, and passing null clears the view's click handler
     * on bind.
     */
    fun recipeClick(recipeClick: View.OnClickListener?): VipEntryRecipeViewModel_ {
        onMutation()
        this.recipeClick = recipeClick
        return this
    }

    override fun getDefaultLayout(): Int {
        return R.layout.model_search_vip_entry_recipe_item
    }

    /**
     * Throws IllegalStateException for the first missing value, checked in the order cover,
     * number, color; a model given only cover and color fails on number.
     */
    override fun addTo(controller: EpoxyController) {
        super.addTo(controller)
        addWithDebugValidation(controller)
        if (!assignedFields.get(0)) {
            throw IllegalStateException("A value is required for cover")
        }
        if (!assignedFields.get(1)) {
            throw IllegalStateException("A value is required for number")
        }
        if (!assignedFields.get(2)) {
            throw IllegalStateException("A value is required for color")
        }
    }

    override fun handlePreBind(holder: EpoxyViewHolder, view: VipEntryRecipeView, position: Int) {
        validateStateHasNotChangedSinceAdded("The model was changed between being added to the controller and being bound.", position)
    }

    override fun handlePostBind(view: VipEntryRecipeView, position: Int) {
        validateStateHasNotChangedSinceAdded("The model was changed during the bind call.", position)
        // This runs after bind, so it reads the strings that bind copied onto the view, not this
        // model's fields.
        FrescoUtils.loadImage(view.binding.recipeCover, view.cover)
        view.binding.recipeBadge.text = view.number
        // Color.parseColor throws IllegalArgumentException for a string it cannot parse; a value
        // such as "#FF8800" is accepted.
        view.binding.recipeBadge.setBackgroundColor(Color.parseColor(view.color))
    }

    /**
     * The !! assertions hold once addTo has required all three values.
     */
    override fun bind(view: VipEntryRecipeView) {
        view.cover = cover!!
        view.number = number!!
        view.color = color!!

        view.setRecipeClick(recipeClick)    }

    /**
     * Copies only the values that differ from the previous model; a previous model of another type
     * falls back to a full bind.
     */
    override fun bind(view: VipEntryRecipeView, previousModel: EpoxyModel<*>) {
        if (previousModel !is VipEntryRecipeViewModel_) {
            return bind(view)
        }
        val that = previousModel as VipEntryRecipeViewModel_?
        if (this.cover != that!!.cover) {
            view.cover = cover!!
        }
        if (this.number != that.number) {
            view.number = number!!
        }
        if (this.color != that.color) {
            view.color = color!!
        }
        // Listeners are compared only by whether each is null, matching equals and hashCode.
        if ((this.recipeClick == null) != (that.recipeClick == null)) {
            view.setRecipeClick(this.recipeClick)
        }
    }

    /**
     * Clears the click listener so a recycled view keeps no handler from this model.
     */
    override fun unbind(view: VipEntryRecipeView) {
        view.setRecipeClick(null)
    }

    override fun toString(): String {
        return ("VipEntryRecipeViewModel_{"
                + "cover_String=" + cover
                + ", number_String=" + number
                + ", color_String=" + color
                + ", recipeClick_OnClickListener=" + recipeClick
                + "}"
                + super.toString())
    }

    override fun onViewDetachedFromWindow(view: VipEntryRecipeView) {
    }

    override fun onVisibilityStateChanged(position: Int, view: VipEntryRecipeView) {
    }

    /**
     * Two models are equal when the base Epoxy state matches, the three strings match (two nulls
     * count as equal), and both have or both lack a listener.
     */
    override fun equals(other: Any?): Boolean {
        if (other === this) {
            return true
        }
        if (other !is VipEntryRecipeViewModel_) {
            return false
        }
        if (!super.equals(other)) {
            return false
        }
        val that = other as VipEntryRecipeViewModel_?
        if (if (cover != null) cover != that!!.cover else that!!.cover != null) {
            return false
        }
        if (if (number != null) number != that.number else that.number != null) {
            return false
        }
        return if (if (color != null) color != that.color else that.color != null) {
            false
        } else (recipeClick == null) == (that.recipeClick == null)

    }

    override fun hashCode(): Int {
        var result = super.hashCode()
        // four empty slots ahead of the attributes, each adding 0
        repeat(4) { result = 31 * result }
        result = 31 * result + if (cover != null) cover!!.hashCode() else 0
        result = 31 * result + if (number != null) number!!.hashCode() else 0
        result = 31 * result + if (color != null) color!!.hashCode() else 0
        result = 31 * result + if (recipeClick != null) 1 else 0
        return result
    }

    override fun id(id: Long): VipEntryRecipeViewModel_ {
        super.id(id)
        return this
    }

    /**
     * Returning the full span count makes this row fill a whole line in a grid.
     */
    override fun getSpanSize(totalSpanCount: Int, position: Int, itemCount: Int): Int {
        return totalSpanCount
    }

}
