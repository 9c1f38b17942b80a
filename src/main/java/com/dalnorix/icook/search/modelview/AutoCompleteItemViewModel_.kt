/*
 * Describes one autocomplete row for an Epoxy list. Setters store values and mark assignedFlags,
 * addTo rejects a model without a result, and bind copies the values onto AutoCompleteItemView.
 * When the same view last showed another model of this type, only the changed values are applied
 * again. handlePostBind then writes the title text from view.result, after bind has stored it.
 */
package com.dalnorix.icook.search.modelview

import android.view.View
import com.airbnb.epoxy.EpoxyController
import com.airbnb.epoxy.EpoxyModel
import com.airbnb.epoxy.EpoxyViewHolder
import com.airbnb.epoxy.GeneratedModel
import com.dalnorix.icook.R
import java.util.BitSet

open class AutoCompleteItemViewModel_ : EpoxyModel<com.dalnorix.icook.search.modelview.AutoCompleteItemView>(), GeneratedModel<com.dalnorix.icook.search.modelview.AutoCompleteItemView> {

    /**
     * Each bit marks one property: 0 for icon, 2 for result, 3 for item click and 4 for button
     * click. Bit 1 is never set, and only bit 2 is checked, in addTo.
     */
    private val assignedFlags = BitSet(5)

    private var result_String: String? = null

    var iconResource_Int: Int = 0

    var onItemClickListener_OnClickListener: View.OnClickListener? = null

    var onButtonClickListener_OnClickListener: View.OnClickListener? = null

    /**
     * Throws IllegalStateException if result() was never called, while every other property may
     * stay at its default.
     */
    override fun addTo(controller: EpoxyController) {
        super.addTo(controller)
        addWithDebugValidation(controller)
        if (!assignedFlags.get(2)) {
            throw IllegalStateException("A value is required for result")
        }

    }

    /**
     * Runs after bind, so view.result already holds the new string. The text is taken from the
     * view, not from result_String.
     */
    override fun handlePostBind(view: com.dalnorix.icook.search.modelview.AutoCompleteItemView, position: Int) {
        validateStateHasNotChangedSinceAdded("The model was changed during the bind call.", position)
        view.binding.textTitle.text = view.result
    }

    override fun handlePreBind(holder: EpoxyViewHolder, view: com.dalnorix.icook.search.modelview.AutoCompleteItemView, position: Int) {
        validateStateHasNotChangedSinceAdded("The model was changed between being added to the controller and being bound.", position)
    }

    /**
     * result_String!! cannot fail here because addTo required a result. setSeparator(0) passes
     * View.VISIBLE, so the separator is always shown.
     */
    override fun bind(view: com.dalnorix.icook.search.modelview.AutoCompleteItemView) {
        view.setIcon(iconResource_Int)
        view.result = result_String!!
        view.setSeparator(0)
        view.setOnItemClick(onItemClickListener_OnClickListener)
        view.setOnButtonClick(onButtonClickListener_OnClickListener)
    }

    /**
     * Each value is pushed only when it differs from the previous model. For example, an icon
     * change from 0 to a drawable id calls setIcon, while an equal result string is left alone.
     * Listeners are compared only by whether they are null, and the separator keeps whatever it
     * had before.
     */
    override fun bind(view: com.dalnorix.icook.search.modelview.AutoCompleteItemView, previouslyBoundModel: EpoxyModel<*>) {
        if (previouslyBoundModel !is AutoCompleteItemViewModel_) {
            view.setIcon(iconResource_Int)
            view.result = result_String!!
            view.setSeparator(0)
            view.setOnItemClick(onItemClickListener_OnClickListener)
            view.setOnButtonClick(onButtonClickListener_OnClickListener)
            return
        }
        val that: AutoCompleteItemViewModel_ = previouslyBoundModel
        if (iconResource_Int != that.iconResource_Int) {
            view.setIcon(iconResource_Int)
        }
        if (result_String != that.result_String) {
            view.result = result_String!!
        }
        if ((onItemClickListener_OnClickListener == null) != (that.onItemClickListener_OnClickListener == null)) {
            view.setOnItemClick(onItemClickListener_OnClickListener)
        }
        if ((onButtonClickListener_OnClickListener == null) != (that.onButtonClickListener_OnClickListener == null)) {
            view.setOnButtonClick(onButtonClickListener_OnClickListener)
        }
    }

