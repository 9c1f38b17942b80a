/*
 * Adapts a Minevel native ad to AdMob's native ad API. The constructor copies the text, icon,
 * image and video assets into the mapper and picks a browser mode. trackViews binds click
 * listeners through NativeClickViewBinder, which routes them to handleOwnedClick or
 * handlePrivacyClick, and ad clicks then run through NativeClickDispatcher. setNativeAdCallback
 * must be called for clicks and video events to reach AdMob, because every report reads that field
 * when the event happens and does nothing while it is null. ImpressionDispatchGuard lets
 * impression tracking fire only once, and destroy unbinds the listeners before it releases the ad.
 */
package com.minevel.mediation.admob

import android.content.Context
import android.graphics.Bitmap
import android.graphics.drawable.BitmapDrawable
import android.graphics.drawable.Drawable
import android.net.Uri
import android.view.View
import com.minevel.ads.Minevel
import com.minevel.ads.MinevelNativeAd
import com.minevel.ads.MinevelNativeVideoAd
import com.minevel.ads.common.BrowserUtil
import com.google.android.gms.ads.mediation.MediationNativeAdCallback
import com.google.android.gms.ads.mediation.NativeAdMapper
import com.google.android.gms.ads.nativead.NativeAd
import org.json.JSONException

/**
 * Maps an Minevel native ad onto AdMob's native assets. Construction throws JSONException if an
 * asset getter does, so no partly built mapper escapes.
 */
