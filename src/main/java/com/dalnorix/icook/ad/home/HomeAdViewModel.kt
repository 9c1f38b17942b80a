package com.dalnorix.icook.ad.home

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.TextView
import com.google.android.gms.ads.nativead.NativeAdView
import com.dalnorix.icook.R
import com.dalnorix.icook.ad.AdWrapV3
import com.dalnorix.icook.ad.AdvertiseDebugTool
import com.dalnorix.icook.ad.ImpressionHelper
import com.dalnorix.icook.daemons.PrefDaemon
import com.dalnorix.icook.detachFromParent
import com.dalnorix.icook.hide
import com.dalnorix.icook.show
import org.koin.core.component.KoinComponent
import org.koin.core.component.inject

/**
 * The homepage ad slot that [HomeAdViewModelModel_] binds: after its props are set it shows the
 * wrapped native or publisher ad, or collapses and waits for one while no ad is held.
 */
class HomeAdViewModel(context: Context, attrs: AttributeSet) : BaseFrameLayoutAdView(context, attrs), KoinComponent {

    private val prefDaemon: PrefDaemon by inject()

    fun setAdReadyListener(listener: AdWrapV3.OnAdReadyListener?) {
        this.listener = listener
    }

    fun afterPropsSet() {
        showWrappedAd(this, adWrapV3, listener, prefDaemon)
    }

    fun onVisibilityStateChanged(visibilityState: Int) {
        if (impressionHelper == null) impressionHelper = ImpressionHelper(adWrapV3)
        impressionHelper?.onScrollStateChanged(visibilityState)
    }

    /** Leaves the ad for the next binding: the wrapper stops listening and returns an unshown ad. */
    fun onViewRecycled() {
        adWrapV3.release()
    }
}

/**
 * Fills an ad slot the way the recipes list ad does (RecipesHybridAdViewModel_): the native ad in
 * the native container, the publisher ad view in the publisher container, else the slot collapses
 * (unless the impression debug message is on) and [listener] is told once an ad arrives.
 */
internal fun showWrappedAd(slot: FrameLayout, adWrapV3: AdWrapV3, listener: AdWrapV3.OnAdReadyListener?, prefDaemon: PrefDaemon) {
    val params = FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
    when (adWrapV3.resolveAdType()) {
        AdWrapV3.AdType.NO_AD -> {
            if (!prefDaemon.isShowAdImpressionMessage()) slot.hide()
            listener?.let { adWrapV3.observeCache(it) }
        }
        AdWrapV3.AdType.NATIVE_AD -> {
            slot.removeAllViews()
            val container = LayoutInflater.from(slot.context).inflate(R.layout.recipes_native_ad_container, slot, false) as NativeAdView
            slot.addView(container, params)
            val ad = adWrapV3.nativeAd!!
            container.headlineView = container.findViewById<TextView>(R.id.home_ad_head_line)!!.apply { text = ad.headline }
            container.bodyView = container.findViewById<TextView>(R.id.home_ad_body)!!.apply { text = ad.body }
            container.callToActionView = container.findViewById<TextView>(R.id.home_ad_call_to_action)!!.apply { text = ad.callToAction }
            container.mediaView = container.findViewById(R.id.home_ad_media)
            container.setNativeAd(ad)
            slot.show()
        }
        AdWrapV3.AdType.PUBLISHER_AD -> {
            val adView = adWrapV3.publisherAd!!
            if (adView.parent !== slot) {
                slot.removeAllViews()
                adView.detachFromParent()
                slot.addView(adView, params)
            }
            slot.show()
        }
    }
    if (prefDaemon.isShowAdImpressionMessage()) AdvertiseDebugTool.showDebugMessage(slot, adWrapV3)
}
