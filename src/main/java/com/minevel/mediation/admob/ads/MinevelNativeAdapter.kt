/*
 * Bridges an AdMob native mediation request to the Minevel SDK. It creates a MinevelNativeAd from
 * the ids in the request, loads it, then prefetches its cacheable images before passing a mapper
 * to AdMob's success callback. Each request opens an attempt on the adapter's
 * NativeLoadResultGuard, and every load outcome passes through that attempt. AdMob is called only
 * when trySettle returns true. Attempts that can no longer settle destroy their ad only if they
 * are invalidated.
 */
package com.minevel.mediation.admob.ads

import android.content.Context

import com.minevel.ads.Minevel
import com.minevel.ads.MinevelError
import com.minevel.ads.MinevelNativeAd
import com.minevel.ads.common.ImageLoader
import com.minevel.mediation.admob.MinevelAdUnitIdentifier
import com.minevel.mediation.admob.MinevelNativeAdMapper
import com.minevel.mediation.admob.NativeLoadResultGuard
import com.google.android.gms.ads.VideoOptions
import com.google.android.gms.ads.mediation.MediationAdLoadCallback
import com.google.android.gms.ads.mediation.MediationNativeAdCallback
import com.google.android.gms.ads.mediation.MediationNativeAdConfiguration
import com.google.android.gms.ads.mediation.NativeAdMapper

import org.json.JSONException

class MinevelNativeAdapter : MinevelBase() {
    /**
     * Belongs to the adapter instance and outlives single requests; each loadNativeAdMapper call
     * starts a fresh attempt from it.
     */
    private val loadResultGuard = NativeLoadResultGuard()
    override fun loadNativeAdMapper(
        adConfiguration: MediationNativeAdConfiguration,
        loadCallback: MediationAdLoadCallback<NativeAdMapper, MediationNativeAdCallback>,
    ) {
        Minevel.log("[Minevel AdMob Mediation]", "MinevelNativeAdapter.loadNativeAdMapper()")

        val context = adConfiguration.context
        // Taken before any SDK work, so every listener callback below captures this exact attempt
        // rather than a later one.
        val loadAttempt = loadResultGuard.beginLoad()
        val serverParams = adConfiguration.serverParameters
        // The server "parameter" string is parsed once; the inherited getAdUnitId and getZoneId
        // then resolve their values from the mediation extras and this parsed object.
        val serverObj = parseServerString(serverParams.getString("parameter"))
        val extras = adConfiguration.mediationExtras

        val nativeAdOptions = adConfiguration.nativeAdOptions
        val videoOptions: VideoOptions? = nativeAdOptions.videoOptions

        // Native video always starts muted; an explicit unmuted autoplay request is only logged.
        if (videoOptions != null && !videoOptions.startMuted) {
            Minevel.log("[Minevel AdMob Mediation]", "Publisher requested unmuted autoplay; ignoring - native video always starts muted")
        }

        val adUnitId = getAdUnitId(extras, serverObj)
        val zoneId = getZoneId(extras, serverObj)

        // Only the three load outcomes touch the attempt; the shown, impression and click
        // callbacks just log or do nothing. A loaded callback with a null ad is treated as a
        // failure with UNKNOWN_ERROR.
        val minevelNativeAd = MinevelNativeAd(context, MinevelAdUnitIdentifier(adUnitId), object: MinevelNativeAd.EventListener {
            override fun onAdLoaded(ad: MinevelNativeAd?) {
                if (ad == null) {
                    Minevel.log("[Minevel AdMob Mediation]", "MinevelNativeAdapter.onAdLoaded(), but minevelNativeAd is null")
                    finishFailure(loadAttempt, loadCallback, MinevelError.UNKNOWN_ERROR, null)
                    return
                }
                Minevel.log("[Minevel AdMob Mediation]", "MinevelNativeAdapter.onAdLoaded()")
                this@MinevelNativeAdapter.onAdLoaded(context, ad, loadAttempt, loadCallback)
            }

            override fun onAdLoadFail(error: MinevelError?, ad: MinevelNativeAd?) {
                Minevel.log("[Minevel AdMob Mediation]", "MinevelNativeAdapter.onAdLoadFail: " + error)
                finishFailure(loadAttempt, loadCallback, error, ad)
            }

            override fun onAdNoBid(ad: MinevelNativeAd?) {
                Minevel.log("[Minevel AdMob Mediation]", "MinevelNativeAdapter.onAdNoBid()")
                // With noBid set, finishFailure reports buildNoBidAdError and ignores the null
                // error.
                finishFailure(loadAttempt, loadCallback, null, ad, noBid = true)
            }

            override fun onAdShown(ad: MinevelNativeAd?) {
            }

            override fun onImpressionRecorded(ad: MinevelNativeAd?) {
                Minevel.log("[Minevel AdMob Mediation]", "MinevelNativeAdapter.onImpressionRecorded()")
            }

            override fun onImpressionRecordFail(error: MinevelError?, ad: MinevelNativeAd?) {
                Minevel.log("[Minevel AdMob Mediation]", "MinevelNativeAdapter.onImpressionRecorded()")
            }

            override fun onAdClick(ad: MinevelNativeAd?) {
            }

            override fun onAdClickFail(error: MinevelError?, ad: MinevelNativeAd?) {
            }
        })
        // The zone is set before the load call is issued.
        minevelNativeAd.setZoneId(zoneId)
        minevelNativeAd.loadAdWithExternalCache()
    }

