/*
 * Shows a section title and a "more" link whose visibility depends on the title. The binding is
 * created in onFinishInflate, so the setters only work after inflation.
 */
package com.dalnorix.icook.feed.modelview

import android.content.Context
import android.util.AttributeSet
import android.view.View
import androidx.constraintlayout.widget.ConstraintLayout
import com.dalnorix.icook.R
import com.dalnorix.icook.databinding.ModelFeedHeaderBinding

class FeedHeaderView @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null, defStyleAttrs: Int = 0
) : ConstraintLayout(context, attrs, defStyleAttrs) {

    private lateinit var binding: ModelFeedHeaderBinding

    override fun onFinishInflate() {
        super.onFinishInflate()
        binding = ModelFeedHeaderBinding.bind(this)
    }

    fun setMoreClick(clickListener: OnClickListener?) {
        binding.textMore.setOnClickListener(clickListener)
    }

    /**
     * Only a title equal to the feed_header_recommend string shows the link. Any other title makes
     * it INVISIBLE, which keeps its space in the layout.
     */
    fun setTitle(title: CharSequence) {
        if (title == context.getString(R.string.feed_header_recommend)) {
            binding.textMore.visibility = View.VISIBLE
        } else {
            binding.textMore.visibility = View.INVISIBLE
        }
        binding.textHeaderTitle.text = title
    }
}
