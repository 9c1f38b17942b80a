/*
 * Row view for a noted recipe, inflated from XML, that builds its view binding by hand once
 * inflation finishes. onFinishInflate looks up each required child by id and wraps them in
 * ModelNoteListItemBinding, throwing if any child is absent. NoteListItemViewModel_ then assigns
 * recipe and reads binding to fill the row, so both lateinit fields must be set before that
 * model's post-bind step runs.
 */
package com.dalnorix.icook.note.modelview

import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.viewbinding.ViewBindings
import com.dalnorix.icook.R
import com.dalnorix.icook.databinding.ModelNoteListItemBinding
import com.dalnorix.icook.models.Recipe
import com.dalnorix.icook.views.CustomDraweeView

class NoteListItemView : ConstraintLayout {

    /**
     * Assigned by NoteListItemViewModel_ in bind; reading it before then throws
     * UninitializedPropertyAccessException.
     */
    lateinit var recipe: Recipe

    /**
     * Set only in onFinishInflate, and only when every child lookup succeeds.
     */
    lateinit var binding: ModelNoteListItemBinding

    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs, 0) {}

    override fun onFinishInflate() {
        super.onFinishInflate()
        // Each child is looked up in turn; the id of the first missing one is reported
        var id = R.id.img_recipe_cover
        run {
            val imgRecipeCover = ViewBindings.findChildViewById<CustomDraweeView>(this, id) ?: return@run
            id = R.id.layout_recipe
            // layout_recipe must be present, but it is not passed into the binding.
            ViewBindings.findChildViewById<ConstraintLayout>(this, id) ?: return@run
            id = R.id.text_author_name
            val textAuthorName = ViewBindings.findChildViewById<TextView>(this, id) ?: return@run
            id = R.id.text_metadata_dish
            val textMetadataDish = ViewBindings.findChildViewById<TextView>(this, id) ?: return@run
            id = R.id.text_metadata_like
            val textMetadataLike = ViewBindings.findChildViewById<TextView>(this, id) ?: return@run
            id = R.id.text_metadata_save
            val textMetadataSave = ViewBindings.findChildViewById<TextView>(this, id) ?: return@run
            id = R.id.text_note_content
            val textNoteContent = ViewBindings.findChildViewById<TextView>(this, id) ?: return@run
            id = R.id.text_note_time
            val textNoteTime = ViewBindings.findChildViewById<TextView>(this, id) ?: return@run
            id = R.id.text_recipe_name
            val textRecipeName = ViewBindings.findChildViewById<TextView>(this, id) ?: return@run
            binding = ModelNoteListItemBinding(
                imgRecipeCover,
                textAuthorName,
                textMetadataDish,
                textMetadataLike,
                textMetadataSave,
                textNoteContent,
                textNoteTime,
                textRecipeName,
            )
            // Returning here skips the throw below, which runs only when a lookup broke out of run
            // early.
            return
        }
        val resourceName = resources.getResourceName(id)
        throw NullPointerException("Missing required view with ID: " + resourceName)
    }

    /**
     * Lets the model set the row's click listener in bind and remove it in unbind by passing null.
     */
    fun setClickListener(listener: View.OnClickListener?) {
        setOnClickListener(listener)
    }
}
