/*
 * Adapts Google Mobile Ads mediation requests for banner and native ads to the VelvoZo SDK.
 * Initialization reports success at once. Each load call wraps the mediation callback in a loader
 * object and reads the ad unit id from the "parameter" server value. When that value is missing or
 * empty, the load fails with code 101. Banners create a VelvoZo AdView at a fixed size and
 * register the CFBannerLoader as its listener, while native requests create a CFNativeAd linked
 * both ways to a CFNativeLoader and request it by the same id.
 */
package com.dalnorix.icook.ad.velvozo

import android.content.Context
import android.text.TextUtils
import android.util.DisplayMetrics
import android.view.WindowManager
import com.velvozo.ad.AdView
import com.velvozo.ad.CFNativeAd
import com.google.android.gms.ads.AdError
import com.google.android.gms.ads.AdSize
import com.google.android.gms.ads.VersionInfo
import com.google.android.gms.ads.mediation.Adapter
import com.google.android.gms.ads.mediation.InitializationCompleteCallback
import com.google.android.gms.ads.mediation.MediationAdLoadCallback
import com.google.android.gms.ads.mediation.MediationBannerAd
import com.google.android.gms.ads.mediation.MediationBannerAdCallback
import com.google.android.gms.ads.mediation.MediationBannerAdConfiguration
import com.google.android.gms.ads.mediation.MediationConfiguration
import com.google.android.gms.ads.mediation.MediationNativeAdCallback
import com.google.android.gms.ads.mediation.MediationNativeAdConfiguration
import com.google.android.gms.ads.mediation.UnifiedNativeAdMapper
import timber.log.Timber

/**
 * Mediation adapter that passes Google Mobile Ads banner and native requests to VelvoZo.
 */
class CFAdapter : Adapter() {

    /**
     * Neither the context nor the configuration list is read, and success is reported
     * synchronously before this method returns.
     */
    override fun initialize(contet: Context,
                            callback: InitializationCompleteCallback,
                            configurationList: List<MediationConfiguration>) {
        // Complete and success immediately
        callback.onInitializationSucceeded()
    }

    /**
     * Reports the VelvoZo SDK version as the fixed triple 3.10.0 rather than asking the SDK for
     * it.
     */
    override fun getSDKVersionInfo(): VersionInfo {
        return VersionInfo(3, 10, 0)
    }

    /**
     * Adapter version, fixed at 1.0.0, separate from the SDK version above.
     */
    override fun getVersionInfo(): VersionInfo {
        return VersionInfo(1, 0, 0)
    }


    /**
     * Load CF banner ad
     */
    override fun loadBannerAd(configuration: MediationBannerAdConfiguration,
                              callback: MediationAdLoadCallback<MediationBannerAd, MediationBannerAdCallback>) {
        Timber.d("banner ad configuration parameters = ${configuration.serverParameters}")
        // The loader is built before the id check so that a failure can be reported through its
        // loadCallback, which is the callback passed in here.
        val loader = CFBannerLoader(configuration, callback)
        loadBanner(configuration, loader)
    }

    private fun loadBanner(mediationConfiguration: MediationBannerAdConfiguration, loader: CFBannerLoader) {
        Timber.d("Begin loading CF banner ad.")
        val adUnitId = mediationConfiguration.serverParameters.getString("parameter")
        if (TextUtils.isEmpty(adUnitId)) {
            // TextUtils.isEmpty is true for both a null and a zero-length value, so a missing key
            // and an empty value both end here with code 101, and no AdView is created.
            loader.loadCallback.onFailure(AdError(101, "Ad unit id is empty", "com.dalnorix.icook.ad.velvozo"))
            return
        }
        Timber.d("Received server parameter.")
        val context = mediationConfiguration.context
        // The AdView is stored on the loader so that CFBannerLoader.getView can return it when the
        // mediation side asks for the banner view.
        loader.adView = AdView(context)

        val cfAdSize: com.velvozo.ad.AdSize

        val adSize = mediationConfiguration.adSize
        // Medium rectangle and leaderboard get their own VelvoZo sizes; every other requested
        // size, custom ones included, falls back to a single default.
        if (adSize == AdSize.MEDIUM_RECTANGLE) {
            cfAdSize = com.velvozo.ad.AdSize.MEDIUM_RECTANGLE
        } else if (adSize == AdSize.LEADERBOARD) {
            cfAdSize = com.velvozo.ad.AdSize.LEADERBOARD
        } else {
            cfAdSize = com.velvozo.ad.AdSize.BANNER
        }

        loader.adView?.let { adView ->
            adView.zoneId = adUnitId!!.toInt()
            // Setting min and max to the same value pins the view to the chosen size, so for a
            // leaderboard request both width bounds get the VelvoZo leaderboard width.
            adView.minWidth = cfAdSize.width
            adView.maxWidth = cfAdSize.width
            adView.minHeight = cfAdSize.height
            adView.maxHeight = cfAdSize.height
            val metrics = DisplayMetrics()
            (adView.context.getSystemService(Context.WINDOW_SERVICE) as WindowManager).defaultDisplay.getMetrics(metrics)
            adView.loadAd()
        }
        // From here on the AdView's load and click events go to CFBannerLoader, which turns them
        // into onSuccess or onFailure on the mediation callback.
        loader.adView?.setOnAdViewLoaded(loader)
    }

    /**
     * Load CF native ad
     */
    override fun loadNativeAd(configuration: MediationNativeAdConfiguration,
                              callback: MediationAdLoadCallback<UnifiedNativeAdMapper, MediationNativeAdCallback>) {
        Timber.d("native ad configuration parameters = ${configuration.serverParameters}")
        // As with banners, the loader wraps the callback so that the id check below can fail
        // through it.
        val loader = CFNativeLoader(configuration, callback)
        loadNative(configuration, loader)
    }

    private fun loadNative(mediationConfiguration: MediationNativeAdConfiguration,
                           loader: CFNativeLoader) {
        Timber.d("Begin loading native ad.")
        // This is the same "parameter" lookup as in loadBanner, but the native id is passed on as
        // a string instead of being parsed into an integer zone id.
        val adUnitId = mediationConfiguration.serverParameters.getString("parameter")
        if (TextUtils.isEmpty(adUnitId)) {
            loader.loadCallback.onFailure(AdError(101, "Ad unit id is empty", "com.dalnorix.icook.ad.velvozo"))
            return
        }
        Timber.d("Received server parameter.")

        val context = mediationConfiguration.context
        // The native ad is stored on the loader before requestAd runs, so the loader holds it
        // whatever the fetch outcome.
        CFNativeAd(context, adUnitId!!).run {
            // The two-way link lets the VelvoZo ad reach this loader and its callback, and lets
            // the loader reach the ad.
            this.loader = loader
            loader.nativeAd = this
            Timber.d("Start fetching native ad.")
            requestAd(adUnitId)
        }
    }
}
