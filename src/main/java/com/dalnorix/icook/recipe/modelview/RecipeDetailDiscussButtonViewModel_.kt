/*
 * Epoxy model that carries a type code, recipe id and click listener for the discuss button and
 * applies them to the view in bind. Every setter calls onMutation before writing, and
 * handlePreBind and handlePostBind validate that the model did not change after it was added or
 * while it was being bound. After binding, handlePostBind picks the icon and label from the type
 * stored on the view. unbind clears the listener and disposes the view's disposables. equals and
 * hashCode look at the listener only by presence, so swapping one non-null listener for another
 * does not count as a change.
 */
package com.dalnorix.icook.recipe.modelview

import android.view.View
import com.airbnb.epoxy.EpoxyController
import com.airbnb.epoxy.EpoxyModel
import com.airbnb.epoxy.EpoxyViewHolder
import com.airbnb.epoxy.GeneratedModel
import com.dalnorix.icook.R

/**
 * Epoxy model for [RecipeDetailDiscussButtonView].
 */
open class RecipeDetailDiscussButtonViewModel_ : EpoxyModel<RecipeDetailDiscussButtonView>(),
    GeneratedModel<RecipeDetailDiscussButtonView> {
    /**
     * Null by default; a null here reaches the view through bind but is ignored by setType, so the
     * view keeps its earlier type.
     */
    @JvmField
    var type_Integer: Int? = null

    @JvmField
    var recipeId_Int: Int = 0

    @JvmField
    var onBtnClickListener_OnClickListener: View.OnClickListener? = null

    // After binding, picks the icon and text from the view's type
    final override fun handlePostBind(view: RecipeDetailDiscussButtonView, i: Int) {
        validateStateHasNotChangedSinceAdded("The model was changed during the bind call.", i)
        // Reads the view's stored type, not type_Integer, so with a null model type the view's
        // last type decides; any value other than 0 or 1 leaves the icon and text untouched.
        when (view.type) {
            0 -> view.binding.iconView.setIconAndDisplayText(R.string.icon_camera_regular, R.string.discuss_dish_empty)
            1 -> view.binding.iconView.setIconAndDisplayText(R.string.icon_comment_dots_regular, R.string.discuss_comment_empty)
        }
    }

    final override fun handlePreBind(holder: EpoxyViewHolder, view: RecipeDetailDiscussButtonView, i: Int) {
        validateStateHasNotChangedSinceAdded("The model was changed between being added to the controller and being bound.", i)
    }

    final override fun addTo(controller: EpoxyController) {
        super.addTo(controller)
        addWithDebugValidation(controller)
    }

    final override fun bind(view: RecipeDetailDiscussButtonView) {
        view.setRecipeId(recipeId_Int)
        view.setType(type_Integer)
        view.setOnBtnClickListener(onBtnClickListener_OnClickListener)
    }

    final override fun onVisibilityStateChanged(i: Int, view: RecipeDetailDiscussButtonView) {
    }

    final fun p(view: RecipeDetailDiscussButtonView) {
    }

    final override fun unbind(view: RecipeDetailDiscussButtonView) {
        view.setOnBtnClickListener(null)
        // map is used only for its side effect: each disposable is disposed, but the list is not
        // emptied, so the same entries stay in it.
        view.disposables.map { it.dispose() }
    }

    final override fun equals(other: Any?): Boolean {
        if (other === this) {
            return true
        }
        if (other !is RecipeDetailDiscussButtonViewModel_) {
            return false
        }
        if (!super.equals(other)) {
            return false
        }
        if ((type_Integer != other.type_Integer)) {
            return false
        }
        if (recipeId_Int != other.recipeId_Int) {
            return false
        }
        // Listeners are compared only by whether they are null, so two different non-null
        // listeners compare equal.
        if ((onBtnClickListener_OnClickListener == null) != (other.onBtnClickListener_OnClickListener == null)) {
            return false
        }
        return true
    }

    final override fun hashCode(): Int {
        var result = super.hashCode() * 28629151
        result += if (type_Integer != null) type_Integer.hashCode() else 0
        result = 31 * result + recipeId_Int
        // Like equals, the listener adds only 1 or 0, which keeps the hash consistent with the
        // presence-only comparison.
        result = 31 * result + if (onBtnClickListener_OnClickListener != null) 1 else 0
        return result
    }

    final override fun toString(): String {
        return (
            "RecipeDetailDiscussButtonViewModel_{" +
                "type_Integer=" + type_Integer +
                ", recipeId_Int=" + recipeId_Int +
                ", onBtnClickListener_OnClickListener=" + onBtnClickListener_OnClickListener +
                "}" + super.toString()
            )
    }

    final override fun bind(
        view: RecipeDetailDiscussButtonView,
        previouslyBoundModel: EpoxyModel<*>,
    ) {
        // Without a previous model of this class to compare against, all three properties are
        // applied.
        if (previouslyBoundModel !is RecipeDetailDiscussButtonViewModel_) {
            view.setRecipeId(recipeId_Int)
            view.setType(type_Integer)
            view.setOnBtnClickListener(onBtnClickListener_OnClickListener)
            return
        }
        val previousModel: RecipeDetailDiscussButtonViewModel_ = previouslyBoundModel
        if (recipeId_Int != previousModel.recipeId_Int) {
            view.setRecipeId(recipeId_Int)
        }
        if (type_Integer != previousModel.type_Integer) {
            view.setType(type_Integer)
        }
        // A listener replaced by another non-null one is not applied here, because only a change
        // between null and non-null triggers the call.
        if ((onBtnClickListener_OnClickListener == null) != (previousModel.onBtnClickListener_OnClickListener == null)) {
            view.setOnBtnClickListener(onBtnClickListener_OnClickListener)
        }
    }

    fun id(id: String): RecipeDetailDiscussButtonViewModel_ {
        super.id(id)
        return this
    }

    final override fun id(l: Long): RecipeDetailDiscussButtonViewModel_ {
        super.id(l)
        return this
    }

    final override fun getDefaultLayout(): Int {
        return R.layout.model_recipe_discuss_button
    }

    final override fun getSpanSize(layout: Int, positionInAdapter: Int, itemCount: Int): Int {
        return layout
    }

    /**
     * onMutation runs before each write so that Epoxy can detect changes made after the model was
     * added to a controller.
     */
    fun type(type: Int?): RecipeDetailDiscussButtonViewModel_ {
        onMutation()
        this.type_Integer = type
        return this
    }

    fun recipeId(recipeId: Int): RecipeDetailDiscussButtonViewModel_ {
        onMutation()
        this.recipeId_Int = recipeId
        return this
    }

    fun onBtnClickListener(onBtnClickListener: View.OnClickListener?): RecipeDetailDiscussButtonViewModel_ {
        onMutation()
        this.onBtnClickListener_OnClickListener = onBtnClickListener
        return this
    }
}
