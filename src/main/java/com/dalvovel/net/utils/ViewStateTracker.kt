/*
 * Follows a native ad's view once it is shown. It builds a fresh OM session for the ad, watches
 * the container's window attachment and the hosting activity's lifecycle, and runs impression
 * detection on either the media view or the container. After construction, launchViewStateTracker
 * wires the listeners and starts detection, right away or once the media view reports loaded.
 * Attach and resume events resume tracking, detach and pause cancel the countdown, and ON_DESTROY
 * tears everything down. Impressions are reported once per unitInstanceId through a shared cache.
 */
package com.dalvovel.net.utils

import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleEventObserver
import androidx.lifecycle.LifecycleOwner
import com.dalvovel.net.dto.trek.response.TrekNativeAd
import com.dalvovel.net.extension.addObserverExt
import com.dalvovel.net.extension.getDetectPercent
import com.dalvovel.net.extension.removeObserverExt
import com.dalvovel.net.trek.ads.TrekMediaView
import com.dalvovel.net.trek.ads.vast.DalvovelPlayerView
import com.dalvovel.net.trek.ads.webview.DalvovelWebView
import com.dalvovel.net.trek.om.TrekOmCustomReferenceData
import com.dalvovel.net.trek.om.TrekOmFactory
import com.dalvovel.trek.impression.ImpressionListener
import com.dalvovel.trek.impression.ImpressionProvider
import com.dalvovel.trek.impression.ImpressionRequest
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.cancel
import kotlinx.serialization.encodeToString

