/*
 * Models one unit suggestion chip for Epoxy. The unit value is required: unit() records it in
 * requiredFields, and addTo throws if it was never set. bind pushes the unit, the marked flag and
 * the click listener onto the view. handlePostBind then uses the view's fields to choose the
 * selected or normal background and text colour, and writes the unit text. equals and hashCode
 * compare the unit and marked flag, but only the nullness of the click listener.
 */
package com.dalnorix.icook.editor.modelview

import android.view.View
import com.airbnb.epoxy.EpoxyController
import com.airbnb.epoxy.EpoxyModel
import com.airbnb.epoxy.EpoxyViewHolder
import com.airbnb.epoxy.GeneratedModel
import com.dalnorix.icook.R
import java.util.BitSet

class UnitSuggestionViewModel_ : EpoxyModel<UnitSuggestionView>(), GeneratedModel<UnitSuggestionView> {

    /**
     * Three bits are allocated, but only index 1, which records that unit() was called, is ever
     * set or read.
     */
    val requiredFields = BitSet(3)
    var isMarked = false
    var onItemClick: View.OnClickListener? = null

    @JvmField
    var unit: String? = null

    override fun handlePostBind(`object`: UnitSuggestionView, position: Int) {
        validateStateHasNotChangedSinceAdded("The model was changed during the bind call.", position)
        // Style the suggestion by its marked state, then show the unit
        if (`object`.isMarked) {
            `object`.binding.textView.setBackgroundResource(R.drawable.background_editor_unit_suggestion_selected)
            `object`.binding.textView.setTextColor(`object`.context.getColor(R.color.ic_light_white_color))
        } else {
            `object`.binding.textView.setBackgroundResource(R.drawable.background_editor_unit_suggestion)
            `object`.binding.textView.setTextColor(`object`.context.getColor(R.color.ic_black_color))
        }
        `object`.binding.textView.text = `object`.unit
    }

    override fun handlePreBind(holder: EpoxyViewHolder, `object`: UnitSuggestionView, position: Int) {
        validateStateHasNotChangedSinceAdded("The model was changed between being added to the controller and being bound.", position)
    }

    override fun addTo(controller: EpoxyController) {
        super.addTo(controller)
        addWithDebugValidation(controller)
        // The check uses only the bit, which unit() sets. Assigning the public field directly
        // leaves the bit clear, so this still throws.
        if (!requiredFields[1]) {
            throw IllegalStateException("A value is required for unit")
        }
    }

    override fun bind(`object`: UnitSuggestionView) {
        // Throws a NullPointerException if the field is null, which can only happen when the field
        // is assigned directly, since unit() takes a non-null String.
        `object`.unit = unit!!
        `object`.setIsMarked(isMarked)
        `object`.setOnItemClick(onItemClick)
    }

    /**
     * Only changed values reach the view. For example, if the unit is the same and isMarked goes
     * from false to true, only setIsMarked runs, and handlePostBind then switches to the selected
     * background and light text.
     */
    override fun bind(`object`: UnitSuggestionView, previousModel: EpoxyModel<*>) {
        if (previousModel !is UnitSuggestionViewModel_) {
            `object`.unit = unit!!
            `object`.setIsMarked(isMarked)
            `object`.setOnItemClick(onItemClick)
            return
        }
        if (unit != previousModel.unit) {
            `object`.unit = unit!!
        }
        if (isMarked != previousModel.isMarked) {
            `object`.setIsMarked(isMarked)
        }
        if ((onItemClick == null) != (previousModel.onItemClick == null)) {
            `object`.setOnItemClick(onItemClick)
        }
    }

    override fun unbind(`object`: UnitSuggestionView) {
        `object`.setOnItemClick(null)
    }

    override fun onVisibilityStateChanged(visibilityState: Int, view: UnitSuggestionView) {
    }

    /**
     * Uses the unit string as the model id but sets neither the field nor the required bit, so
     * unit() must still be called before addTo. Two models for the same unit get the same id.
     */
    fun setUnit(unit: String): UnitSuggestionViewModel_ {
        super.id(unit)
        return this
    }

    fun unit(unit: String): UnitSuggestionViewModel_ {
        requiredFields.set(1)
        onMutation()
        this.unit = unit
        return this
    }

    fun isMarked(isMarked: Boolean): UnitSuggestionViewModel_ {
        onMutation()
        this.isMarked = isMarked
        return this
    }

    fun onItemClick(onItemClick: View.OnClickListener?): UnitSuggestionViewModel_ {
        onMutation()
        this.onItemClick = onItemClick
        return this
    }

    override fun id(id: Long): UnitSuggestionViewModel_ {
        super.id(id)
        return this
    }

    override fun id(id: CharSequence?): UnitSuggestionViewModel_ {
        super.id(id)
        return this
    }

    override fun getSpanSize(totalSpanCount: Int, position: Int, itemCount: Int): Int {
        return totalSpanCount
    }

    override fun getDefaultLayout(): Int {
        return R.layout.model_editor_unit_suggestion
    }

    override fun equals(other: Any?): Boolean {
        if (other === this) {
            return true
        }
        if (other !is UnitSuggestionViewModel_) {
            return false
        }
        if (!super.equals(other)) {
            return false
        }
        if (isMarked != other.isMarked) {
            return false
        }
        // Null-safe comparison: when unit is null, the two are equal only if the other unit is
        // also null.
        if (if (unit != null) unit != other.unit else other.unit != null) {
            return false
        }
        return (onItemClick == null) == (other.onItemClick == null)
    }

    override fun hashCode(): Int {
        // Example: with isMarked true, a null unit and a null listener, r0 = base·28629151 + 1,
        // and the two following steps give 31·31·r0.
        var result = super.hashCode() * 28629151 + if (isMarked) 1 else 0
        result = 31 * result + (unit?.hashCode() ?: 0)
        result = 31 * result + if (onItemClick != null) 1 else 0
        return result
    }

    override fun toString(): String {
        return "UnitSuggestionViewModel_{" +
            "isMarked_Boolean=" + isMarked +
            ", unit_String=" + unit +
            ", onItemClick_OnClickListener=" + onItemClick +
            "}" +
            super.toString()
    }
}
