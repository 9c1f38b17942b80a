/*
 * Header row with a title and an optional subtitle button. onFinishInflate looks up both children
 * and builds the binding by hand, failing loudly if either is absent. The setters work only after
 * that, since binding is lateinit.
 */
package com.dalnorix.icook.views

import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.viewbinding.ViewBindings
import com.dalnorix.icook.R
import com.dalnorix.icook.databinding.TextModelBinding

class SectionHeaderView(context: Context, attr: AttributeSet?): RelativeLayout(context, attr, 0) {
    lateinit var binding: TextModelBinding
    /**
     * Looks up the option button first and the content text second; a missing view throws naming
     * its resource.
     */
    override fun onFinishInflate() {
        super.onFinishInflate()
        // The id of the view being looked up, reported if it is missing
        var id = R.id.option_button
        val optionButton = ViewBindings.findChildViewById<TextView>(this, R.id.option_button)
        if (optionButton != null) {
            id = R.id.text_content
            val textContent = ViewBindings.findChildViewById<TextView>(this, R.id.text_content)
            if (textContent != null) {
                binding = TextModelBinding(this, optionButton, textContent)
                return
            }
        }
        throw NullPointerException("Missing required view with ID: " + resources.getResourceName(id))
    }

    /**
     * The subtitle button shows only for non-empty text and is removed from layout otherwise.
     */
    fun setSubTitle(text: CharSequence?) {
        binding.optionButton.text = text
        if (!text.isNullOrEmpty()) {
            binding.optionButton.visibility = View.VISIBLE
        } else {
            binding.optionButton.visibility = View.GONE
        }
    }

    /**
     * A null background keeps whatever background the button already has.
     */
    fun setSubTitleBackground(background: Int?) {
        background?.let {
            binding.optionButton.setBackgroundResource(it)
        }
    }

    fun setTitle(text: CharSequence?) {
        binding.textContent.text = text
    }
}
