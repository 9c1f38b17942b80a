/*
 * A full-width banner view; its binding is attached once the layout finishes inflating, and
 * setBanner hands the banner's image URL to Fresco.
 */
package com.dalnorix.icook.market.view

import android.content.Context
import android.util.AttributeSet
import android.widget.FrameLayout
import com.dalnorix.icook.databinding.MarketBannerLayoutBinding
import com.dalnorix.icook.models.Banner
import com.dalnorix.icook.utils.FrescoUtils

/**
 * A market category's banner image at the top of its product grid.
 */
class MarketBannerView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) :
    FrameLayout(context, attrs) {

    lateinit var binding: MarketBannerLayoutBinding

    override fun onFinishInflate() {
        super.onFinishInflate()
        binding = MarketBannerLayoutBinding.bind(this)
    }

    /**
     * Call this only after inflation, because it reads the lateinit binding; a null banner passes
     * a null URL to FrescoUtils.
     */
    fun setBanner(banner: Banner?) {
        FrescoUtils.loadImage(binding.bannerImage, banner?.imgUrl)
    }
}
