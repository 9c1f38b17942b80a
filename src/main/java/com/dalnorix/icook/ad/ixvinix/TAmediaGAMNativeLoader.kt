/*
 * Adapts a native ad from the TWM SDK to the mediation callbacks. loadAd reads a JSON "parameter"
 * server value, keeps its media type and starts a TWMNativeAd request with this object as the
 * listener. The listener methods then report either success with a mapper or no fill. Clicks and
 * impressions go to the callback returned on success.
 */
package com.dalnorix.icook.ad.ixvinix

import com.google.android.gms.ads.mediation.MediationAdLoadCallback
import com.google.android.gms.ads.mediation.MediationNativeAdCallback
import com.google.android.gms.ads.mediation.MediationNativeAdConfiguration
import com.google.android.gms.ads.mediation.UnifiedNativeAdMapper
import com.google.gson.Gson
import com.ixvinix.pt.adp.view.TWMAd
import com.ixvinix.pt.adp.view.TWMAdRequest
import com.ixvinix.pt.adp.view.TWMAdViewListener
import com.ixvinix.pt.adp.view.TWMNativeAd

internal class TAmediaGAMNativeLoader(private val configuration: MediationNativeAdConfiguration, private val loadCallback: MediationAdLoadCallback<UnifiedNativeAdMapper, MediationNativeAdCallback>): TWMAdViewListener {
  // region Property
  private var nativeAd: TWMNativeAd? = null
  /**
   * lateinit: loadAd sets it before the request starts, and onReceiveAd reads it when building the
   * mapper.
   */
  private lateinit var mediaType: TAmediaGAMCustomEvent.MediaType
  /**
   * Stays null until onSuccess returns it, so clicks and impressions before a successful load are
   * not reported.
   */
  private var adCallback: MediationNativeAdCallback? = null
  // endregion

  // region Methods
  fun destroyAd() {
    nativeAd?.destroy()
  }

  fun loadAd() {
    try {
      val bundle = configuration.serverParameters
      val params = bundle.getString("parameter")
      val adjustArgs = Gson().fromJson(params, TAmediaGAMNativeAdParameters::class.java)
      mediaType = adjustArgs.mediaType
      nativeAd = TWMNativeAd(configuration.context, adjustArgs.placement).apply {
        setAdListener(this@TAmediaGAMNativeLoader)
        loadAd(TWMAdRequest())
      }
    } catch (e: Exception) {
      e.printStackTrace()
      // Any exception while reading the server parameters or starting the request ends the load
      // as no fill.
      loadCallback.onFailure(TAmediaGAMCustomEvent.noFillError)
    }
  }
  // endregion

  // region TWMAdViewListener
  override fun onLeaveApplication(ad: TWMAd) {
    adCallback?.reportAdClicked()
    adCallback?.onAdLeftApplication()
  }

  override fun onDismissScreen(ad: TWMAd) {
  }

  override fun onReceiveAd(ad: TWMAd) {
    // Any ad that is not a TWMNativeAd counts as no fill.
    when (ad) {
      is TWMNativeAd -> {
        val mapper = TAmediaGAMNativeAdMapper(ad, mediaType)
        adCallback = loadCallback.onSuccess(mapper)
      }
      else -> loadCallback.onFailure(TAmediaGAMCustomEvent.noFillError)
    }
  }

  override fun onPresentScreen(ad: TWMAd) {
    adCallback?.reportAdImpression()
  }

  /**
   * The error code is ignored, and every failure is reported as no fill.
   */
  override fun onFailedToReceiveAd(ad: TWMAd, errorCode: TWMAdRequest.ErrorCode) {
    loadCallback.onFailure(TAmediaGAMCustomEvent.noFillError)
  }
  // endregion
}
