package com.dalnorix.icook.ad.velvozo

import android.view.View
import com.velvozo.ad.AdView
import com.velvozo.ad.Listener.AdViewListener
import com.google.android.gms.ads.AdError
import com.google.android.gms.ads.mediation.MediationAdLoadCallback
import com.google.android.gms.ads.mediation.MediationBannerAd
import com.google.android.gms.ads.mediation.MediationBannerAdCallback
import com.google.android.gms.ads.mediation.MediationBannerAdConfiguration
import timber.log.Timber

/**
 * Links VelvoZo AdView events to the mediation callbacks; it is both the SDK listener and the
 * MediationBannerAd handed back on success.
 */
internal class CFBannerLoader(val configuration: MediationBannerAdConfiguration,
                              val loadCallback: MediationAdLoadCallback<MediationBannerAd, MediationBannerAdCallback>)
    : AdViewListener, MediationBannerAd {

    var adView: AdView? = null
    private var adCallback: MediationBannerAdCallback? = null

    // Banner loaded successfully
    override fun onSuccessToLoad() {
        Timber.d("VelvoZo Banner Ad Load Success")
        // adCallback stays null until success, so clicks before then report nothing.
        adCallback = loadCallback.onSuccess(this)
        adView?.show()
    }

    // Banner failed to load
    override fun onFailToLoad() {
        Timber.d("VelvoZo Banner Ad Load Fail")
        val velvozoError = AdError(2,
                "Velvozo ad load failed",
                ERROR_DOMAIN)
        // Failures always use code 2 in the VelvoZo error domain.
        loadCallback.onFailure(velvozoError)
    }

    // Banner was clicked
    override fun onClickAd() {
        Timber.d("VelvoZo Banner Ad On Click")
        adCallback?.reportAdClicked()
        adCallback?.onAdOpened()
        adCallback?.onAdClosed()
    }

    override fun getView(): View {
        // Before a view exists, a fresh AdView is returned, so callers never get null.
        return adView ?: AdView(configuration.context)
    }

    companion object {
        private val ERROR_DOMAIN = "com.velvozo.ad"
    }
}
