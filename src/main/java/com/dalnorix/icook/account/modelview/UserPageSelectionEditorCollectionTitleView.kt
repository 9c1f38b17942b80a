/*
 * Custom ConstraintLayout for a collection title row. After inflation it checks that three child
 * views exist and only then creates its view binding, which both setters use. If a check fails, it
 * throws with the resource name of the first missing view, checked in the order divider, section
 * header, section title.
 */
package com.dalnorix.icook.account.modelview

import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.viewbinding.ViewBindings
import com.dalnorix.icook.R
import com.dalnorix.icook.databinding.ModelUserPageSelectionEditorCollectionTitleBinding
import com.dalnorix.icook.views.IconTextView

class UserPageSelectionEditorCollectionTitleView(context: Context, attrs: AttributeSet?) :
    ConstraintLayout(context, attrs, 0) {

    /**
     * Assigned only at the end of onFinishInflate; a setter that runs before then fails because
     * the lateinit is unset.
     */
    lateinit var binding: ModelUserPageSelectionEditorCollectionTitleBinding

    override fun onFinishInflate() {
        super.onFinishInflate()
        // missingId is moved on before each lookup, so the exception names the view whose lookup
        // returned null.
        var missingId = R.id.divider
        val divider = ViewBindings.findChildViewById<View>(this, R.id.divider)
        if (divider != null) {
            missingId = R.id.text_bookmark_section_header
            if (ViewBindings.findChildViewById<TextView>(this, R.id.text_bookmark_section_header) != null) {
                missingId = R.id.text_bookmark_section_title
                val titleView = ViewBindings.findChildViewById<IconTextView>(this, R.id.text_bookmark_section_title)
                if (titleView != null) {
                    // Reached only when all three views were found, so the bind here has the views
                    // it needs.
                    binding = ModelUserPageSelectionEditorCollectionTitleBinding.bind(this)
                    return
                }
            }
        }
        val resourceName = resources.getResourceName(missingId)
        throw NullPointerException("Missing required view with ID: " + resourceName)
    }

    fun setTitle(title: String?) {
        binding.textBookmarkSectionTitle.setDisplayText(title.toString())
    }

    /**
     * The listener goes on the title view, not on this layout, so taps elsewhere in the row do not
     * reach it.
     */
    fun setOnActionClickListener(listener: OnClickListener?) {
        binding.textBookmarkSectionTitle.setOnClickListener(listener)
    }
}
