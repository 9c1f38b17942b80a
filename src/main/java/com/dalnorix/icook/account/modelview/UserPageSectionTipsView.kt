/*
 * Shows a tips card with an image, title, description and acknowledge text, and lets a caller
 * attach a click handler to the acknowledge text. After inflation it checks each required child
 * before creating the view binding. The listener setter works only once onFinishInflate has
 * completed.
 */
package com.dalnorix.icook.account.modelview

import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.viewbinding.ViewBindings
import com.dalnorix.icook.R
import com.dalnorix.icook.databinding.ModelUserPageSectionTipsBinding

class UserPageSectionTipsView(context: Context, attrs: AttributeSet?) :
    ConstraintLayout(context, attrs, 0) {

    /**
     * Assigned only in onFinishInflate; reading it earlier throws, because it is lateinit.
     */
    lateinit var binding: ModelUserPageSectionTipsBinding

    override fun onFinishInflate() {
        super.onFinishInflate()

        // Every view of the layout must be present before the binding is created
        var missingId = R.id.image
        if (ViewBindings.findChildViewById<ImageView>(this, R.id.image) != null) {
            missingId = R.id.text_acknowledge
            val textAcknowledge = ViewBindings.findChildViewById<TextView>(this, R.id.text_acknowledge)
            if (textAcknowledge != null) {
                missingId = R.id.text_description
                if (ViewBindings.findChildViewById<TextView>(this, R.id.text_description) != null) {
                    missingId = R.id.text_title
                    if (ViewBindings.findChildViewById<TextView>(this, R.id.text_title) != null) {
                        this.binding = ModelUserPageSectionTipsBinding.bind(this)
                        return
                    }
                }
            }
        }
        // getResourceName turns the numeric id into a readable resource name for the message.
        val resourceName = resources.getResourceName(missingId)
        throw NullPointerException("Missing required view with ID: $resourceName")

    }

    fun setOnAcknowledgeListener(clickListener: View.OnClickListener?) {
        binding.textAcknowledge.setOnClickListener(clickListener)
    }
}
