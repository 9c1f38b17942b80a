/*
 * Drives one full-screen interstitial ad. load() builds a controller, requests an ad, and routes
 * listener events to the caller's load callback and, once it is set, to fullScreenCallback. When
 * an ad arrives, a fresh web view is loaded with the ad content and placed inside an inflated
 * container that has a close button. showAd() then starts the ad activity at most once. Closing
 * through the button or destroy() finishes that activity and reports the dismissal.
 */
package pelvarix

import android.content.Context
import android.content.Intent
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.ViewParent
import android.widget.RelativeLayout
import com.evrerio.ads.R
import com.evrerio.ads.VponAdActivity
import com.evrerio.ads.VponAdListener
import com.evrerio.ads.VponAdRequest
import com.evrerio.ads.VponFullScreenContentCallback
import com.evrerio.ads.VponInterstitialAd
import com.evrerio.ads.VponInterstitialAdLoadCallback
import com.evrerio.pojo.VponObstructView

internal class InterstitialController(context: Context, licenseKey: String?)
    : AbsAdnController(context, licenseKey) {
    override val adType: String
        get() = "mi"

    /**
     * Set by the caller after loading. LoadListener forwards show, click, impression and dismiss
     * events to it, and showAd reports failures to it, so events fired while it is null are
     * dropped.
     */
    var fullScreenCallback: VponFullScreenContentCallback? = null

    /**
     * If building the web view throws, the controller is marked disabled, which makes requestAd
     * return right after the base request.
     */
    init {
        MainThread.runOnMainThread {
            try {
                webView = VponWebView(this)
            } catch (e: Exception) {
                warn("VponInterstitialController", "webView construct fail")
                this.adDisabled = true
            }
        }

        setViewabilityListener(webView as AdViewabilityListener?)
    }

    override val placementType: String
        get() = "mraid.PLACEMENT_TYPE.INTERSTITIAL"

    override fun requestAd(vponRequestParams: VponRequestParams, callback: AdCallback<AdData>) {
        super.requestAd(vponRequestParams, callback)

        // A disabled controller keeps its current renderer; otherwise any renderer from an earlier
        // ad is cleared.
        if (adDisabled) {
            return
        }

        renderer = null
    }

    override fun onAdReceived(vponAdData: AdData) {
        super.onAdReceived(vponAdData)

        // The container is built and attached before the new web view exists, so the web view is
        // added into it below.
        val containerView = createContainerView()
        attachAdView(containerView)

        // Each received ad gets a new web view after the state reset, and the viewability listener
        // is pointed at that new view.
        resetState()
        webView = VponWebView(this)
        setViewabilityListener(webView as AdViewabilityListener?)

        // load ad html content after webview setup completed
        webView?.run {
            loadBannerUrl(this, vponAdData)

            val viewParent: ViewParent? = parent
            info("VponInterstitialController", "viewParent instanceOf ViewGroup ? " + (viewParent is ViewGroup))

            // An Android view may have only one parent, so the web view is detached from any
            // earlier parent first; otherwise addView would throw.
            if (viewParent is ViewGroup) {
                viewParent.removeView(this)
            }
            // Index 0 makes the web view the first child of the container, so it is drawn beneath
            // views such as the close button.
            containerView.addView(this, 0)
        }

        // A new exposure tracker is made for each ad from the current ad view and obstruction
        // views, before the ad is marked ready.
        exposureTracker = ViewSession(adView, obstructViews, licenseKey)
        setReady(true)
    }

    override fun onViewVisible() {
        super.onViewVisible()

        info("VPON-AD-LIFECYCLE", "###onAdOpened invoked!!")
        // Listener calls are made under lock, the same guard destroy uses for onAdClosed. Through
        // LoadListener this call becomes onAdShowedFullScreenContent.
        synchronized(lock) {
            adListener?.onAdOpened()
        }
    }

    // Called when the ad view closed
    override fun destroy() {
        // The ad activity is finished first. Then the listener hears onAdClosed, which is
        // forwarded as onAdDismissedFullScreenContent, before the base teardown runs.
        activity?.finish()

        synchronized(lock) {
            adListener?.run {
                info("VPON-AD-LIFECYCLE", "###onAdClosed invoked!!")
                onAdClosed()
            }
        }

        super.destroy()
    }

    private fun createContainerView(): ViewGroup {
        // 包裹 ad content 的容器 view
        return (LayoutInflater.from(context).inflate(R.layout.vpon_interstitial_ad_container, null, false) as RelativeLayout
                ).also { containerView ->
            // 設定關閉廣告按鈕
            val closeButton = containerView.findViewById<View>(R.id.vpon_interstitial_default_close_btn)
            // The default close button ends the ad through destroy, the same path as any other
            // close.
            closeButton.setOnClickListener {
                info("VponInterstitialController", "close clicked!!")
                destroy()
            }
        }
    }

    fun showAd() {
        // check if the interstitial ad was once fired
        info("VponInterstitialController", "showInterstitialAd invoked!!")

        // Showing is disabled as soon as this check passes, so a second showAd reports error code
        // 1 and returns. A missing ad reports code 0.
        if (canShowAgain()) {
            setEnabled(false)
        } else {
            fullScreenCallback?.onAdFailedToShowFullScreenContent(1)
            warn("VponInterstitialController", "InterstitialAd had been fired only once")
            return
        }

        val data = vponAdData ?: run {
            fullScreenCallback?.onAdFailedToShowFullScreenContent(0)
            warn("VponInterstitialController", "showInterstitialAd invoked, but ad data null")
            return
        }

        // Image loading in the web view is unblocked on the main thread before the ad activity
        // opens.
        MainThread.runOnMainThread {
            webView?.setBlockLoadImage(false)
        }

        getViewabilityListener()?.onExposed()
        // Exposure is signalled first, then display is set up for this ad id, then the activity is
        // started. The AD_SHOW event is reported last.
        setupDisplay(data.adId, this)
        dispatchAdActivity(data)

        onAdEvent(EventType.AD_SHOW)
    }

    private fun dispatchAdActivity(data: AdData) {
        val intent = Intent()
        // The flags end up as NO_ANIMATION or NEW_TASK. NEW_TASK lets startActivity work from a
        // context that is not an Activity. The ad id travels as an extra, and a null context
        // throws here.
        intent.flags = Intent.FLAG_ACTIVITY_NO_ANIMATION
        intent.flags = intent.flags or Intent.FLAG_ACTIVITY_NEW_TASK
        intent.putExtra("k3y_vp0n_controller_", data.adId)
        intent.setClass(context!!, VponAdActivity::class.java)
        context!!.startActivity(intent)
    }

    /**
     * Exposure listener bound to this controller instance; onAdReceived makes one for each ad and
     * stores it in exposureTracker.
     */
    internal inner class ViewSession(
        adView: View?,
        friendlyObstructionViews: List<VponObstructView>?,
        licenseKey: String?
    ) : AdExposureListener(adView, friendlyObstructionViews, licenseKey)

    companion object {

        /**
         * Each load makes a new controller and ad wrapper. The listener is installed before the
         * request is made.
         */
        fun load(context: Context, licenseKey: String, adRequest: VponAdRequest, adLoadCallback: VponInterstitialAdLoadCallback) {
            val controller = InterstitialController(context, licenseKey)
            val interstitialAd = VponInterstitialAd(controller)

            controller.setAdListener(LoadListener(adLoadCallback, interstitialAd, controller))
            controller.requestAd(adRequest.requestParams, AdLoadCallback(controller))
        }

        /**
         * Bridges controller listener events. Load success and failure go to adLoadCallback, while
         * opened, clicked, impression and closed events go to the controller's fullScreenCallback.
         */
        class LoadListener(
            private val adLoadCallback: VponInterstitialAdLoadCallback,
            private val ad: VponInterstitialAd,
            private val controller: InterstitialController
        ) : VponAdListener() {
            override fun onAdFailedToLoad(errorCode: Int) {
                super.onAdFailedToLoad(errorCode)
                val errorCode = mapErrorCode(errorCode)
                adLoadCallback.onAdFailedToLoad(errorCode)
            }

            override fun onAdClicked() {
                super.onAdClicked()
                controller.fullScreenCallback?.onAdClicked()
            }

            override fun onAdClosed() {
                super.onAdClosed()
                controller.fullScreenCallback?.onAdDismissedFullScreenContent()
            }

            override fun onAdLoaded() {
                super.onAdLoaded()
                adLoadCallback.onAdLoaded(ad)
            }

            override fun onAdOpened() {
                super.onAdOpened()
                controller.fullScreenCallback?.onAdShowedFullScreenContent()
            }

            override fun onAdImpression() {
                super.onAdImpression()
                controller.fullScreenCallback?.onAdImpression()
            }

            /**
             * Maps raw codes to VponErrorCode. For example, 3 becomes NO_FILL and 99 becomes
             * EXCEED_ENDURANCE, while any other code, such as 5, is treated as NETWORK_ERROR.
             */
            private fun mapErrorCode(errorCode: Int) : VponAdRequest.VponErrorCode {
                return when (errorCode) {
                    99   -> VponAdRequest.VponErrorCode.EXCEED_ENDURANCE
                    0    -> VponAdRequest.VponErrorCode.INTERNAL_ERROR
                    1    -> VponAdRequest.VponErrorCode.INVALID_REQUEST
                    2    -> VponAdRequest.VponErrorCode.NETWORK_ERROR
                    3    -> VponAdRequest.VponErrorCode.NO_FILL
                    else -> VponAdRequest.VponErrorCode.NETWORK_ERROR
                }
            }
        }

    }

}
