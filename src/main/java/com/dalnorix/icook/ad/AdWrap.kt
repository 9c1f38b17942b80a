/*
 * Holds at most one native ad for a single caller, taking it lazily from AdHelperV2 on first use
 * and destroying it when asked.
 */
package com.dalnorix.icook.ad

import com.google.android.gms.ads.formats.UnifiedNativeAd
import timber.log.Timber

class AdWrap(private val adHelperV2: AdHelperV2, private val videoOnly: Boolean) {
    private var ad: UnifiedNativeAd? = null

    /**
     * If the take returned null, the next call tries again.
     */
    fun getAd(): UnifiedNativeAd? {
        if (ad != null) {
            return ad
        } else {
            ad = if (videoOnly) adHelperV2.takeVideoAd() else adHelperV2.takePlainAd()
        }
        return ad
    }

    fun destroyAd() {
        ad?.destroy()
        ad = null
        Timber.d("destroyAdInstance")
    }
}