class ViewStateTracker(private val trekNativeAd: TrekNativeAd) :
    View.OnAttachStateChangeListener, LifecycleEventObserver, ImpressionListener {

    private val TAG = ViewStateTracker::class.java.simpleName

    private var containerView: View? = null
    private var lifecycle: Lifecycle? = null
    private var impressionProvider: ImpressionProvider? = null
    private var trekMediaView: TrekMediaView? = null

    init {
        initOm()
    }

    /**
     * Any session already on the ad is stopped before the factory is replaced, so building a
     * second tracker for the same ad does not leave the earlier session running. The custom
     * reference data is the content title encoded as JSON.
     */
    private fun initOm() {
        trekNativeAd.trekOmFactory?.stopAdSession()
        trekNativeAd.trekOmFactory = null
        trekNativeAd.trekOmFactory =
            TrekOmFactory()
                .apply {
                    setContentUrl(trekNativeAd.contentUrl)
                    setCustomReferenceData(
                        TrekSdkSettingsUtils.json.encodeToString(
                            TrekOmCustomReferenceData(
                                trekNativeAd.contentTitle
                            )
                        )
                    )
                    initNativeAdSession(omRes = trekNativeAd.omRes)
                }
    }

    /**
     * Registers the view, starts the session, then sends the loaded event, in that order. It runs
     * only for a web-view media view or when there is no media view.
     */
    private fun buildOmTracker(view: View) {
        trekNativeAd.trekOmFactory?.registerAdView(view)
        trekNativeAd.trekOmFactory?.startAdSession()
        trekNativeAd.trekOmFactory?.loadedAdEvents()
    }

    /**
     * Before launchViewStateTracker sets trekMediaView, only the OM factory receives the
     * obstruction. After destroy the factory is null, so only the media view does.
     */
    fun addFriendlyObstruction(view: View) {
        trekNativeAd.trekOmFactory?.addFriendlyObstruction(view)
        trekMediaView?.addFriendlyObstruction(view)
    }

    fun launchViewStateTracker(containerView: View, mediaView: TrekMediaView?) {
        trekMediaView = mediaView

        containerView.addOnAttachStateChangeListener(this)
        // A lifecycle is found only when the context is a FragmentActivity. Otherwise only attach
        // and detach drive resume and pause, and destroy runs only when called directly.
        lifecycle = (containerView.context as? FragmentActivity)?.lifecycle
        lifecycle?.run {
            addObserverExt(this@ViewStateTracker)
        }
        // Only direct children are added as obstructions; nested descendants are not.
        if (containerView is ViewGroup) {
            for (index in 0 until containerView.childCount) {
                addFriendlyObstruction(containerView.getChildAt(index))
            }
        }
        trekNativeAd.setNativeAdClickAction(containerView)
        this.containerView = containerView

        // With a media view, impression detection and OM tracking wait for onLoaded. A player view
        // is paused and resumed instead of getting an OM tracker.
        if (mediaView != null) {
            mediaView.setTrekMediaViewListener(object : TrekMediaView.TrekMediaViewListener {
                override fun onLoaded(view: View) {
                    launchImpression(mediaView)
                    if (view is DalvovelWebView) {
                        buildOmTracker(mediaView)
                    } else if (view is DalvovelPlayerView) {
                        mediaView.pause()
                        mediaView.resume()
                    }
                }
            })
            mediaView.load(containerView, trekNativeAd)
        } else {
            launchImpression(containerView)
            buildOmTracker(containerView)
        }
    }

    /**
     * The previous provider's timer is cancelled first, so calling this again leaves only one
     * countdown running.
     */
    private fun launchImpression(registerView: View) {
        destroyImpressionManager()
        impressionProvider = ImpressionProvider(registerView)
        val impressionRequest = ImpressionRequest()
        val impDetectPercent = trekNativeAd.impressionSetting.impDetectPercent.getDetectPercent()
        // Values outside 1..100, such as 0 or 150, leave the request's default percent in place.
        if (impDetectPercent in 1..100) {
            impressionRequest.impressionPercent = impDetectPercent
        }
        val impressionRefreshTime = trekNativeAd.impressionSetting.impRefreshMillis
        // A zero or negative refresh time keeps the request's default.
        if (impressionRefreshTime > 0L) {
            impressionRequest.impressionRefreshMillis = impressionRefreshTime
        }
        // When the ad has its own listener, this tracker's onImpression is never called, but it
        // still receives the view-state callbacks.
        val impressionListener = trekNativeAd.impressionListener ?: this
        impressionProvider?.apply {
            setImpressionRequest(impressionRequest)
            setImpressionListener(impressionListener)
            setViewStateListener(this@ViewStateTracker)
            launchImpression()
        }
    }

    override fun onRatio(ratio: Double) {
        // view visible range ratio
    }

    override fun onImpression(view: View) {
        // The cache maps the id to itself after the first report at the end of this method, so a
        // later call for the same id returns here.
        if (TrekSdkSettingsUtils.getUnitInstanceIdCache().get(trekNativeAd.unitInstanceId) == trekNativeAd.unitInstanceId) {
            return
        }
        // A media view reports the impression itself. Otherwise the controller fires impressionUrl
        // and then each third-party URL.
        if (trekMediaView != null) {
            trekMediaView?.notifyCatrunImpressionOccurred()
        } else {
            trekNativeAd.trekAdController?.getImpressionEvent(
                trekNativeAd.impressionUrl
            )
            trekNativeAd.thirdPartyImpUrls.forEach {
                trekNativeAd.trekAdController?.getThirdPartyImpressionEvent(it)
            }
        }
        trekNativeAd.trekOmFactory?.fireImpression()
        trekNativeAd.trekAdListener?.onAdImpression()
        TrekSdkSettingsUtils.setUnitInstanceIdCache(trekNativeAd.unitInstanceId)
    }

    override fun onVisibleRangePercent(percent: Double) {
        // view visible range ratio percent
    }

    override fun onViewAttachedToWindow(v: View) {
        resume()
    }

    override fun onViewDetachedFromWindow(v: View) {
        pause()
    }

    /**
     * ON_DESTROY also removes this observer; all other events are ignored.
     */
    override fun onStateChanged(source: LifecycleOwner, event: Lifecycle.Event) {
        when (event) {
            Lifecycle.Event.ON_RESUME -> resume()
            Lifecycle.Event.ON_PAUSE -> pause()
            Lifecycle.Event.ON_DESTROY -> destroy()
            else -> {
            }
        }
    }

    fun resume() {
        impressionProvider?.resumeImpression()
        trekMediaView?.resume()
    }

    fun pause() {
        // cancel the running countdown and give the timer a fresh scope for the next resume
        impressionProvider?.countDownTimer?.let { timer ->
            timer.coroutineScope.cancel()
            timer.coroutineScope = CoroutineScope(Dispatchers.IO + Job())
        }
        trekMediaView?.pause()
    }

    /**
     * Once the factory is nulled, later buildOmTracker or addFriendlyObstruction calls do nothing
     * on the OM side.
     */
    fun destroy() {
        destroyImpressionManager()
        lifecycle?.removeObserverExt(this@ViewStateTracker)
        containerView?.removeOnAttachStateChangeListener(this@ViewStateTracker)
        trekNativeAd.trekOmFactory?.removeAllFriendlyObstructions()
        trekNativeAd.trekOmFactory?.stopAdSession()
        trekNativeAd.trekOmFactory = null
        trekMediaView?.destroy()
    }

    private fun destroyImpressionManager() {
        // Only the timer's scope is cancelled; the provider is dropped, and launchImpression must
        // run again to restart detection.
        impressionProvider?.countDownTimer?.coroutineScope?.cancel()
        impressionProvider = null
    }
}
