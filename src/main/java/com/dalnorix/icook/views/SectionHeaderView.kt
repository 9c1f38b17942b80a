package com.dalnorix.icook.views

import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.widget.RelativeLayout
import android.widget.TextView
import com.dalnorix.icook.databinding.TextModelBinding

/**
 * The binding is bound once XML inflation finishes.
 */
class SectionHeaderView(context: Context, attr: AttributeSet?): RelativeLayout(context, attr, 0) {
    /**
     * Set only in onFinishInflate; calling a setter before that throws.
     */
    lateinit var binding: TextModelBinding
    override fun onFinishInflate() {
        super.onFinishInflate()
        // A missing option_button or text_content throws NullPointerException naming the id.
        binding = TextModelBinding.bind(this)
    }

    fun setSubTitle(text: CharSequence?) {
        binding.optionButton.text = text
        // A null or empty subtitle is GONE and takes no space.
        if (!text.isNullOrEmpty()) {
            binding.optionButton.visibility = View.VISIBLE
        } else {
            binding.optionButton.visibility = View.GONE
        }
    }

    fun setSubTitleBackground(background: Int?) {
        // A null background leaves the current background in place.
        background?.let {
            binding.optionButton.setBackgroundResource(it)
        }
    }

    fun setTitle(text: CharSequence?) {
        binding.textContent.text = text
    }
}
