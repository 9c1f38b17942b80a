/*
 * Header view for a user-page section. onFinishInflate checks that the three required children
 * exist before creating the view binding. The title, description and hasMore fields are plain
 * state: the model writes them in bind, and the model's post-bind step reads them to fill the text
 * views.
 */
package com.dalnorix.icook.account.modelview

import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.viewbinding.ViewBindings
import com.dalnorix.icook.R
import com.dalnorix.icook.databinding.ModelUserPageSectionHeaderBinding
import com.dalnorix.icook.views.IconTextView

class UserPageSectionHeaderView constructor(context: Context, attrs: AttributeSet?) : ConstraintLayout(context, attrs, 0) {

    lateinit var binding: ModelUserPageSectionHeaderBinding

    /**
     * Setting these fields does not update any text by itself; only the model's handlePostBind
     * copies them into the binding.
     */
    var hasMore: Boolean = false

    var description: String? = null

    var title: String? = null

    /**
     * The children are checked in the order text_description, text_more, text_title. The first
     * missing one throws, with its resource name in the message, so binding is assigned only when
     * all three exist and is otherwise left uninitialized.
     */
    override fun onFinishInflate() {
        super.onFinishInflate()
        val textDescription = ViewBindings.findChildViewById<android.view.View>(this, R.id.text_description) as TextView?
        if (textDescription == null) {
            val resourceName = resources.getResourceName(R.id.text_description)
            throw NullPointerException("Missing required view with ID: $resourceName")
        } else {
            val textMore = ViewBindings.findChildViewById<android.view.View>(this, R.id.text_more) as IconTextView?
            if (textMore == null) {
                val resourceName = resources.getResourceName(R.id.text_more)
                throw NullPointerException("Missing required view with ID: $resourceName")
            } else {
                val textTitle = ViewBindings.findChildViewById<android.view.View>(this, R.id.text_title) as TextView?
                if (textTitle == null) {
                    val resourceName = resources.getResourceName(R.id.text_title)
                    throw NullPointerException("Missing required view with ID: $resourceName")
                } else {
                    binding = ModelUserPageSectionHeaderBinding.bind(this)
                }
            }
        }
    }

    /**
     * Passing null removes the click handler from the more button; this needs binding, so it works
     * only after inflation.
     */
    fun setBtnMoreClick(listener: View.OnClickListener?) {
        binding.textMore.setOnClickListener(listener)
    }
}
