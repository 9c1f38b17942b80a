/*
 * Header view for a story section. It binds its title, subtitle and call-to-action children after
 * inflation and offers setters for the title, the subtitle and a click listener on the header.
 */
package com.dalnorix.icook.recipelist.modelview

import android.content.Context
import android.util.AttributeSet
import android.view.View
import androidx.appcompat.widget.AppCompatTextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.viewbinding.ViewBindings
import com.dalnorix.icook.R
import com.dalnorix.icook.databinding.ModelStoryHeaderBinding
import com.dalnorix.icook.views.IconTextView

class StoryHeaderView(
    context: Context,
    attrs: AttributeSet?
) : ConstraintLayout(context, attrs, 0) {

    lateinit var binding: ModelStoryHeaderBinding
    var link: String? = null
    var cta: String? = null

    /**
     * Children are looked up in the order text_cta, text_subtitle, text_title, and id moves
     * forward after each one is found. If text_subtitle is missing, for example, the exception
     * carries that resource name.
     */
    override fun onFinishInflate() {
        super.onFinishInflate()

        var id = R.id.text_cta
        val ctaText = ViewBindings.findChildViewById(this, R.id.text_cta) as IconTextView?
        if (ctaText != null) {
            id = R.id.text_subtitle
            val subtitleText = ViewBindings.findChildViewById(this, R.id.text_subtitle) as AppCompatTextView?
            if (subtitleText != null) {
                id = R.id.text_title
                val titleText = ViewBindings.findChildViewById(this, R.id.text_title) as AppCompatTextView?
                if (titleText != null) {
                    binding = ModelStoryHeaderBinding(this, ctaText, this, subtitleText, titleText)
                    return
                }
            }
        }
        val resourceName = resources.getResourceName(id)
        throw NullPointerException("Missing required view with ID: $resourceName")
    }

    /**
     * Like the other setters, this reads the lateinit binding, so it must be called only after
     * inflation has finished.
     */
    fun setOnHeaderClick(clickListener: View.OnClickListener?) {
        binding.headerView.setOnClickListener(clickListener)
    }

    fun setTitle(title: String?) {
        binding.titleText.text = title
    }

    fun setSubtitle(subtitle: String?) {
        // A null or empty subtitle hides the view, and the text is assigned in either case, so
        // hiding also replaces any earlier text.
        if (subtitle.isNullOrEmpty()) {
            binding.subtitleText.visibility = GONE
        } else {
            binding.subtitleText.visibility = VISIBLE
        }
        binding.subtitleText.text = subtitle
    }
}
