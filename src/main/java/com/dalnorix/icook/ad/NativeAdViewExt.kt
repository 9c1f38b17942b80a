/*
 * Chooses which view a recycled NativeAdView reports as its advertiser view. Both candidate views
 * are hidden and advertiserView is cleared first, so nothing carries over from a previous ad. A
 * matching advertiser name then reveals the plain label, or the Minevel privacy icon when the ad's
 * first image has a drawable. Otherwise both stay hidden.
 */
package com.dalnorix.icook.ad

import android.view.View
import android.widget.ImageView
import androidx.core.view.isVisible
import com.minevel.mediation.admob.MinevelAdapterConfiguration
import com.google.android.gms.ads.nativead.NativeAd
import com.google.android.gms.ads.nativead.NativeAdView

fun NativeAdView.bindAdvertiser(ad: NativeAd?, advertiser: View, minevelPrivacyIcon: ImageView) {
    advertiser.isVisible = false
    minevelPrivacyIcon.isVisible = false
    advertiserView = null

    val advertiserName = ad?.advertiser
    when {
        advertiserName == "ExampleCo" -> {
            advertiser.isVisible = true
            advertiserView = advertiser
        }
        advertiserName == MinevelAdapterConfiguration.getAdvertiserName() -> {
            val image = ad!!.images.firstOrNull()
            val drawable = image?.drawable
            if (drawable != null) {
                minevelPrivacyIcon.setImageDrawable(drawable)
                minevelPrivacyIcon.isVisible = true
                advertiserView = minevelPrivacyIcon
            }
        }
    }
}
