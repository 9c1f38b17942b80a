/*
 * A frame layout that shows a suggestion title and sends clicks anywhere on it to the given
 * listener.
 */
package com.dalnorix.icook.search.modelview

import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.widget.FrameLayout
import com.dalnorix.icook.databinding.LayoutSearchSuggestionViewBinding

class SuggestionView constructor(
    context: Context,
    attrs: AttributeSet?,
): FrameLayout(context, attrs, 0) {
    lateinit var binding: LayoutSearchSuggestionViewBinding

    override fun onFinishInflate() {
        super.onFinishInflate()
        // binding is set only after inflation finishes, so calling setTitle before then throws for
        // an uninitialized lateinit property.
        binding = LayoutSearchSuggestionViewBinding.bind(this)
    }

    fun setOnItemClick(clickListener: View.OnClickListener?) {
        setOnClickListener(clickListener)
    }

    fun setTitle(title: CharSequence) {
        binding.textTitle.text = title
    }
}
