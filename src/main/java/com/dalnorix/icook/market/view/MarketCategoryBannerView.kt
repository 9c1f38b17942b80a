/*
 * The header view for a recommended category. After inflation binds the layout, the setters load
 * the cover through Fresco and fill the two texts. They also tint the whole row and attach the
 * click listener to the whole view.
 */
package com.dalnorix.icook.market.view

import android.content.Context
import android.util.AttributeSet
import android.widget.LinearLayout
import androidx.annotation.ColorInt
import com.dalnorix.icook.databinding.MarketCategoryBannerLayoutBinding
import com.dalnorix.icook.utils.FrescoUtils

/**
 * Banner heading one recommended category on the market home: cover, name and description; its
 * tap opens the category.
 */
class MarketCategoryBannerView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) :
    LinearLayout(context, attrs) {

    lateinit var binding: MarketCategoryBannerLayoutBinding
    var url: String? = null

    override fun onFinishInflate() {
        super.onFinishInflate()
        binding = MarketCategoryBannerLayoutBinding.bind(this)
    }

    /**
     * Each setter reads the lateinit binding, so none of them may run before onFinishInflate.
     */
    fun setCover(cover: String?) {
        FrescoUtils.loadImage(binding.bannerImage, cover)
    }

    fun setTitle(title: CharSequence?) {
        binding.titleText.text = title
    }

    fun setSubTitle(subTitle: CharSequence?) {
        binding.subtitleText.text = subTitle
    }

    /**
     * The color is a resolved ARGB value, not a resource id, unlike the setter in
     * MarketCenterMoreView.
     */
    fun setItemBackground(@ColorInt color: Int) {
        setBackgroundColor(color)
    }

    fun setClick(listener: OnClickListener?) {
        setOnClickListener(listener)
    }
}
