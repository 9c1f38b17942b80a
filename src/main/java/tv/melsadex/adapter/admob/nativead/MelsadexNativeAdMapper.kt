/*
 * Converts a Melsadex NativeAd into AdMob's unified native ad fields and reports the outcome to
 * MelsadexNativeAdapter through the NativeAdMapperListener methods. The init block checks for the
 * title and media, copies the text assets, wraps the image or video in a MediaView, and then
 * signals success either at once or, when the icon must be downloaded, later from a coroutine.
 * Each instance calls at most one of onMappingSuccess or onMappingFailed. After AdMob lays out the
 * ad, trackViews hands each clickable view to its matching Melsadex component, registers the
 * container, and attaches the view tree's lifecycle after the first layout pass.
 */
package tv.melsadex.adapter.admob.nativead

import android.content.Context
import android.graphics.drawable.BitmapDrawable
import android.net.Uri
import android.view.View
import android.view.ViewTreeObserver
import android.widget.ImageView
import androidx.lifecycle.ViewTreeLifecycleOwner
import com.google.android.gms.ads.mediation.UnifiedNativeAdMapper
import com.google.android.gms.ads.nativead.NativeAdOptions
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import tv.melsadex.coil.RealImageLoader
import tv.melsadex.coil.request.ErrorResult
import tv.melsadex.coil.request.ImageRequest
import tv.melsadex.coil.request.SuccessResult
import tv.melsadex.sdk.NativeAd
import tv.melsadex.sdk.R
import tv.melsadex.sdk.renderer.MediaView
import tv.melsadex.sdk.renderer.b
import tv.melsadex.sdk.utils.CoilLoader
import tv.melsadex.sdk.utils.SafeDispatcherContexts
import tv.melsadex.sdk.utils.ViewUtils
import tv.melsadex.sdk.utils.logger.MelsadexLog
import tv.melsadex.sdk.utils.sumologger.SumoLogger

