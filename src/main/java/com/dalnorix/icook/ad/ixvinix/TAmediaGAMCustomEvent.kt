/*
 * Google Mobile Ads mediation adapter that routes banner, interstitial and native requests to one
 * loader class per format. Each load method builds a fresh loader from the configuration and
 * callback, stores it in that format's field and calls its loadAd; the loader then reports success
 * or failure through the callback. onDestroy releases the stored banner and native loaders.
 * initialize reports success at once without touching the context or configurations. The
 * companion's noFillError is the one error object the banner and interstitial loaders send on
 * every failure.
 */
package com.dalnorix.icook.ad.ixvinix

import android.content.Context
import com.google.android.gms.ads.AdError
import com.google.android.gms.ads.VersionInfo
import com.google.android.gms.ads.mediation.Adapter
import com.google.android.gms.ads.mediation.InitializationCompleteCallback
import com.google.android.gms.ads.mediation.MediationAdLoadCallback
import com.google.android.gms.ads.mediation.MediationAdapter
import com.google.android.gms.ads.mediation.MediationBannerAd
import com.google.android.gms.ads.mediation.MediationBannerAdCallback
import com.google.android.gms.ads.mediation.MediationBannerAdConfiguration
import com.google.android.gms.ads.mediation.MediationConfiguration
import com.google.android.gms.ads.mediation.MediationInterstitialAd
import com.google.android.gms.ads.mediation.MediationInterstitialAdCallback
import com.google.android.gms.ads.mediation.MediationInterstitialAdConfiguration
import com.google.android.gms.ads.mediation.MediationNativeAdCallback
import com.google.android.gms.ads.mediation.MediationNativeAdConfiguration
import com.google.android.gms.ads.mediation.UnifiedNativeAdMapper
import com.ixvinix.pt.adp.TWMMobileAds

class TAmediaGAMCustomEvent : Adapter(), MediationAdapter {

    /**
     * Holds only the latest banner loader. A new request replaces it, so onDestroy reaches only
     * the most recent one.
     */
    private var bannerLoader: TAmediaGAMBannerLoader? = null

    private var nativeLoader: TAmediaGAMNativeLoader? = null

    private var interstitialLoader: TAmediaGAMInterstitialLoader? = null

    override fun getSDKVersionInfo(): VersionInfo {
        // A version such as "4.2.1" splits into three parts and becomes VersionInfo(4, 2, 1).
        val versions = TWMMobileAds.getSDKVersion().split(".")
        if (versions.size == 3) {
            return VersionInfo(versions[0].toInt(), versions[1].toInt(), versions[2].toInt())
        }

        // Any string that does not have exactly three dot-separated parts, such as "4.2", falls
        // back to 1.0.0.
        return VersionInfo(1, 0, 0)
    }

    override fun getVersionInfo(): VersionInfo {
        // The adapter's own version, which is fixed and independent of the SDK version.
        return VersionInfo(1, 1, 0)
    }

    override fun initialize(
        context: Context,
        initializationCompleteCallback: InitializationCompleteCallback,
        configuration: MutableList<MediationConfiguration>
    ) {
        // No SDK setup happens here; success is reported immediately.
        initializationCompleteCallback.onInitializationSucceeded()
    }

    override fun loadBannerAd(
        configuration: MediationBannerAdConfiguration,
        callback: MediationAdLoadCallback<MediationBannerAd, MediationBannerAdCallback>
    ) {
        bannerLoader = TAmediaGAMBannerLoader(configuration, callback)
        bannerLoader!!.loadAd()
    }

    override fun loadInterstitialAd(
        configuration: MediationInterstitialAdConfiguration,
        callback: MediationAdLoadCallback<MediationInterstitialAd, MediationInterstitialAdCallback>
    ) {
        interstitialLoader = TAmediaGAMInterstitialLoader(configuration,callback)
        interstitialLoader!!.loadAd()
    }

    /**
     * The safe calls make this a no-op for any format that was never loaded.
     */
    override fun onDestroy() {
        bannerLoader?.destroy()
        nativeLoader?.destroyAd()
    }

    /**
     * Pause and resume are both no-ops.
     */
    override fun onPause() {}

    override fun onResume() {}

    override fun loadNativeAd(
        configuration: MediationNativeAdConfiguration,
        callback: MediationAdLoadCallback<UnifiedNativeAdMapper, MediationNativeAdCallback>
    ) {
        nativeLoader = TAmediaGAMNativeLoader(configuration, callback)
        nativeLoader!!.loadAd()
    }

    /**
     * Passed to the native mapper. VIDEO leaves the main image size as it is, while BIG_IMAGE and
     * SMALL_IMAGE select the BIG and SMALL TWM image sizes.
     */
    enum class MediaType {
        VIDEO, BIG_IMAGE, SMALL_IMAGE
    }

    companion object {
        /**
         * One shared instance. Its domain is Class.toString of TWMMobileAds, so it carries the
         * "class " prefix before the qualified name.
         */
        val noFillError: AdError = AdError(
            3,
            "No fill",
            TWMMobileAds::class.java.toString()
        )
    }
}
