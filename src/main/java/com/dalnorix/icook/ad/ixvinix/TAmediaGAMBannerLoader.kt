/*
 * Bridges one Google Mobile Ads mediation banner request to a TWMAdView. loadAd reads the
 * "parameter" server value and the requested size, builds the view, attaches a listener and starts
 * the request. The listener reports the result through adLoadCallback. On success it keeps the
 * banner callback that onSuccess returns and uses it to report the impression and later clicks.
 * adView is lateinit and set only in loadAd, so loadAd must run before getView or destroy.
 */
package com.dalnorix.icook.ad.ixvinix

import android.app.Activity
import android.view.View
import com.google.android.gms.ads.AdSize
import com.google.android.gms.ads.mediation.MediationAdLoadCallback
import com.google.android.gms.ads.mediation.MediationBannerAd
import com.google.android.gms.ads.mediation.MediationBannerAdCallback
import com.google.android.gms.ads.mediation.MediationBannerAdConfiguration
import com.ixvinix.pt.adp.view.TWMAd
import com.ixvinix.pt.adp.view.TWMAdRequest
import com.ixvinix.pt.adp.view.TWMAdSize
import com.ixvinix.pt.adp.view.TWMAdView
import com.ixvinix.pt.adp.view.TWMAdViewListener
import timber.log.Timber

class TAmediaGAMBannerLoader(
    private val adConfiguration: MediationBannerAdConfiguration,
    private val adLoadCallback: MediationAdLoadCallback<MediationBannerAd, MediationBannerAdCallback>
) : MediationBannerAd {
    /**
     * Created in loadAd; getView returns this same instance and destroy releases it.
     */
    private lateinit var adView: TWMAdView
    /**
     * Assigned only in onReceiveAd, from the value onSuccess returns.
     */
    private lateinit var mediationBannerAdCallback: MediationBannerAdCallback

    fun destroy() {
        adView.destroy()
    }

    fun loadAd() {
        val context = adConfiguration.context
        val parameter = adConfiguration.serverParameters.getString("parameter")

        val size = adConfiguration.adSize
        // Only BANNER and MEDIUM_RECTANGLE map to distinct TWM sizes. Any other requested size,
        // such as AdSize.LEADERBOARD, falls to the else branch and is served as TWMAdSize.BANNER.
        val ixviNixAdSize = when (size) {
            AdSize.BANNER -> TWMAdSize.BANNER
            AdSize.MEDIUM_RECTANGLE -> TWMAdSize.BANNER_300X250
            else -> TWMAdSize.BANNER
        }

        // The configuration's context is expected to be an Activity; the nullable cast lets null
        // through unchanged.
        adView = TWMAdView(context as Activity?, ixviNixAdSize, parameter)
        adView.adListener = object : TWMAdViewListener {
            override fun onPresentScreen(ad: TWMAd) {
                Timber.d("onPresentScreen")
            }

            override fun onDismissScreen(ad: TWMAd) {
                Timber.d("onDismissScreen")
            }

            override fun onFailedToReceiveAd(ad: TWMAd, errorCode: TWMAdRequest.ErrorCode) {
                // Every TWM error code is collapsed into the one shared noFillError.
                adLoadCallback.onFailure(TAmediaGAMCustomEvent.noFillError)
            }

            override fun onLeaveApplication(ad: TWMAd) {
                mediationBannerAdCallback.onAdLeftApplication()
                mediationBannerAdCallback.reportAdClicked()
            }

            override fun onReceiveAd(ad: TWMAd) {
                // onSuccess hands back the callback for later events. The impression is reported
                // at once, at load time rather than when the view is shown.
                mediationBannerAdCallback =
                    adLoadCallback.onSuccess(this@TAmediaGAMBannerLoader)
                mediationBannerAdCallback.reportAdImpression()
            }
        }
        // Results arrive only through the listener set above.
        adView.loadAd(TWMAdRequest())
    }

    override fun getView(): View {
        return adView
    }
}