    override fun getDefaultLayout(): Int {
        return R.layout.layout_auto_complete_item
    }

    override fun id(id: Long): AutoCompleteItemViewModel_ {
        super.id(id)
        return this
    }

    /**
     * Listeners are cleared so a recycled view does not keep this model's handlers.
     */
    override fun unbind(view: com.dalnorix.icook.search.modelview.AutoCompleteItemView) {
        super.unbind(view)
        view.setOnItemClick(null)
        view.setOnButtonClick(null)
    }

    override fun onVisibilityChanged(percentVisibleHeight: Float, percentVisibleWidth: Float, visibleHeight: Int, visibleWidth: Int, view: com.dalnorix.icook.search.modelview.AutoCompleteItemView) {
        super.onVisibilityChanged(percentVisibleHeight, percentVisibleWidth, visibleHeight, visibleWidth, view)
    }

    override fun onVisibilityStateChanged(visibilityState: Int, view: com.dalnorix.icook.search.modelview.AutoCompleteItemView) {
        super.onVisibilityStateChanged(visibilityState, view)
    }

    /**
     * @param result
     */
    fun result(result: String?): AutoCompleteItemViewModel_  {
        // Null is rejected here, so result_String is never null once this call succeeds.
        if (result == null) {
            throw IllegalArgumentException("result cannot be null")
        }
        assignedFlags.set(2)
        // onMutation runs before the write so that Epoxy can detect a change made after the model
        // was added.
        onMutation()
        this.result_String = result
        return this
    }

    fun iconResource(iconResource: Int): AutoCompleteItemViewModel_ {
        assignedFlags.set(0)
        onMutation()
        this.iconResource_Int = iconResource
        return this
    }

    fun onItemClickListener(onItemClickListener: View.OnClickListener?): AutoCompleteItemViewModel_ {
        assignedFlags.set(3)
        onMutation()
        this.onItemClickListener_OnClickListener = onItemClickListener
        return this
    }

    fun onButtonClickListener(onButtonClickListener: View.OnClickListener?): AutoCompleteItemViewModel_ {
        assignedFlags.set(4)
        onMutation()
        this.onButtonClickListener_OnClickListener = onButtonClickListener
        return this
    }

    /**
     * Listeners count as equal whenever both are null or both are non-null, so two models with
     * different non-null handlers compare equal.
     */
    override fun equals(other: Any?): Boolean {
        if (this === other) {
            return true
        }

        if (other !is AutoCompleteItemViewModel_) {
            return false
        }

        if (!super.equals(other)) {
            return false
        }

        if (iconResource_Int != other.iconResource_Int) {
            return false
        }
        
        if (result_String != null) {
            if (result_String != other.result_String) {
            return false
            }
        } else if (other.result_String != null) {
            return false
        }
        if ((onItemClickListener_OnClickListener == null) != (other.onItemClickListener_OnClickListener == null)) {
            return false
        }
        if ((onButtonClickListener_OnClickListener == null) != (other.onButtonClickListener_OnClickListener == null)) {
            return false
        }
        return true
    }

    /**
     * Matches equals: each listener adds only 1 or 0, so models with different non-null handlers
     * share a hash.
     */
    override fun hashCode(): Int {
        // 28629151 = 31^5, 961 = 31^2
        var result = super.hashCode()
        result = 28629151 * result + iconResource_Int
        result = 961 * result + (if (result_String != null) result_String.hashCode() else 0)
        result = 31 * result + (if (onItemClickListener_OnClickListener != null) 1 else 0)
        result = 31 * result + (if (onButtonClickListener_OnClickListener != null) 1 else 0)
        return result
    }

    /**
     * The separator is always printed as 0, the same constant that bind passes.
     */
    override fun toString(): String {
        return "AutoCompleteItemViewModel_{" +
            "icon_Int=" + iconResource_Int +
            ", separator_Int=" + 0 +
            ", result_String=" + result_String +
            ", onItemClick_OnClickListener=" + onItemClickListener_OnClickListener +
            ", onButtonClick_OnClickListener=" + onButtonClickListener_OnClickListener +
            "}" + super.toString()
    }

    /**
     * Returns the whole span count, so in a grid the row fills every column; with 3 columns it
     * spans 3.
     */
    override fun getSpanSize(totalSpanCount: Int, position: Int, itemCount: Int): Int {
        return totalSpanCount
    }
}
