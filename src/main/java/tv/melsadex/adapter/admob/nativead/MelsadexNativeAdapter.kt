/*
 * Bridges AdMob's native mediation requests to the Melsadex SDK. loadNativeAd stores the AdMob
 * callback, reads the placement id, builds the mediation settings and requests an ad with this
 * adapter as the listener. A received ad is handed to a new MelsadexNativeAdMapper, which calls
 * back into onMappingSuccess or onMappingFailed. Those methods, together with the SDK error
 * callbacks, finish the request through the stored AdMob callback.
 */
package tv.melsadex.adapter.admob.nativead

import android.content.Context
import com.google.android.gms.ads.AdError
import com.google.android.gms.ads.mediation.MediationAdLoadCallback
import com.google.android.gms.ads.mediation.MediationNativeAdCallback
import com.google.android.gms.ads.mediation.MediationNativeAdConfiguration
import com.google.android.gms.ads.mediation.UnifiedNativeAdMapper
import com.google.android.gms.ads.nativead.NativeAdOptions
import tv.melsadex.adapter.admob.MelsadexAdMobErrorMapper
import tv.melsadex.adapter.admob.MelsadexContextAdapter
import tv.melsadex.sdk.AdOpportunityTrackerView
import tv.melsadex.sdk.NativeAd
import tv.melsadex.sdk.NativeAdListener
import tv.melsadex.sdk.MelsadexMediationSettings
import tv.melsadex.sdk.MelsadexSDK
import tv.melsadex.sdk.mediation.MelsadexAdapterListener

/**
 * Melsadex Admob's Native ads adapter.
 */
open class MelsadexNativeAdapter : MelsadexContextAdapter(), NativeAdListener,
    MelsadexNativeAdMapper.NativeAdMapperListener {
    /**
     * Both lateinit fields are set in loadNativeAd, and onAdReceived reads them, so a Melsadex
     * callback must never arrive before loading starts.
     */
    private lateinit var nativeAdOptions: NativeAdOptions
    /**
     * Stays null until loadNativeAd runs, so any result arriving earlier is dropped by the safe
     * calls.
     */
    private var mediationAdLoadCallback: MediationAdLoadCallback<UnifiedNativeAdMapper, MediationNativeAdCallback>? = null
    private var nativeAd: NativeAd? = null
    private var publisherListener: MelsadexAdapterListener? = null
    /**
     * Holds the callback that AdMob returns from onSuccess.
     */
    private var nativeAdListener: MediationNativeAdCallback? = null
    private var trackerView: AdOpportunityTrackerView? = null
    private lateinit var context: Context

    companion object {
        const val TAG = "MelsadexNativeAdapter"
    }

    override fun adOpportunityTrackerView(trackerView: AdOpportunityTrackerView) {
        this.trackerView = trackerView
        // The tracker view is kept and also forwarded to the publisher listener, if one was found
        // for the key.
        publisherListener?.adOpportunityTrackerView(trackerView)
    }

    override fun loadNativeAd(
        mediationConfiguration: MediationNativeAdConfiguration,
        callback: MediationAdLoadCallback<UnifiedNativeAdMapper, MediationNativeAdCallback>
    ) {
        this.mediationAdLoadCallback = callback

        val contextFromAdmob = mediationConfiguration.context
        context = contextFromAdmob
        nativeAdOptions = mediationConfiguration.nativeAdOptions

        val placementId: Int = try {
            // A missing key makes the assertion throw, and a value like "abc" fails toInt; both
            // land in the catch, while "42" gives placement 42.
            mediationConfiguration.serverParameters.getString("parameter")!!.toInt()
        } catch (exception: Exception) {
            callback.onFailure(AdError(1, "PID is null. aborted.", TAG))
            // Returning here means no SDK request is made, and no Melsadex callback can follow.
            return
        }

        val mediationExtras = mediationConfiguration.mediationExtras
        val mediationSettings = MelsadexMediationSettings.fromBundle(mediationExtras)
        addingContextInfos(mediationSettings)

        val key = mediationSettings.adRequestSettings.listenerKey
        publisherListener = setupPublisherListenerIfAvailable(key)

        val placement = MelsadexSDK.createNativePlacement(
            contextFromAdmob,
            placementId,
            mediationSettings.adPlacementSettings
        )

        placement.requestAd(mediationSettings.adRequestSettings, this)
    }

    override fun onAdReceived(nativeAd: NativeAd) {
        this.nativeAd = nativeAd
        // The instance is not stored; the mapper passes itself back through onMappingSuccess, and
        // that is how AdMob receives it.
        MelsadexNativeAdMapper(context, nativeAd, nativeAdOptions, this)
    }

    override fun onAdError(code: Int, description: String) {
        // The Melsadex code is ignored; the AdMob error code is derived from the description alone.
        mediationAdLoadCallback?.onFailure(AdError(MelsadexAdMobErrorMapper.a(description), description, TAG))
    }

    /**
     * Both are left empty, so these callbacks send nothing to AdMob.
     */
    override fun onAdImpression() {}
    override fun onAdClicked() {}

    override fun onMappingSuccess(adMapper: MelsadexNativeAdMapper) {
        nativeAdListener = mediationAdLoadCallback?.onSuccess(adMapper)
    }

    override fun onMappingFailed(message: String?) {
        message?.let {
            mediationAdLoadCallback?.onFailure(AdError(MelsadexAdMobErrorMapper.a(it), it, TAG))
        } ?: mediationAdLoadCallback?.onFailure(AdError(MelsadexAdMobErrorMapper.a("Mapping failed"), "Mapping failed", TAG))
    }

    override fun onFailToReceiveAd(failReason: String) {
        // Handled like onAdError, with the failure reason serving as both the code source and the
        // message.
        mediationAdLoadCallback?.onFailure(AdError(MelsadexAdMobErrorMapper.a(failReason), failReason, TAG))
    }

}
