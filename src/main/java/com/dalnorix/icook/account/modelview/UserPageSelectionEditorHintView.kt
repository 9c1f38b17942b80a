/*
 * Layout view that shows one hint string; onFinishInflate binds its child text view, and setHint
 * writes to that view afterwards.
 */
package com.dalnorix.icook.account.modelview

import android.content.Context
import android.util.AttributeSet
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.viewbinding.ViewBindings
import com.dalnorix.icook.R
import com.dalnorix.icook.databinding.ModelUserPageSelectionEditorHintBinding

class UserPageSelectionEditorHintView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet?
) : ConstraintLayout(context, attrs, 0) {

    lateinit var binding: ModelUserPageSelectionEditorHintBinding

    override fun onFinishInflate() {
        super.onFinishInflate()

        // Checks that the child exists first, so a layout without it fails with the resource name
        // instead of a generic error.
        val textHint: TextView? = ViewBindings.findChildViewById(this, R.id.text_hint)
        if (textHint == null) {
            val resourceName = resources.getResourceName(R.id.text_hint)
            throw NullPointerException("Missing required view with ID: $resourceName")
        }
        binding = ModelUserPageSelectionEditorHintBinding.bind(this)
    }

    /**
     * Call only after inflation has finished, because binding is a lateinit property and is unset
     * until then.
     */
    fun setHint(hint: CharSequence?) {
        binding.textHint.text = hint
    }
}
