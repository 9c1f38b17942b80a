/*
 * Epoxy model that binds a Recipe and an optional click listener to a NoteListItemView. A BitSet
 * records whether the required recipe was supplied. Setters call onMutation before changing state,
 * addTo rejects a model that has no recipe, and bind pushes the listener and recipe onto the view.
 * handlePostBind then reads the view's recipe and binding to fill in the note text, the relative
 * edit time, the title, the author, the cover and the dish, like and save counts. equals and
 * hashCode compare the recipe and only whether a listener is present.
 */
package com.dalnorix.icook.note.modelview

import android.text.format.DateUtils
import android.view.View
import androidx.core.view.isVisible
import com.airbnb.epoxy.EpoxyController
import com.airbnb.epoxy.EpoxyModel
import com.airbnb.epoxy.EpoxyViewHolder
import com.airbnb.epoxy.GeneratedModel
import com.dalnorix.icook.R
import com.dalnorix.icook.models.Recipe
import com.dalnorix.icook.utils.FrescoUtils
import java.util.BitSet

open class NoteListItemViewModel_ : EpoxyModel<NoteListItemView>(), GeneratedModel<NoteListItemView> {

    var recipe: Recipe? = null

    var clickListener: View.OnClickListener? = null

    /**
     * Bit 0 is set by recipe(...) and checked in addTo.
     */
    val setFlags = BitSet(2)

    /**
     * Only this setter marks bit 0; assigning the property directly does not. onMutation is called
     * before the field changes, as Epoxy requires for model mutations.
     */
    fun recipe(recipe: Recipe): NoteListItemViewModel_ {
        setFlags.set(0)
        onMutation()
        this.recipe = recipe
        return this
    }

    /**
     * Unlike recipe, this does not touch setFlags, so the listener is optional and may be null.
     */
    fun clickListener(clickListener: View.OnClickListener?): NoteListItemViewModel_ {
        onMutation()
        this.clickListener = clickListener
        return this
    }

    /**
     * Fills every child from target.recipe, which bind has just assigned, after checking that the
     * model was not mutated during binding.
     */
    override fun handlePostBind(target: NoteListItemView, position: Int) {
        validateStateHasNotChangedSinceAdded(
            "The model was changed during the bind call.",
            position
        )
        // A recipe without a note shows empty text, so a recycled row does not keep another note's
        // content.
        target.binding.textNoteContent.text = target.recipe.note?.content.orEmpty()

        // The time is shown relative to now with second resolution; for example, an edit made 90
        // seconds ago reads in minutes. When there is no note or no updatedAt, the view is hidden.
        target.recipe.note?.updatedAt?.also {
            target.binding.textNoteTime.isVisible = true
            target.binding.textNoteTime.text =
                DateUtils.getRelativeTimeSpanString(it.time, System.currentTimeMillis(), 1000L)
        } ?: run {
            target.binding.textNoteTime.isVisible = false
        }

        target.binding.textRecipeName.text = target.recipe.name
        target.binding.textAuthorName.text = target.recipe.user.nickname

        // The cover loads only for a non-empty URL; otherwise the image view is cleared.
        target.recipe.cover?.mediumURL?.also {
            if (it.isNotEmpty()) {
                FrescoUtils.loadImageWithBlurhash(
                    target.binding.imgRecipeCover,
                    it,
                    target.recipe.cover?.blurhash,
                    target.recipe.cover?.coverSize
                )
            } else {
                target.binding.imgRecipeCover.setImageDrawable(null)
            }
        } ?: run {
            target.binding.imgRecipeCover.setImageDrawable(null)
        }

        // Each count view is set to gone at zero so that empty metadata takes no space; for
        // example, dishesCount 3 passes "3" into recipe_metadata_dish_count.
        if (target.recipe.dishesCount > 0) {
            target.binding.textMetadataDish.isVisible = true
            target.binding.textMetadataDish.text = target.context.getString(
                R.string.recipe_metadata_dish_count,
                target.recipe.dishesCount.toString()
            )
        } else {
            target.binding.textMetadataDish.isVisible = false
        }
        if (target.recipe.favoritesCount > 0) {
            target.binding.textMetadataLike.isVisible = true
            target.binding.textMetadataLike.text = target.context.getString(
                R.string.recipe_metadata_favorite_count,
                target.recipe.favoritesCount.toString()
            )
        } else {
            target.binding.textMetadataLike.isVisible = false
        }
        (target.recipe.savesCount ?: 0).also {
            if (it > 0) {
                target.binding.textMetadataSave.isVisible = true
                target.binding.textMetadataSave.text = target.context.getString(
                    R.string.recipe_metadata_save_count,
                    it.toString()
                )
            } else {
                target.binding.textMetadataSave.isVisible = false
            }
        }
    }

