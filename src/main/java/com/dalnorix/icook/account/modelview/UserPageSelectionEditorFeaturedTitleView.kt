/*
 * Custom ConstraintLayout for an editable featured title. After inflation it checks that the text
 * field and its input layout exist, then creates the view binding. A missing view throws with its
 * resource name, and the text field is checked first. The view also holds mutable state: a change
 * listener, the title, an index that starts at DEFAULT_INDEX, a recipes flag and an Rx Disposable.
 */
package com.dalnorix.icook.account.modelview

import android.content.Context
import android.util.AttributeSet
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.viewbinding.ViewBindings
import com.google.android.material.textfield.TextInputEditText
import com.google.android.material.textfield.TextInputLayout
import com.dalnorix.icook.R
import com.dalnorix.icook.account.listener.OnUserPageSelectionEditorFeaturedTitleChangeListener
import com.dalnorix.icook.databinding.ModelUserPageSelectionEditorFeaturedTitleBinding
import io.reactivex.disposables.Disposable

class UserPageSelectionEditorFeaturedTitleView(context: Context, attrs: AttributeSet?) :
    ConstraintLayout(context, attrs, 0) {
    /**
     * Assigned only at the end of onFinishInflate once both required views are found; reading it
     * earlier fails because it is lateinit.
     */
    lateinit var binding: ModelUserPageSelectionEditorFeaturedTitleBinding

    var onUserPageSelectionEditorFeaturedTitleChangeListener: OnUserPageSelectionEditorFeaturedTitleChangeListener? = null

    var title: String? = null

    /**
     * Starts at DEFAULT_INDEX, which is -1, until something assigns it.
     */
    var titleIndex: Int = DEFAULT_INDEX

    var hasRecipes: Boolean = false

    var disposable: Disposable? = null

    companion object {
        const val DEFAULT_INDEX = -1
    }

    override fun onFinishInflate() {
        super.onFinishInflate()
        // missingId is advanced before each lookup, so the thrown message names the view that was
        // not found.
        var missingId = R.id.edit_text_featured_title
        val editText = ViewBindings.findChildViewById<TextInputEditText>(this, R.id.edit_text_featured_title)
        if (editText != null) {
            missingId = R.id.layout_text_input_featured_title
            val inputLayout = ViewBindings.findChildViewById<TextInputLayout>(this, R.id.layout_text_input_featured_title)
            if (inputLayout != null) {
                binding = ModelUserPageSelectionEditorFeaturedTitleBinding.bind(this)
                return
            }
        }
        // Reached only when a lookup returned null; the resource name turns the numeric ID into a
        // readable name for the error.
        val resourceName = resources.getResourceName(missingId)
        throw NullPointerException("Missing required view with ID: " + resourceName)
    }
}
