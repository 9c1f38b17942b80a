/*
 * Header view that, once inflated, confirms its layout holds a title text view and a "more" icon
 * text view, then wraps the icon view in a binding so callers can attach a click handler through
 * it. setMoreClick reads the lateinit binding, so it must be called after onFinishInflate.
 */
package com.dalnorix.icook.feed.modelview

import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.widget.TextView

import androidx.constraintlayout.widget.ConstraintLayout
import androidx.viewbinding.ViewBindings

import com.dalnorix.icook.R
import com.dalnorix.icook.databinding.ModelFeedHistoryHeaderBinding
import com.dalnorix.icook.views.IconTextView

class FeedHistoryHeaderView : ConstraintLayout {
    lateinit var binding: ModelFeedHistoryHeaderBinding

    constructor(context: Context, attrs: AttributeSet?): super(context, attrs, 0)

    override fun onFinishInflate() {
        super.onFinishInflate()
        // Id of the view being looked up, reported if it is missing
        var id = R.id.text_header_title
        // The title is only checked for presence and is not kept in the binding.
        if (ViewBindings.findChildViewById<TextView>(this, R.id.text_header_title) != null) {
            id = R.id.text_more
            val textMore = ViewBindings.findChildViewById<IconTextView>(this, R.id.text_more)
            if (textMore != null) {
                binding = ModelFeedHistoryHeaderBinding(this, textMore)
                return
            }
        }
        // The message names whichever id failed, for example text_more when only the title exists.
        val resourceName = resources.getResourceName(id)
        throw NullPointerException("Missing required view with ID: $resourceName")
    }

    fun setMoreClick(clickListener: View.OnClickListener?) {
        binding.iconView.setOnClickListener(clickListener)
    }
}
