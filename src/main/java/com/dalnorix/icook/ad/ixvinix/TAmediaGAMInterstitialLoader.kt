/*
 * Loads a TWMInterstitialAd for one mediation interstitial request and relays its events. loadAd
 * fails fast with noFillError when the "parameter" server value is null or blank. Otherwise it
 * creates the ad, attaches a listener and starts the request. onReceiveAd passes this object to
 * onSuccess and stores the returned callback, which the other listener methods and showAd use.
 * showAd must follow a successful load, because both lateinit fields are set only on that path.
 */
package com.dalnorix.icook.ad.ixvinix

import android.app.Activity
import android.content.Context
import com.google.android.gms.ads.mediation.MediationAdLoadCallback
import com.google.android.gms.ads.mediation.MediationInterstitialAd
import com.google.android.gms.ads.mediation.MediationInterstitialAdCallback
import com.google.android.gms.ads.mediation.MediationInterstitialAdConfiguration
import com.ixvinix.pt.adp.view.TWMAd
import com.ixvinix.pt.adp.view.TWMAdRequest
import com.ixvinix.pt.adp.view.TWMAdViewListener
import com.ixvinix.pt.adp.view.TWMInterstitialAd

class TAmediaGAMInterstitialLoader(
    private val adConfiguration: MediationInterstitialAdConfiguration,
    private val adLoadCallback: MediationAdLoadCallback<MediationInterstitialAd, MediationInterstitialAdCallback>
) : MediationInterstitialAd {
    /**
     * Set in loadAd only when the parameter is usable.
     */
    private lateinit var interstitialAd: TWMInterstitialAd
    /**
     * Assigned in onReceiveAd; open, close, click and impression reports all go through it.
     */
    private lateinit var mediationInterstitialAdCallback: MediationInterstitialAdCallback

    fun loadAd() {
        val context = adConfiguration.context
        val parameter = adConfiguration.serverParameters.getString("parameter")

        // Both "" and "   " end here; no ad object is created and failure is reported
        // synchronously.
        if (parameter.isNullOrBlank()) {
            adLoadCallback.onFailure(TAmediaGAMCustomEvent.noFillError)
            return
        }

        // The context must be an Activity for this cast.
        interstitialAd = TWMInterstitialAd(context as Activity, parameter)
        interstitialAd.setAdListener(object : TWMAdViewListener {
            override fun onPresentScreen(ad: TWMAd) {
                mediationInterstitialAdCallback.onAdOpened()
            }

            override fun onDismissScreen(ad: TWMAd) {
                mediationInterstitialAdCallback.onAdClosed()
            }

            override fun onFailedToReceiveAd(ad: TWMAd, errorCode: TWMAdRequest.ErrorCode) {
                adLoadCallback.onFailure(TAmediaGAMCustomEvent.noFillError)
            }

            override fun onLeaveApplication(ad: TWMAd) {
                // The click is reported before the leave-application event.
                mediationInterstitialAdCallback.reportAdClicked()
                mediationInterstitialAdCallback.onAdLeftApplication()
            }

            override fun onReceiveAd(ad: TWMAd) {
                mediationInterstitialAdCallback =
                    adLoadCallback.onSuccess(this@TAmediaGAMInterstitialLoader)
            }
        })
        interstitialAd.loadAd(TWMAdRequest())
    }

    override fun showAd(context: Context) {
        // The impression is reported right after show is called, not from an SDK event; the
        // context argument is unused.
        interstitialAd.show()
        mediationInterstitialAdCallback.reportAdImpression()
    }

}
