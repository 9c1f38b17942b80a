/*
 * Ad result callbacks with empty default bodies, so implementers override only what they need;
 * single and batch loads report through separate methods.
 */
package com.dalvovel.net.trek.ads

import com.dalvovel.net.dto.trek.response.TrekNativeAd

interface TrekAdListener {
    fun onAdLoaded(trekNativeAd: TrekNativeAd) {}
    fun onAdsLoaded(trekNativeAds: List<TrekNativeAd>) {}
    fun onAdFailedToLoad(message: String) {}
    fun onAdsFailedToLoad(messages: List<String>) {}
    fun onAdImpression() {}
    fun onAdClicked() {}
}
