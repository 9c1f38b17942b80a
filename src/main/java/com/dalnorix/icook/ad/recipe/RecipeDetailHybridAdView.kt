package com.dalnorix.icook.ad.recipe

import android.content.Context
import android.util.AttributeSet
import com.dalnorix.icook.ad.home.BaseFrameLayoutAdView
import com.dalnorix.icook.ad.home.showWrappedAd
import com.dalnorix.icook.daemons.PrefDaemon
import org.koin.core.component.KoinComponent
import org.koin.core.component.inject

/**
 * A recipe page's ad slot (middle, step or bottom unit), bound by [RecipeDetailHybridAdViewModel_]:
 * it shows the wrapped ad, or collapses while none is held and tells its listener when one arrives.
 */
class RecipeDetailHybridAdView(context: Context, attrs: AttributeSet) : BaseFrameLayoutAdView(context, attrs), KoinComponent {

    private val prefDaemon: PrefDaemon by inject()

    fun onBound() {
        showWrappedAd(this, adWrapV3, listener, prefDaemon)
    }
}
