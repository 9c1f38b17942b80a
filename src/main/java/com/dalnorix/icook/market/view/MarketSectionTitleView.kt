/*
 * Wraps an inflated section header. Once its XML children exist, it looks up an image, a subtitle
 * text and a title text by ID, and wraps the two texts in a MarketSetctionTitleLayoutBinding. The
 * setters go through that binding, so they only work after onFinishInflate has run; before that,
 * binding is uninitialized and any access throws. The subtitle hides itself for null or blank
 * text, while the title is set as given.
 */
package com.dalnorix.icook.market.view

import android.content.Context
import android.util.AttributeSet
import android.widget.ImageView
import android.widget.TextView
import androidx.annotation.ColorRes
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.viewbinding.ViewBindings
import com.dalnorix.icook.R
import com.dalnorix.icook.databinding.MarketSetctionTitleLayoutBinding
import com.dalnorix.icook.setVisible

class MarketSectionTitleView(context: Context, attrs: AttributeSet?) : ConstraintLayout(context, attrs, 0) {
    lateinit var binding: MarketSetctionTitleLayoutBinding

    override fun onFinishInflate() {
        super.onFinishInflate()
        // Binds the children like generated view binding and fails on the first missing one
        var missingId = R.id.image_section
        // The image is only checked for presence and is not passed into the binding.
        if (ViewBindings.findChildViewById<ImageView>(this, R.id.image_section) != null) {
            missingId = R.id.market_home_sub_title
            val titleText = ViewBindings.findChildViewById<TextView>(this, R.id.market_home_sub_title)
            if (titleText != null) {
                missingId = R.id.market_home_title
                val moreText = ViewBindings.findChildViewById<TextView>(this, R.id.market_home_title)
                if (moreText != null) {
                    binding = MarketSetctionTitleLayoutBinding(this, titleText, moreText)
                    return
                }
            }
        }
        val resourceName = resources.getResourceName(missingId)
        throw NullPointerException("Missing required view with ID: $resourceName")
    }

    /**
     * Resolves the color against the view's context, then applies it as a solid background.
     */
    fun setBackgroundColorResId(@ColorRes resId: Int) {
        setBackgroundColor(context.getColor(resId))
    }

    fun setSubTitle(text: CharSequence?) {
        // Blank text such as spaces hides the view, but it is still assigned just after.
        binding.marketHomeSubTitle.setVisible(!text.isNullOrBlank())
        binding.marketHomeSubTitle.text = text
    }

    fun setTitle(text: CharSequence?) {
        binding.marketHomeTitle.text = text
    }
}
