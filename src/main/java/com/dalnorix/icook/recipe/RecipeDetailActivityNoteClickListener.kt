/*
 * Opens the note editor dialog for the current recipe, passing the recipe id and the saved note
 * text as its arguments.
 */
package com.dalnorix.icook.recipe

import android.os.Bundle
import com.dalnorix.icook.note.NoteEditorDialogFragment

class RecipeDetailActivityNoteClickListener(
    private val activity: RecipeDetailActivity,
) : RecipeDetailController.NoteClickListener {

    override fun onNoteClick() {
        // Nothing opens while the view model has no recipe id. A null note is passed on as null
        // content.
        activity.recipeDetailVM.recipeId?.let { recipeId ->
            val noteContent = activity.recipeDetailVM.recipeNote
            val noteEditorDialogFragment = NoteEditorDialogFragment().apply {
                val args = Bundle().apply {
                    putInt("recipe_id", recipeId)
                    putString("content", noteContent)
                }
                arguments = args
            }
            noteEditorDialogFragment.show(activity.supportFragmentManager, "noteEditor")
        }
    }
}
