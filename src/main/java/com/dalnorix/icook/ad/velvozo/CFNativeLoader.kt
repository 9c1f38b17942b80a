package com.dalnorix.icook.ad.velvozo

import android.view.View
import com.velvozo.ad.CFNativeAd
import com.google.android.gms.ads.AdError
import com.google.android.gms.ads.mediation.MediationAdLoadCallback
import com.google.android.gms.ads.mediation.MediationNativeAdCallback
import com.google.android.gms.ads.mediation.MediationNativeAdConfiguration
import com.google.android.gms.ads.mediation.UnifiedNativeAdMapper
import timber.log.Timber

/**
 * Holds the native mediation callback and the VelvoZo native ad made for this request.
 */
internal class CFNativeLoader(val configuration: MediationNativeAdConfiguration,
                              val loadCallback: MediationAdLoadCallback<UnifiedNativeAdMapper, MediationNativeAdCallback>) {

    var nativeAd: CFNativeAd? = null

    /**
     * Reports a failed native load with code 2 in the VelvoZo domain.
     */
    fun handleLoadFailure() {
        Timber.d("VelvoZo onNativeAdOnFailed")
        val adError = AdError(
                2,
                "Velvozo ad load failed",
                "com.velvozo.ad")
        loadCallback.onFailure(adError)
    }

    class CFUnifiedNativeAdMapper : UnifiedNativeAdMapper() {
        var nativeAd : CFNativeAd? = null

        override fun trackViews(containerView: View,
                                clickableAssetViews: MutableMap<String, View>,
                                nonClickableAssetViews: MutableMap<String, View>) {
            // Base tracking runs first; then the VelvoZo ad gets the container and the
            // clickable views.
            super.trackViews(containerView, clickableAssetViews, nonClickableAssetViews)
            val views = ArrayList<View>()
            // Only clickable asset views are passed on; non-clickable ones are left out.
            for (key in clickableAssetViews.keys) {
                clickableAssetViews[key]?.let { views.add(it) }
            }
            // nativeAd must be set before views are tracked, or this throws NullPointerException.
            nativeAd!!.trackViews(containerView, views)
        }
    }
}