internal class MinevelNativeAdMapper @Throws(JSONException::class) constructor(
    private val context: Context,
    nativeAd: MinevelNativeAd
) : NativeAdMapper() {
    private val nativeAd = nativeAd
    private val browserUtil = BrowserUtil(context)
    private val impressionDispatchGuard = ImpressionDispatchGuard()
    /**
     * The steps run in the order recordSignal, dispatchTrackers, reportClick, openLandingPage. The
     * reportClick lambda reads nativeAdCallback only when a click happens, so it can refer to the
     * field declared below, and clicks before setNativeAdCallback are not reported.
     */
    private val clickDispatcher = NativeClickDispatcher(
        recordSignal = nativeAd::recordMediationClickSignal,
        dispatchTrackers = nativeAd::makeClickTrackingRequest,
        reportClick = { nativeAdCallback?.reportAdClicked() },
        openLandingPage = browserUtil::tryToOpenUrl
    )
    private val clickViewBinder = NativeClickViewBinder(
        onAdClick = ::handleOwnedClick,
        onPrivacyClick = ::handlePrivacyClick
    )

    /**
     * Null until setNativeAdCallback is called and again after destroy.
     */
    private var nativeAdCallback: MediationNativeAdCallback? = null
    /**
     * Set only when the ad has video content; handleOwnedClick compares it by identity and the
     * binder gives it no listener.
     */
    private var videoMediaView: View? = null
    /**
     * Replaced on each trackViews call and cleared on untrackView.
     */
    private var advertiserView: View? = null

    /**
     * Each getDrawable reads the bitmap from Minevel's shared cache by URI. Scale is fixed at 1.0.
     */
    inner class NativeImage(private val uri: String) : NativeAd.Image() {
        override fun getDrawable(): Drawable {
            val bitmap: Bitmap = Minevel.getBitmapCache().getBitmap(uri)
            return BitmapDrawable(context.resources, bitmap)
        }

        override fun getScale(): Double {
            return 1.0
        }

        override fun getUri(): Uri = Uri.parse(uri)
    }

    init {
        // assets
        advertiser = MinevelAdapterConfiguration.getAdvertiserName()
        headline = nativeAd.title
        body = nativeAd.text
        callToAction = nativeAd.callToActionText
        icon = NativeImage(nativeAd.iconImageUrl)

        // hasVideoContent
        val videoAd = nativeAd.videoAd
        // Both checks must pass; an ad that reports video content but has no videoAd falls back to
        // the image branch.
        if (nativeAd.hasVideoContent() && videoAd != null) {
            hasVideoContent = true
            videoMediaView = videoAd.createMediaView(context)
            mediaView = videoMediaView
            mediaContentAspectRatio = videoAd.aspectRatio
            // With video, images holds only the privacy icon; without video, the privacy icon
            // comes first and the main image second.
            images = listOf(NativeImage(nativeAd.privacyInformationIconImageUrl))
            // Video clicks go straight to the AdMob callback and skip NativeClickDispatcher's
            // signal, tracker and landing page steps.
            videoAd.addClickListener {
                nativeAdCallback?.reportAdClicked()
            }
        } else {
            hasVideoContent = false
            images = listOf<NativeAd.Image>(
                NativeImage(nativeAd.privacyInformationIconImageUrl),
                NativeImage(nativeAd.mainImageUrl)
            )
        }

        // browser
        if (Minevel.getBrowserAgent() == Minevel.BrowserAgent.NATIVE) {
            browserUtil.disableInternalBrowser()
        } else {
            browserUtil.enableInternalBrowser()
        }

        // The SDK decides when to call recordImpression, while clicks come from the listeners
        // bound in trackViews.
        overrideImpressionRecording = false
        overrideClickHandling = true
    }

    override fun getDuration(): Float {
        // Zero when the ad has no video.
        return nativeAd.videoAd?.durationSeconds ?: 0f
    }

    override fun getCurrentTime(): Float {
        return nativeAd.videoAd?.currentTimeSeconds ?: 0f
    }

    internal fun handleOwnedClick(view: View) {
        if (view === videoMediaView) {
            // Video clicks are reported through the video click listener.
            return
        }
        if (view === advertiserView) {
            // The advertiser asset opens the privacy information page.
            this.handlePrivacyClick(view)
            return
        }
        // A JSONException from reading the destination URL or from a dispatch step is logged and
        // swallowed, and the steps after the one that threw don't run.
        try {
            clickDispatcher.dispatch(destinationUrl = nativeAd.clickDestinationUrl)
        } catch (e: JSONException) {
            Minevel.log(
                "[Minevel AdMob Mediation]",
                "MinevelNativeAdapter.onAdClick() failed"
            )
        }
    }

    override fun handleClick(view: View) {
        this.handleOwnedClick(view)
    }

    internal fun handlePrivacyClick(view: View) {
        try {
            browserUtil.tryToOpenUrl(nativeAd.privacyInformationIconClickThroughUrl)
        } catch (e: JSONException) {
            Minevel.log(
                "[Minevel AdMob Mediation]",
                "MinevelNativeAdapter.onPrivacyInformationClick() failed"
            )
        }
    }

    override fun recordImpression() {
        // However often the SDK calls this, the tracking request is sent at most once per mapper.
        if (!impressionDispatchGuard.claim()) {
            return
        }
        nativeAd.makeImpressionTrackingRequest()
    }

    override fun trackViews(
        view: View,
        clickableAssetViews: Map<String, View>,
        nonclickableAssetViews: Map<String, View>
    ) {
        super.trackViews(view, clickableAssetViews, nonclickableAssetViews)
        // The view stored under key "3005" becomes the advertiser view, and the binder gives it
        // the privacy handler; if the key is absent it stays null.
        advertiserView = clickableAssetViews["3005"]
        clickViewBinder.bind(
            containerView = view,
            clickableAssetViews = clickableAssetViews.values,
            privacyView = advertiserView,
            mediaView = videoMediaView
        )
    }

    override fun untrackView(view: View) {
        // Unbinding before super removes this mapper's listeners from the views it bound.
        clickViewBinder.unbind()
        advertiserView = null
        super.untrackView(view)
    }

    fun setNativeAdCallback(callback: MediationNativeAdCallback?) {
        nativeAdCallback = callback
        // Each event reads nativeAdCallback when it fires, so setting the callback to null later
        // stops forwarding without removing this listener.
        nativeAd.videoAd?.setPlaybackListener(object : MinevelNativeVideoAd.PlaybackListener {
            override fun onVideoPlay() {
                nativeAdCallback?.onVideoPlay()
            }

            override fun onVideoPause() {
                nativeAdCallback?.onVideoPause()
            }

            override fun onVideoMuteChanged(muted: Boolean) {
                if (muted) {
                    nativeAdCallback?.onVideoMute()
                } else {
                    nativeAdCallback?.onVideoUnmute()
                }
            }

            override fun onVideoComplete() {
                nativeAdCallback?.onVideoComplete()
            }
        })
    }

    override fun destroy() {
        // Listeners are removed before the ad is destroyed, so no click reaches a released ad.
        clickViewBinder.unbind()
        super.destroy()
        nativeAd.destroy()
        nativeAdCallback = null
    }
}
