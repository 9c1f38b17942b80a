/*
 * Epoxy model for the ingredient group row. It holds the group name and three listeners and pushes
 * them into EditorRecipeIngredientGroupView. Each builder setter calls onMutation and stores one
 * field. bind hands the delete listener, focus listener, group text and change listener to the
 * view in that order, and the diffing bind pushes only what changed. handlePostBind copies the
 * view's stored group name into the edit text, and unbind clears all three listeners. No field is
 * required, so addTo only adds the model and runs the debug validation.
 */
package com.dalnorix.icook.editor.modelview

import android.view.View
import com.airbnb.epoxy.EpoxyController
import com.airbnb.epoxy.EpoxyModel
import com.airbnb.epoxy.GeneratedModel
import com.dalnorix.icook.R
import com.dalnorix.icook.editor.listener.OnIngredientGroupChangeListener
import com.dalnorix.icook.setTextIfChanged

/**
 * Generated file. Do not modify!
 */
public open class EditorRecipeIngredientGroupViewModel_ : EpoxyModel<EditorRecipeIngredientGroupView>(), GeneratedModel<EditorRecipeIngredientGroupView> {

    /**
     * May stay null; the view then stores null, and handlePostBind passes that on.
     */
    @JvmField public var ingredientGroup_String: String? = null

    /**
     * Like the other listener fields, it is compared only by null-ness in the diffing bind, equals
     * and hashCode.
     */
    @JvmField public var onBtnDeleteClickListener_OnClickListener: View.OnClickListener? =
        null

    @JvmField public var onIngredientGroupChangeListener_OnIngredientGroupChangeListener: OnIngredientGroupChangeListener?
            =
            null

    @JvmField public var onIngredientGroupFocusChangeListener_OnFocusChangeListener:
            View.OnFocusChangeListener? = null

    /**
     * Reads ingredientGroup from the view, so the edit text shows what bind stored there, not
     * this model's field directly.
     */
    final override fun handlePostBind(view: EditorRecipeIngredientGroupView, i: Int) {
        // Throws if the model was mutated during bind.
        validateStateHasNotChangedSinceAdded("The model was changed during the bind call.", i)
        view.binding.editTextIngredientGroup.setTextIfChanged(view.ingredientGroup)
    }

    final override fun handlePreBind(holder: com.airbnb.epoxy.EpoxyViewHolder, view: EditorRecipeIngredientGroupView, i: Int) {
        validateStateHasNotChangedSinceAdded("The model was changed between being added to the controller and being bound.", i)
    }

    /**
     * Unlike the header model, nothing here checks that a field was set.
     */
    final override fun addTo(controller: EpoxyController) {
        super.addTo(controller)
        addWithDebugValidation(controller)

    }

    /**
     * Sets ingredientGroup only as a view field; the edit text itself is written later in handlePostBind. Each
     * call here adds a new text-change subscription on the view.
     */
    final override fun bind(view: EditorRecipeIngredientGroupView) {
        // The change listener is attached last, after ingredientGroup is stored. Any text change
        // that handlePostBind makes afterwards reaches this listener, because the subscription
        // skips only the initial text.
        view.setOnBtnDeleteClickListener(onBtnDeleteClickListener_OnClickListener)
        view.setOnIngredientGroupFocusChangeListener(onIngredientGroupFocusChangeListener_OnFocusChangeListener)
        view.ingredientGroup = ingredientGroup_String
        view.setOnIngredientGroupChangeListener(onIngredientGroupChangeListener_OnIngredientGroupChangeListener)
    }

    final override fun bind(view: EditorRecipeIngredientGroupView, previouslyBoundModel: EpoxyModel<*>) {
        if (previouslyBoundModel !is EditorRecipeIngredientGroupViewModel_) {
            bind(view)
            return
        }
        val that = previouslyBoundModel
        // Example: if the previous delete listener was null and this one is set,
        // setOnBtnDeleteClickListener runs; if both are set, no call is made.
        if ((onBtnDeleteClickListener_OnClickListener == null) !=
            (that.onBtnDeleteClickListener_OnClickListener == null)
        ) {
            view.setOnBtnDeleteClickListener(onBtnDeleteClickListener_OnClickListener)
        }
        if ((onIngredientGroupFocusChangeListener_OnFocusChangeListener == null) !=
            (that.onIngredientGroupFocusChangeListener_OnFocusChangeListener == null)
        ) {
            view.setOnIngredientGroupFocusChangeListener(onIngredientGroupFocusChangeListener_OnFocusChangeListener)
        }
        // Only the stored string changes here; the edit text picks it up in handlePostBind.
        if (ingredientGroup_String != that.ingredientGroup_String) {
            view.ingredientGroup = ingredientGroup_String
        }
        // Subscribing again disposes the view's current subscription, so it happens only on a
        // null/non-null change.
        if ((onIngredientGroupChangeListener_OnIngredientGroupChangeListener == null) !=
            (that.onIngredientGroupChangeListener_OnIngredientGroupChangeListener == null)
        ) {
            view.setOnIngredientGroupChangeListener(onIngredientGroupChangeListener_OnIngredientGroupChangeListener)
        }
    }

