/*
 * Shows a keyword group's title with an optional cover image and reports the current title when
 * the content frame is tapped. setCoverUrl picks between two looks: cover and overlay visible with
 * white title text, or both removed with black text.
 */
package com.dalnorix.icook.search.modelview

import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.widget.FrameLayout
import com.dalnorix.icook.R
import com.dalnorix.icook.databinding.SearchKeywordGroupHeaderBinding
import com.dalnorix.icook.utils.FrescoUtils

class KeywordGroupHeaderView(
    context: Context,
    attrs: AttributeSet?
) : FrameLayout(context, attrs, 0) {

    private lateinit var binding: SearchKeywordGroupHeaderBinding

    var headerClickCallback: ((String) -> Unit)? = null
    /**
     * Changed only through setTitle and read at tap time, so a later setTitle changes what the
     * click reports.
     */
    var title: String = ""
        private set

    override fun onFinishInflate() {
        super.onFinishInflate()
        binding = SearchKeywordGroupHeaderBinding.bind(this)
    }

    fun setTitle(title: String) {
        this.title = title
        binding.textTitle.text = title
    }

    fun setCoverUrl(url: String?) {
        if (!url.isNullOrEmpty()) {
            binding.imageCover.visibility = View.VISIBLE
            binding.imageOverlay.visibility = View.VISIBLE
            FrescoUtils.loadImage(binding.imageCover, url)
            binding.textTitle.setTextColor(context.getColor(android.R.color.white))
        } else {
            binding.imageCover.visibility = GONE
            binding.imageOverlay.visibility = GONE
            binding.textTitle.setTextColor(context.getColor(R.color.ic_black_color))
        }
    }

    fun setOnHeaderClick(callback: ((String) -> Unit)?) {
        this.headerClickCallback = callback

        // Each call replaces the frame's listener; with a null callback a tap does nothing.
        binding.contentFrame.setOnClickListener { headerClickCallback?.invoke(title) }
    }
}