    /**
     * Only reads isPending here and does not settle, so the attempt stays open while images
     * download; settling happens in the image callbacks.
     */
    private fun onAdLoaded(
        context: Context,
        minevelNativeAd: MinevelNativeAd,
        loadAttempt: NativeLoadResultGuard.Attempt,
        loadCallback: MediationAdLoadCallback<NativeAdMapper, MediationNativeAdCallback>,
    ) {
        if (!loadAttempt.isPending) {
            if (loadAttempt.isInvalidated) {
                minevelNativeAd.destroy()
            }
            return
        }
        val imageLoader = ImageLoader(context)
        val imageUrls = minevelNativeAd.cacheableImageUrls
        imageLoader.batchLoadImages(imageUrls, object : ImageLoader.OnBatchImageEventListener {
            override fun onBatchImageLoadedAndCached() {
                // Claims the attempt just before handing the ad to AdMob. If another outcome
                // already settled it, nothing is reported, and the ad is destroyed only when the
                // attempt was invalidated.
                if (!loadAttempt.trySettle()) {
                    if (loadAttempt.isInvalidated) {
                        minevelNativeAd.destroy()
                    }
                    return
                }
                // The attempt is already settled at this point, so a JSONException from building
                // the mapper or from onSuccess reports INVALID_JSON directly. Routing it through
                // finishFailure would fail trySettle and report nothing.
                try {
                    val nativeAdMapper = MinevelNativeAdMapper(context, minevelNativeAd)
                    val nativeAdCallback = loadCallback.onSuccess(nativeAdMapper)

                    // Hands the AdMob callback to the mapper so it can report ad events.
                    nativeAdMapper.setNativeAdCallback(nativeAdCallback)
                } catch (e: JSONException) {
                    minevelNativeAd.destroy()
                    loadCallback.onFailure(buildAdError(MinevelError.INVALID_JSON))
                }
            }

            override fun onBatchImageLoadFail() {
                // Any image prefetch failure reaches AdMob as NETWORK_ERROR, and the loaded ad is
                // destroyed.
                finishFailure(loadAttempt, loadCallback, MinevelError.NETWORK_ERROR, minevelNativeAd)
            }
        })
    }

    // Reports the failure only if this attempt settles now; the ad is destroyed either way once it is stale.
    private fun finishFailure(
        loadAttempt: NativeLoadResultGuard.Attempt,
        callback: MediationAdLoadCallback<NativeAdMapper, MediationNativeAdCallback>,
        error: MinevelError?,
        minevelNativeAd: MinevelNativeAd?,
        noBid: Boolean = false,
    ) {
        if (!loadAttempt.trySettle()) {
            if (loadAttempt.isInvalidated && minevelNativeAd != null) {
                minevelNativeAd.destroy()
            }
            return
        }
        // A settled failure never gives AdMob a mapper, so the ad, when present, is destroyed
        // before onFailure is called.
        if (minevelNativeAd != null) {
            minevelNativeAd.destroy()
        }
        callback.onFailure(
            if (noBid) {
                buildNoBidAdError()
            } else {
                buildAdError(error)
            }
        )
    }
}
