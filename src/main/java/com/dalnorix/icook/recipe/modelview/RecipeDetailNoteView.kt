/*
 * Switches between an empty placeholder and the note text, shows how long ago the note changed,
 * and forwards a click listener to the add button. The binding exists only after onFinishInflate.
 */
package com.dalnorix.icook.recipe.modelview

import android.content.Context
import android.text.format.DateUtils
import android.util.AttributeSet
import android.view.View
import androidx.constraintlayout.widget.ConstraintLayout
import com.dalnorix.icook.databinding.ModelRecipeDetailNoteBinding
import java.util.Date

class RecipeDetailNoteView(context: Context, attrs: AttributeSet?) : ConstraintLayout(context, attrs, 0) {

    private lateinit var binding: ModelRecipeDetailNoteBinding

    override fun onFinishInflate() {
        super.onFinishInflate()
        binding = ModelRecipeDetailNoteBinding.bind(this)
    }

    fun setNoteContent(text: String?) {
        when {
            // An empty note also hides the time, but a later setNoteUpdatedAt with a date shows it
            // again, so call order decides what is shown.
            text.isNullOrEmpty() -> {
                binding.layoutEmpty.visibility = View.VISIBLE
                binding.layoutContent.visibility = View.GONE
                binding.textNoteTime.visibility = View.GONE
            }
            else -> {
                binding.layoutEmpty.visibility = View.GONE
                binding.layoutContent.visibility = View.VISIBLE
                binding.textNoteContent.text = text
            }
        }
    }

    fun setNoteUpdatedAt(date: Date?) {
        if (date != null) {
            // Measured against the clock at call time with second resolution, so a date two hours
            // back gives text like "2 hours ago" that does not refresh on its own.
            val time = DateUtils.getRelativeTimeSpanString(date.time,
                System.currentTimeMillis(),
                DateUtils.SECOND_IN_MILLIS)
            binding.textNoteTime.visibility = View.VISIBLE
            binding.textNoteTime.text = time
        } else {
            binding.textNoteTime.visibility = View.GONE
            binding.textNoteTime.text = ""
        }
    }

    fun setOnBtnNoteClick(listener: OnClickListener?) {
        binding.btnAddNote.setOnClickListener(listener)
    }
}
