/*
 * Adapts a loaded TWMNativeAd to the Google Mobile Ads unified native format. The init block
 * copies each available text asset and the square icon into the mapper. It flags video content
 * whenever media content exists, and sets both override flags so the mediation layer leaves clicks
 * and impressions to the mapper side. trackViews runs when the app registers its native ad view.
 * It builds a TWMNativeAdView, hands it each asset view found under its string key, and inserts a
 * TWMMediaView into the media slot when there is media. It then binds the ad, lays the TWM view
 * over the container and finally calls the superclass. mediaType decides the media's main image
 * size.
 */
package com.dalnorix.icook.ad.ixvinix

import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import com.google.android.gms.ads.mediation.UnifiedNativeAdMapper
import com.dalnorix.icook.ad.ixvinix.TAmediaGAMCustomEvent.MediaType
import com.ixvinix.pt.adp.nativead.TWMMediaContent
import com.ixvinix.pt.adp.nativead.TWMMediaView
import com.ixvinix.pt.adp.view.TWMNativeAd
import com.ixvinix.pt.adp.view.TWMNativeAdView

class TAmediaGAMNativeAdMapper(
    private val nativeAd: TWMNativeAd,
    private val mediaType: MediaType
) : UnifiedNativeAdMapper() {
    init {

        // With both flags true, the mediation layer does not track clicks or impressions itself.
        // This class reports neither.
        overrideClickHandling = true
        overrideImpressionRecording = true

        // Each asset is copied only when non-null; a missing one keeps the mapper's default.
        nativeAd.nativeAdContent.longSubject?.let {headline = it}
        nativeAd.nativeAdContent.body?.let {body = it}
        nativeAd.nativeAdContent.callToAction?.let {callToAction = it}
        // The icon is set only when both drawable and uri are present; if either is missing, there
        // is no icon.
        nativeAd.nativeAdContent.iconSquare?.let { icon ->
            icon.drawable?.let { drawable ->
            icon.uri?.let { uri ->
                setIcon(TAmediaGAMNativeMappedImage(drawable, uri))
            } }
        }
        // This is true for any media content, even when mediaType names an image type.
        nativeAd.nativeAdContent.mediaContent?.let { setHasVideoContent(true) }
    }

    override fun trackViews(
        containerView: View,
        clickableAssetViews: Map<String, View>,
        nonClickableAssetViews: Map<String, View>
    ) {
        // A new TWM view is built on every call, using the container's context.
        val nativeAdView = TWMNativeAdView(containerView.context)

        // Keys are matched as plain strings. A key absent from the map is skipped, and that asset
        // simply goes unregistered.
        clickableAssetViews["3001"]?.let {
            nativeAdView.setLongSubjectView(it)
        }
        clickableAssetViews["3004"]?.let {
            nativeAdView.setBodyView(it)
        }
        clickableAssetViews["3002"]?.let {
            nativeAdView.setCallToActionView(it)
        }
        clickableAssetViews["3003"]?.let {
            nativeAdView.setSquareIconView(it)
        }

        // Link video player
        if (hasVideoContent()) {
            // The media slot's view is cast to FrameLayout below. If the slot is absent, no media
            // view is made.
            clickableAssetViews["3010"]?.let { videoContent ->
                nativeAd.nativeAdContent.mediaContent?.let { mediaContent ->
                    when (mediaType) {
                        // Video keeps the media content's own sizing.
                        MediaType.VIDEO -> {
                            // Do nothing
                        }
                        MediaType.BIG_IMAGE -> {
                            mediaContent.setMainImageSize(TWMMediaContent.ImageSize.BIG)
                        }
                        MediaType.SMALL_IMAGE -> {
                            mediaContent.setMainImageSize(TWMMediaContent.ImageSize.SMALL)
                        }
                    }
                    // The media view takes the slot's layout params so it sizes like the slot, and
                    // is added as the slot's child.
                    val mediaView = TWMMediaView(videoContent.context)
                    mediaView.setMediaContent(mediaContent)
                    mediaView.layoutParams = videoContent.layoutParams
                    (videoContent as FrameLayout).addView(mediaView)
                    nativeAdView.setMediaView(mediaView)

                    // Optional: Customize MediaView CTA Text Size
                    mediaView.setCTATextSize(12f)

                    // Optional: Customize MediaView Video Countdown Text Size
                    mediaView.setVideoCountdownTextSize(14f)

                    // Optional: Customize MediaView Volume Image Size
                    mediaView.setVolumeImageSize(20)
                }
            }
        } else {
            // Without media content the slot is set to GONE, so it takes no layout space.
            clickableAssetViews["3010"]?.visibility = View.GONE
        }

        // Binding happens after every asset view has been set on the TWM view.
        nativeAdView.setNativeAd(nativeAd)
        // MATCH_PARENT in both directions lets the TWM view cover the whole container, which must
        // be a ViewGroup for the addView cast.
        nativeAdView.layoutParams = ViewGroup.LayoutParams(
            ViewGroup.LayoutParams.MATCH_PARENT,
            ViewGroup.LayoutParams.MATCH_PARENT
        )
        (containerView as ViewGroup).addView(nativeAdView)

        // The superclass call comes last, after the TWM view is in the hierarchy.
        super.trackViews(containerView, clickableAssetViews, nonClickableAssetViews)
    }
}
