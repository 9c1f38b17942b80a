/*
 * Holds the recipe tips text and two editor listeners, and hands them to an EditorRecipeTipsView
 * through Epoxy's bind cycle. After the model is added to a controller, Epoxy calls handlePreBind,
 * then one of the bind overloads, then handlePostBind, and unbind when the view is recycled. Each
 * fluent setter calls onMutation before writing, so Epoxy's validation can catch a change made
 * after the model was added. equals and hashCode compare the tips text but only whether each
 * listener is null, so replacing one non-null listener with another does not count as a change.
 */
package com.dalnorix.icook.editor.modelview

import android.view.View
import com.airbnb.epoxy.EpoxyController
import com.airbnb.epoxy.EpoxyModel
import com.airbnb.epoxy.GeneratedModel
import com.dalnorix.icook.R
import com.dalnorix.icook.editor.listener.OnRecipeTipsChangeListener
import com.dalnorix.icook.setTextIfChanged

class EditorRecipeTipsViewModel_ : EpoxyModel<EditorRecipeTipsView>(), GeneratedModel<EditorRecipeTipsView> {

    var tips: String? = null
    var onRecipeTipsFocusChangeListener: View.OnFocusChangeListener? = null
    var onRecipeTipsChangeListener: OnRecipeTipsChangeListener? = null

    /**
     * Runs after bind has copied the model's tips into the view, so this reads the view's tips
     * field and puts it in the edit text.
     */
    override fun handlePostBind(`object`: EditorRecipeTipsView, position: Int) {
        validateStateHasNotChangedSinceAdded("The model was changed during the bind call.", position)
        // Show the bound tips in the editor field
        `object`.binding.editTextRecipeTips.setTextIfChanged(`object`.tips)
    }

    override fun handlePreBind(holder: com.airbnb.epoxy.EpoxyViewHolder, `object`: EditorRecipeTipsView, position: Int) {
        validateStateHasNotChangedSinceAdded("The model was changed between being added to the controller and being bound.", position)
    }

    override fun addTo(controller: EpoxyController) {
        super.addTo(controller)
        addWithDebugValidation(controller)
    }

    override fun bind(`object`: EditorRecipeTipsView) {
        `object`.setOnRecipeTipsChangeListener(onRecipeTipsChangeListener)
        `object`.setOnRecipeTipsFocusChangeListener(onRecipeTipsFocusChangeListener)
        `object`.tips = tips
    }

    /**
     * Diffing overload: when the previous model is of this type, only changed values are pushed. A
     * listener is re-set only when its nullness differs. For example, if listener A is replaced by
     * listener B, both are non-null, so nothing is called and the view keeps A.
     */
    override fun bind(`object`: EditorRecipeTipsView, previousModel: EpoxyModel<*>) {
        if (previousModel !is EditorRecipeTipsViewModel_) {
            `object`.setOnRecipeTipsChangeListener(onRecipeTipsChangeListener)
            `object`.setOnRecipeTipsFocusChangeListener(onRecipeTipsFocusChangeListener)
            `object`.tips = tips
            return
        }
        if ((onRecipeTipsChangeListener == null) != (previousModel.onRecipeTipsChangeListener == null)) {
            `object`.setOnRecipeTipsChangeListener(onRecipeTipsChangeListener)
        }
        if ((onRecipeTipsFocusChangeListener == null) != (previousModel.onRecipeTipsFocusChangeListener == null)) {
            `object`.setOnRecipeTipsFocusChangeListener(onRecipeTipsFocusChangeListener)
        }
        if (tips != previousModel.tips) {
            `object`.tips = tips
        }
    }

    /**
     * Clears both callbacks so a recycled view no longer reports to this model's listeners; tips
     * is left as it is.
     */
    override fun unbind(`object`: EditorRecipeTipsView) {
        `object`.setOnRecipeTipsFocusChangeListener(null)
        `object`.setOnRecipeTipsChangeListener(null)
    }

    override fun onVisibilityStateChanged(visibilityState: Int, view: EditorRecipeTipsView) {
    }


    /**
     * Gives the model the fixed string id "tips", so every model set up this way has the same id.
     */
    fun setTips(): EditorRecipeTipsViewModel_ {
        super.id("tips")
        return this
    }

    fun tips(tips: String?): EditorRecipeTipsViewModel_ {
        // Lets Epoxy check that the model is not changed once it has been added to a controller,
        // before the field is overwritten.
        onMutation()
        this.tips = tips
        return this
    }

    fun onRecipeTipsFocusChangeListener(listener: View.OnFocusChangeListener?): EditorRecipeTipsViewModel_ {
        onMutation()
        onRecipeTipsFocusChangeListener = listener
        return this
    }

    fun onRecipeTipsChangeListener(listener: OnRecipeTipsChangeListener?): EditorRecipeTipsViewModel_ {
        onMutation()
        onRecipeTipsChangeListener = listener
        return this
    }

    override fun id(id: Long): EditorRecipeTipsViewModel_ {
        super.id(id)
        return this
    }

    /**
     * Takes every span, so the tips editor fills a whole row in a grid.
     */
    override fun getSpanSize(spanCount: Int, position: Int, itemCount: Int): Int {
        return spanCount
    }

    override fun getDefaultLayout(): Int {
        return R.layout.model_editor_recipe_tips
    }

    override fun equals(other: Any?): Boolean {
        if (other === this) {
            return true
        }
        if (other !is EditorRecipeTipsViewModel_) {
            return false
        }
        if (!super.equals(other)) {
            return false
        }
        if (tips != other.tips) {
            return false
        }
        if ((onRecipeTipsFocusChangeListener == null) != (other.onRecipeTipsFocusChangeListener == null)) {
            return false
        }
        return (onRecipeTipsChangeListener == null) == (other.onRecipeTipsChangeListener == null)
    }

    override fun hashCode(): Int {
        // The tips hash is added to the base rather than multiplied in, and each listener adds
        // only 1 or 0. For example, with null tips and both listeners set, the result is
        // (base·28629151·31 + 1)·31 + 1.
        var result = super.hashCode() * 28629151
        result += tips?.hashCode() ?: 0
        result = 31 * result + (if (onRecipeTipsFocusChangeListener != null) 1 else 0)
        result = 31 * result + if (onRecipeTipsChangeListener != null) 1 else 0
        return result
    }

    override fun toString(): String {
        return "EditorRecipeTipsViewModel_{" +
            "tips_String=" + tips +
            ", onRecipeTipsFocusChangeListener_OnFocusChangeListener=" + onRecipeTipsFocusChangeListener +
            ", onRecipeTipsChangeListener_OnRecipeTipsChangeListener=" + onRecipeTipsChangeListener +
            "}" +
            super.toString()
    }
}
