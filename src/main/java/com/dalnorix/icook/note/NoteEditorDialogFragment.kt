/*
 * Bottom sheet for editing a note: it reads a recipe id and starting text from its arguments,
 * fills and focuses the editor, and keeps a live character counter that controls the save button.
 * The view binding exists only between onCreateView and onDestroyView, so each binding!! access
 * assumes the view is alive. The three buttons each get a NoteEditorClickListener holding this
 * fragment and a distinct integer code.
 */
package com.dalnorix.icook.note

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import androidx.core.widget.doAfterTextChanged
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import com.dalnorix.icook.R
import com.dalnorix.icook.databinding.FragmentNoteEditorBinding
import app.note.NoteEditorClickListener
import org.koin.androidx.viewmodel.ext.android.sharedViewModel

class NoteEditorDialogFragment : BottomSheetDialogFragment() {

    var binding: FragmentNoteEditorBinding? = null
    /**
     * Obtained with Koin's sharedViewModel, so it is the activity-scoped instance that other
     * fragments of the same activity also receive.
     */
    val recipeNoteVM: RecipeNoteVM by sharedViewModel()
    var recipeId: Int = 0

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        return FragmentNoteEditorBinding.inflate(inflater, container, false).also { binding = it }.root
    }

    override fun onDestroyView() {
        this.binding = null
        super.onDestroyView()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // Falls back to 0 when there are no arguments or no recipe_id key.
        recipeId = arguments?.getInt("recipe_id") ?: 0

        val content = arguments?.getString("content")
        binding!!.editNoteContent.setText(content)
        binding!!.editNoteContent.requestFocus()
        // Needed once for the prefilled text, because the doAfterTextChanged listener is
        // registered after setText and only sees later edits.
        updateCharCount(content?.length ?: 0)

        binding!!.editNoteContent.doAfterTextChanged { text ->
            updateCharCount(text?.length ?: 0)
        }

        // Lets the dialog window resize when the soft keyboard opens.
        dialog?.window?.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE)

        binding!!.btnClose.setOnClickListener(NoteEditorClickListener(this, 0))
        binding!!.btnClear.setOnClickListener(NoteEditorClickListener(this, 1))
        binding!!.btnSave.setOnClickListener(NoteEditorClickListener(this, 2))
    }

    // Shows the character count and disables saving once the note exceeds 400 characters.
    fun updateCharCount(count: Int) {
        binding!!.textCharCount.text = "$count/400"
        // Example: 401 characters shows 401/400 in red with save disabled at 0.4 alpha, while
        // exactly 400 stays gray and enabled.
        val isOverLimit = count > 400
        binding!!.btnSave.isEnabled = !isOverLimit
        binding!!.btnSave.alpha = if (isOverLimit) 0.4f else 1.0f

        val colorRes = if (isOverLimit) R.color.ic_red_color else R.color.ic_gray_color
        binding!!.textCharCount.setTextColor(requireContext().getColor(colorRes))
    }
}