    /**
     * Runs before bind to catch changes made between addTo and binding.
     */
    override fun handlePreBind(holder: EpoxyViewHolder, target: NoteListItemView, position: Int) {
        validateStateHasNotChangedSinceAdded(
            "The model was changed between being added to the controller and being bound.",
            position
        )
    }

    /**
     * The base registration happens first; a model whose recipe was never set through recipe(...)
     * then fails here with IllegalStateException.
     */
    override fun addTo(controller: EpoxyController) {
        super.addTo(controller)
        addWithDebugValidation(controller)
        if (!setFlags.get(0)) {
            throw IllegalStateException("A value is required for recipe")
        }
    }

    /**
     * The non-null assertion relies on addTo having rejected models without a recipe.
     */
    override fun bind(target: NoteListItemView) {
        target.setClickListener(clickListener)
        target.recipe = recipe!!
    }

    /**
     * Diffed bind: if the previous model is of another type, both values are applied. Otherwise
     * the listener is reapplied only when its presence changes, and the recipe only when it
     * differs by equals. A new non-null listener that replaces another is therefore not reapplied,
     * which matches equals.
     */
    override fun bind(target: NoteListItemView, previousModel: EpoxyModel<*>) {
        if (previousModel !is NoteListItemViewModel_) {
            target.setClickListener(clickListener)
            target.recipe = recipe!!
            return
        }
        if ((clickListener == null) != (previousModel.clickListener == null)) {
            target.setClickListener(clickListener)
        }
        if (recipe != previousModel.recipe) {
            target.recipe = recipe!!
        }
    }

    override fun getDefaultLayout(): Int {
        return R.layout.model_note_list_item
    }

    /**
     * Always spans the full row in a grid layout.
     */
    override fun getSpanSize(totalSpanCount: Int, position: Int, itemCount: Int): Int {
        return totalSpanCount
    }

    override fun id(id: Long): EpoxyModel<NoteListItemView> {
        super.id(id)
        return this
    }

    override fun onVisibilityChanged(
        percentVisibleHeight: Float,
        percentVisibleWidth: Float,
        visibleHeight: Int,
        visibleWidth: Int,
        view: NoteListItemView
    ) {
    }

    override fun onVisibilityStateChanged(visibilityState: Int, view: NoteListItemView) {
    }

    /**
     * Removes the click listener so a recycled view does not keep this model's listener.
     */
    override fun unbind(target: NoteListItemView) {
        super.unbind(target)
        target.setClickListener(null)
    }

    /**
     * Listeners are compared only by presence, so two models with different non-null listeners are
     * equal when their recipes and base state match.
     */
    override fun equals(other: Any?): Boolean {
        if (other === this) {
            return true
        }

        if (!(other is NoteListItemViewModel_)) {
            return false
        }

        if (!super.equals(other)) {
            return false
        }

        if (recipe != other.recipe) {
            return false
        }
        if ((clickListener == null) != (other.clickListener == null)) {
            return false
        }
        return true
    }

    override fun hashCode(): Int {
        var result = super.hashCode()
        // 28629151 is 31^5: four empty listener slots followed by the recipe slot
        result = 28629151 * result + (recipe?.hashCode() ?: 0)
        // The listener adds 1 or 0 by presence, which keeps the hash consistent with equals.
        result = 31 * result + (if (clickListener != null) 1 else 0)
        return result
    }

    override fun toString(): String {
        return "NoteListItemViewModel_" + "{" +
            "recipe_Recipe=" + recipe +
            ", clickListener_OnClickListener=" + clickListener +
            "}" + super.toString()
    }
}