/** The wrapping class for mapping Melsadex Native Ad into Admob Native ad structure.  */
class MelsadexNativeAdMapper(
    private val context: Context,
    private val nativeAd: NativeAd,
    private val nativeAdOptions: NativeAdOptions,
    private val mapperListener: MelsadexNativeAdapter
) : UnifiedNativeAdMapper() {

    /**
     * Receives the mapping outcome, either synchronously from the constructor or later from the
     * icon-loading coroutine.
     */
    interface NativeAdMapperListener {
        fun onMappingSuccess(adMapper: MelsadexNativeAdMapper)
        fun onMappingFailed(message: String?)
    }

    /**
     * The whole mapping runs here. Results reach the adapter only through mapperListener, which is
     * MelsadexNativeAdapter itself. When the icon is downloaded, that call comes after this
     * constructor has returned.
     */
    init {
        // Clicks and impressions are reported by the Melsadex SDK, so AdMob must not record them on
        // its own.
        setOverrideClickHandling(true)
        setOverrideImpressionRecording(true)
        // Mapping fails if the title is missing, or if both the main image and the video are
        // missing; both cases send the same message, and the constructor returns without setting
        // any asset.
        if (nativeAd.title == null || (nativeAd.mainImage == null && nativeAd.videoComponent == null)) {
            mapperListener.onMappingFailed("no headline found")
        } else {
            // The title was checked for null just above, so the assertion cannot throw here.
            headline = nativeAd.title!!.text
            val mediaView = MediaView(context)
            mediaView.setMediaScale(nativeAd.mediaScale)
            // When both are present, the main image wins and the video component is never
            // attached.
            if (nativeAd.mainImage != null) {
                val mainImage = nativeAd.mainImage
                mainImage?.attach(mediaView)
            } else if (nativeAd.videoComponent != null) {
                val nativeVideoComponent = nativeAd.videoComponent
                nativeVideoComponent?.b(mediaView)
            }
            mediaView.let { this.mediaView = it }
            nativeAd.body?.let { body = it.text }
            nativeAd.advertiser?.let { advertiser = it.text }
            nativeAd.callToAction?.let { callToAction = it.text }
            nativeAd.price?.let { price = it.text }
            if (nativeAd.starRating != null) {
                try {
                    // The rating text must parse as a Double, so "4.5" gives 4.5, while null or
                    // "four" throws; the catch only logs, so starRating stays unset and mapping
                    // continues.
                    val rate = nativeAd.starRating!!.text!!.toDouble()
                    starRating = rate
                } catch (e: Exception) {
                    MelsadexLog.e(TAG, "Fail to parse stars rating number: " + e.message)
                }
            }
            // Only the presence of the ad's adChoices is checked; the view shown is always the
            // bundled drawable with 8 dp of padding on each side.
            if (nativeAd.adChoices != null) {
                val adChoiceImage = ImageView(context)
                val padding = ViewUtils.dpToPx(context, 8)
                adChoiceImage.setPadding(padding, padding, padding, padding)
                adChoiceImage.setImageResource(R.drawable.melsadex_adchoices)
                adChoicesContent = adChoiceImage
            }
            if (nativeAd.icon == null) {
                // With no icon, success is reported before the constructor returns, so the adapter
                // receives a mapper whose init has already finished.
                mapperListener.onMappingSuccess(this)
            } else {
                //If the fetch url assets flag is set, do not fetch anything and only return url
                if (nativeAdOptions.shouldReturnUrlsForImageAssets()) {
                    // In URL-only mode no download happens, and the mapped image carries only the
                    // icon's URI with a null drawable.
                    icon = MelsadexNativeMappedImage(null, Uri.parse(nativeAd.icon?.url))
                    mapperListener.onMappingSuccess(this)
                } else {
                    // Coil await need a Coroutine scope to be run.
                    val contextCorou = SafeDispatcherContexts.d
                    CoroutineScope(contextCorou).launch {

                        val imageLoader = CoilLoader.a(context)

                        val request =
                            ImageRequest.Builder(context).apply { c = nativeAd.icon?.url }
                                .a()

                        when (val result = (imageLoader as RealImageLoader).c(request)) {
                            is SuccessResult -> {
                                // If the loaded drawable is not a BitmapDrawable, bitmap is null
                                // and a BitmapDrawable is still built from that null bitmap.
                                val bitmap = (result.a as? BitmapDrawable)?.bitmap
                                icon =
                                    MelsadexNativeMappedImage(
                                        drawable = BitmapDrawable(context.resources, bitmap),
                                        uri = Uri.parse(nativeAd.icon?.url)
                                    )
                            }
                            is ErrorResult -> {
                                // On error the icon is left unset, but the flow still falls
                                // through to the success call below.
                                MelsadexLog.e(TAG, "Failed to get icon ${nativeAd.icon?.url} : ${result.c.message}")

                                SumoLogger.latestInstance?.b(
                                    msg = "Admob failed to get icon ${nativeAd.icon?.url}",
                                    className = "MelsadexNativeAdMapper.mapNativeAd",
                                    tr = result.c
                                )
                            }
                        }
                        // Success is reported after either result branch, so a failed icon
                        // download never becomes a mapping failure; the ad is then delivered
                        // without an icon.
                        withContext(SafeDispatcherContexts.a) {
                            mapperListener.onMappingSuccess(this@MelsadexNativeAdMapper)
                        }
                    }
                }
            }
        }
    }

    companion object {
        private const val TAG = "MelsadexNativeAdMapper"
    }

    override fun trackViews(containerView: View, clickableAssetViews: MutableMap<String, View>, nonClickableAssetViews: MutableMap<String, View>) {
        // The super call runs first, before the Melsadex registrations.
        super.trackViews(containerView, clickableAssetViews, nonClickableAssetViews)

        // Keys are AdMob native asset ids
        for (pairViewAssetType in clickableAssetViews) {
            // Keys not listed here, such as "3006" or "3010", are skipped, and views in
            // nonClickableAssetViews are never passed to the Melsadex components.
            when (pairViewAssetType.key) {
                "3001" -> {
                    b(nativeAd.title, pairViewAssetType.value)
                }
                "3002" -> {
                    b(nativeAd.callToAction, pairViewAssetType.value)
                }
                "3003" -> {
                    b(nativeAd.icon, pairViewAssetType.value)
                }
                "3004" -> {
                    b(nativeAd.body, pairViewAssetType.value)
                }
                "3005" -> {
                    b(nativeAd.advertiser, pairViewAssetType.value)
                }
                "3007" -> {
                    b(nativeAd.price, pairViewAssetType.value)
                }
                "3008" -> {
                    b(nativeAd.mainImage, pairViewAssetType.value)
                }
                "3009" -> {
                    b(nativeAd.starRating, pairViewAssetType.value)
                }
                "3011" -> {
                    b(nativeAd.adChoices, pairViewAssetType.value)
                }
            }
        }

        // The whole container is registered once, after every clickable asset view has been
        // attached.
        nativeAd.registerContainerView(containerView)

        containerView.viewTreeObserver.addOnGlobalLayoutListener(object: ViewTreeObserver.OnGlobalLayoutListener {
            override fun onGlobalLayout() {
                // The listener removes itself on the first layout pass, so the lifecycle is
                // registered only once; without this step every relayout would register it again.
                containerView.viewTreeObserver.removeOnGlobalLayoutListener(this)

                // If no lifecycle owner is set on the view tree, null is passed to
                // registerLifecycle.
                val componentLifecycleOwner = ViewTreeLifecycleOwner.get(containerView)
                nativeAd.registerLifecycle(componentLifecycleOwner?.lifecycle)
            }
        })
    }
}