    final override fun getDefaultLayout(): Int = R.layout.model_editor_recipe_ingredient_group

    /**
     * Returns i unchanged, so the row takes every span it is offered.
     */
    final override fun getSpanSize(i: Int, position: Int, itemCount: Int): Int = i

    final override fun id(id: Long): EpoxyModel<EditorRecipeIngredientGroupView> {
        super.id(id)
        return this
    }


    final override fun onVisibilityStateChanged(i: Int, view: EditorRecipeIngredientGroupView) {
    }

    final override fun unbind(groupView: EditorRecipeIngredientGroupView) {
        // Passing null to the change setter disposes the text subscription and forgets the
        // remembered listener, so a later reattach does not restore it. The text field keeps its
        // content.
        groupView.setOnBtnDeleteClickListener(null)
        groupView.setOnIngredientGroupChangeListener(null)
        groupView.setOnIngredientGroupFocusChangeListener(null)
    }

    public fun id(key: String): EditorRecipeIngredientGroupViewModel_ {
        super.id(key)
        return this
    }

    /**
     * Null is accepted, and the field is not tracked as required.
     */
    public fun ingredientGroup(ingredientGroup: String?): EditorRecipeIngredientGroupViewModel_ {
        onMutation()
        ingredientGroup_String = ingredientGroup
        return this
    }

    public fun onBtnDeleteClickListener(listener: View.OnClickListener?): EditorRecipeIngredientGroupViewModel_ {
        onMutation()
        onBtnDeleteClickListener_OnClickListener = listener
        return this
    }

    public fun onIngredientGroupFocusChangeListener(listener: View.OnFocusChangeListener?): EditorRecipeIngredientGroupViewModel_ {
        onMutation()
        onIngredientGroupFocusChangeListener_OnFocusChangeListener = listener
        return this
    }

    public fun onIngredientGroupChangeListener(listener: OnIngredientGroupChangeListener?): EditorRecipeIngredientGroupViewModel_ {
        onMutation()
        onIngredientGroupChangeListener_OnIngredientGroupChangeListener = listener
        return this
    }

    /**
     * Listener fields count only by null-ness, matching bind and hashCode. Two models with the same
     * text and different non-null listeners are equal.
     */
    final override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other == null || other !is EditorRecipeIngredientGroupViewModel_) return false
        if (!super.equals(other)) return false

        if (ingredientGroup_String != other.ingredientGroup_String) return false
        if ((onBtnDeleteClickListener_OnClickListener == null) !=
            (other.onBtnDeleteClickListener_OnClickListener == null)) return false
        if ((onIngredientGroupChangeListener_OnIngredientGroupChangeListener == null) !=
            (other.onIngredientGroupChangeListener_OnIngredientGroupChangeListener == null)) return false
        if ((onIngredientGroupFocusChangeListener_OnFocusChangeListener == null) !=
            (other.onIngredientGroupFocusChangeListener_OnFocusChangeListener == null)) return false

        return true
    }

    final override fun hashCode(): Int {
        // Example with a base hash of 0, no group name and all three listeners set: the steps give
        // 0, then 1, 32 and 993.
        var result = super.hashCode() * 28629151 + (ingredientGroup_String?.hashCode() ?: 0)
        result = 31 * result + if (onBtnDeleteClickListener_OnClickListener != null) 1 else 0
        result = 31 * result + if (onIngredientGroupChangeListener_OnIngredientGroupChangeListener != null) 1 else 0
        result = 31 * result + if (onIngredientGroupFocusChangeListener_OnFocusChangeListener != null) 1 else 0
        return result
    }

    final override fun toString(): String {
        // Listeners are printed with their own toString, not just their null-ness.
        return "EditorRecipeIngredientGroupViewModel_{" +
            "ingredientGroup_String=" + ingredientGroup_String +
            ", onBtnDeleteClickListener_OnClickListener=" + onBtnDeleteClickListener_OnClickListener +
            ", onIngredientGroupChangeListener_OnIngredientGroupChangeListener=" +
                onIngredientGroupChangeListener_OnIngredientGroupChangeListener +
            ", onIngredientGroupFocusChangeListener_OnFocusChangeListener=" +
                onIngredientGroupFocusChangeListener_OnFocusChangeListener +
            "}" +
            super.toString()
    }
}
