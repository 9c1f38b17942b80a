/*
 * Provides the shared base for ad controllers. It holds a weakly referenced context, the
 * DeviceInfo2, AppInfo, LocationProvider and VponUCB instances, the attached ad view, a listener
 * and a list of event observers. A request first drops the previous renderer and detaches exposure
 * tracking, then stores the request's obstruction views. An inner exposure listener writes the
 * visible percentage and rectangles into fields that a timer task samples; once enough samples
 * pass, the task stores the peak and last values on the ad data and fires the impression. Destroy
 * cancels the timer, releases the renderer and tells observers. A static map hands a controller
 * over once by transaction id.
 */
package pelvarix

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.graphics.Rect
import android.net.Uri
import android.view.View
import android.view.ViewTreeObserver
import com.evrerio.ads.VponAdListener
import com.evrerio.ads.VponAdRequest
import com.evrerio.consent.VponUCB
import com.evrerio.pojo.VponObstructView
import java.lang.ref.WeakReference
import java.util.ArrayList
import java.util.Collections
import java.util.Locale
import java.util.Timer
import java.util.TimerTask
import java.util.concurrent.ConcurrentHashMap
import okhttp3.ResponseBody
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

/**
 * Subclasses decide through requiresRenderer whether releaseResources releases the renderer; T
 * only passes through to AdController and the request callback.
 */
internal abstract class VponAdController<T>(context: Context, var licenseKey: String?) : AdController<T> {
    /**
     * Weak, so the controller does not keep the context alive; once the context is collected,
     * context returns null and loadUrl logs instead of starting an activity.
     */
    val contextRef: WeakReference<Context>
    val displayInfo: DeviceInfo2
    var activity: Activity? = null
        private set
    var attachedAdView: View? = null
    var adListener: VponAdListener? = null
        private set
    var renderer: AdRenderer? = null
    /**
     * Receivers of dispatchEvent, kept in insertion order in an ArrayList, so an observer added
     * twice is notified twice and removeObserver drops only one copy.
     */
    private val observers: ArrayList<AdEventObserver>
    /**
     * Set from the request params in requestAd; releaseResources clears the list but leaves the
     * field set.
     */
    var obstructViews: MutableList<VponObstructView>? = null
        private set
    /**
     * At most one live timer: startViewabilityCheck returns early while this is non-null, and both
     * the task's final run and releaseResources cancel it and set it back to null.
     */
    var viewabilityTimer: Timer? = null
    /**
     * Serves as both the first-run delay and the period in milliseconds; with 76 ms and 13
     * required samples, the task cannot finish before 13 × 76 = 988 ms after scheduling.
     */
    var viewabilityDelay: Long
    /**
     * Number of samples above 50% the task needs when started with true; when started with false,
     * one sample is enough.
     */
    var viewabilityChecks: Int
    /**
     * Guards adListener so that setAdListener cannot swap it while a load or failure callback is
     * running.
     */
    val lock: Any
    /**
     * Held while the check task writes viewability values to the ad data and while it fires the
     * impression.
     */
    val exposureLock: Any
    /**
     * The check task waits on this monitor when no render is pending, which blocks its timer
     * thread until another thread notifies the object.
     */
    val viewabilityLock: Any
    var exposureTracker: AbsExposureListener? = null
    var adReady: Boolean = false
    /**
     * Stops toggleViewabilityObserver from adding the exposure tracker to the ViewTreeObserver
     * twice.
     */
    private var observerAttached: Boolean
    var visibleRect: Rect
    var adRect: Rect
    /**
     * Latest exposure written by AdExposureListener and read as a percentage; the check task
     * counts a sample only when it is above 50.0.
     */
    var viewabilityPercent: Double

    val appInfo: AppInfo
    val networkInfo: LocationProvider
    val consent: VponUCB?
    var isRenderPending: Boolean

    init {
        this.viewabilityPercent = 0.0
        this.observerAttached = false
        this.isRenderPending = false
        this.lock = Object()
        this.exposureLock = Object()
        this.contextRef = WeakReference<Context>(context)
        this.viewabilityLock = Object()
        this.visibleRect = Rect()
        this.adRect = Rect()
        // Each collaborator is fetched through the weak reference assigned just above, so
        // contextRef must be set before these lines run.
        this.displayInfo = DeviceInfo2.getInstance(this.contextRef.get())
        this.appInfo = AppInfo.getInstance(this.contextRef.get())
        this.networkInfo = LocationProvider.getInstance(this.contextRef.get())
        this.consent = VponUCB.getInstance(this.contextRef.get())
        AdLogs.logger.info("SDK-VERSION", "v5.7.4")
        AdLogs.logger.info("BUILD-DATE", "20250513")
        if (this.licenseKey != null) {
            AdLogs.logger.info("LICENSE-KEY", this.licenseKey!!)
        }
        this.viewabilityDelay = 76
        this.viewabilityChecks = 13
        this.observers = ArrayList<AdEventObserver>()
    }

    open fun setAdView(adView: View?) {
        attachedAdView = adView
    }

    override val adView: View?
        get() = attachedAdView

    open fun onViewVisible() {
    }

    /**
     * Decides whether releaseResources calls release on the renderer.
     */
    abstract fun requiresRenderer(): Boolean

    /**
     * Runs at the start of every requestAd. It removes the previous renderer from the observers so
     * it stops receiving events, forgets it, and detaches the exposure tracker.
     */
    protected open fun resetState() {
        AdLogs.logger.debug("AbsVponAdController", "resetVariables invoked!!")
        removeObserver(this.renderer as AdEventObserver?)
        this.renderer = null
        toggleViewabilityObserver(false)
    }

    /**
     * Passing true makes the task wait for viewabilityChecks samples above 50%, and false for a
     * single one. A call while a timer is still alive is ignored, so the first call's flag stays
     * in force.
     */
    protected open fun startViewabilityCheck(isFollowMrcRule: Boolean) {
        AdLogs.logger.debug("AbsVponAdController", "doViewabilityCheck invoked")
        if (this.viewabilityTimer != null) {
            AdLogs.logger.debug("AbsVponAdController", "doViewabilityCheck.checkViewableTimer is not null, skip")
            return
        }
        this.viewabilityTimer = Timer()
        this.viewabilityTimer!!.schedule(
            ViewabilityCheckTask(isFollowMrcRule, this),
            this.viewabilityDelay, this.viewabilityDelay
        )
    }

    /**
     * Does nothing unless both an attached ad view and an exposure tracker exist. Enabling adds
     * the tracker as scroll and global-layout listener only once; disabling always stops its
     * measurement, removes both listeners and clears the flag so a later enable attaches again.
     */
    protected open fun toggleViewabilityObserver(enable: Boolean) {
        val view = attachedAdView
        if (view != null) {
            val tracker = exposureTracker
            if (tracker != null) {
                try {
                    val viewTreeObserver: ViewTreeObserver = view.getViewTreeObserver()
                    if (enable) {
                        if (!this.observerAttached) {
                            this.observerAttached = true
                            viewTreeObserver.addOnScrollChangedListener(tracker)
                            viewTreeObserver.addOnGlobalLayoutListener(tracker)
                        }
                    } else {
                        this.observerAttached = false
                        tracker.stopMeasure()
                        viewTreeObserver.removeOnScrollChangedListener(tracker)
                        viewTreeObserver.removeOnGlobalLayoutListener(tracker)
                    }
                } catch (e: Exception) {
                }
            }
        }
    }

    override fun isReady(): Boolean {
        AdLogs.logger.debug("AbsVponAdController", "isAdReady ? " + this.adReady)
        return this.adReady
    }

    override val context: Context?
        get() = this.contextRef.get()

    /**
     * Readiness is cleared before releasing, so isReady reports false during teardown, and
     * observers hear AD_DESTROYED only after the timer and renderer are released.
     */
    override fun destroy() {
        this.adReady = false
        releaseResources()
        dispatchEvent(AdEvent2.AD_DESTROYED)
    }

    override fun onAdImpression() {
        dispatchEvent(AdEvent2.AD_IMPRESSION)
    }

    override fun setAdListener(listener: VponAdListener?) {
        synchronized(this.lock) {
            this.adListener = listener
        }
    }

    /**
     * Runs under lock so the listener read here is the one setAdListener last stored; with no
     * listener set, the call is skipped.
     */
    protected fun notifyAdLoaded() {
        synchronized(this.lock) {
            AdLogs.logger.debug("VPON-AD-LIFECYCLE", "onAdLoaded invoked")
            val listener = adListener
            if (listener != null) {
                listener.onAdLoaded()
            }
        }
    }

    /**
     * Cancelling the timer here stops further scheduled checks even if the required samples were
     * never reached.
     */
    protected open fun releaseResources() {
        if (this.obstructViews != null) {
            this.obstructViews!!.clear()
        }
        // The viewability timer's thread ends with the ad.
        if (this.viewabilityTimer != null) {
            this.viewabilityTimer!!.cancel()
            this.viewabilityTimer = null
        }
        if (requiresRenderer() && this.renderer != null) {
            this.renderer!!.release()
        }
    }

    override fun bindActivity(activity: Activity?) {
        this.activity = activity
    }

    /**
     * Logs the description but passes only the numeric error code to the listener, then tells
     * observers AD_FAILED_TO_LOAD; observers are notified even when no listener is set.
     */
    fun notifyAdFailedToLoad(vponErrorCode: VponAdRequest.VponErrorCode) {
        synchronized(this.lock) {
            AdLogs.logger.debug(
                "VPON-AD-LIFECYCLE",
                ("onAdFailedToLoad(" + vponErrorCode.errorDescription + ") invoked!!")
            )
            val listener = adListener
            if (listener != null) {
                listener.onAdFailedToLoad(vponErrorCode.errorCode)
            }
            dispatchEvent(AdEvent2.AD_FAILED_TO_LOAD)
        }
    }

    /**
     * Base step for subclasses: it clears the previous state first, then stores the obstruction
     * views, and it does not use the callback.
     */
    override fun requestAd(params: VponRequestParams, callback: AdController.AdCallback<T>) {
        resetState()
        obstructViews = params.obstructViews
    }

    /**
     * A null txId registers nothing, and a second registration under the same id replaces the
     * first.
     */
    open fun registerController(txId: String?, controller: AdController<*>) {
        val key = txId
        if (key != null) {
            VponAdController.Companion.controllers.put(key, controller)
        }
    }

    protected open fun removeObserver(observer: AdEventObserver?) {
        val primaryObserver = observer
        if (primaryObserver != null) {
            observers.remove(primaryObserver)
        }
    }

    /**
     * Refuses to open the URL when the ad view or its direct parent has alpha below 0.5, for
     * example a view faded to 0.4. With no attached view the check is skipped and the URL opens.
     */
    override fun loadUrl(url: String?) {
        val view = attachedAdView
        if (view != null) {
            if (view.getAlpha() < 0.5) {
                AdLogs.logger.debug(
                    "AbsVponAdController",
                    "ad view adView.getAlpha() < 0.5, don't open url"
                )
                return
            }
            if (view.getParent() is View) {
                val parentView = view.getParent() as View
                if (parentView.getAlpha() < 0.5) {
                    AdLogs.logger.debug(
                        "AbsVponAdController",
                        "ad view adView.parent.getAlpha() < 0.5, don't open url"
                    )
                    return
                }
            }
        }
        val intent = Intent()
        intent.setAction(Intent.ACTION_VIEW)
        // Needed because the context may not be an Activity, and starting an activity from a
        // non-Activity context requires a new task.
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
        intent.setData(Uri.parse(url))
        val context = this.context
        if (context != null) {
            context.startActivity(intent)
            // Runs only after startActivity returns, so a launch that throws never reports the ad
            // as opened.
            onOpened()
        } else {
            AdLogs.logger.debug("AbsVponAdController", "startActivityFail, context null")
        }
    }

    protected open fun addObserver(listener: AdEventObserver?) {
        val primaryListener = listener
        if (primaryListener != null) {
            observers.add(primaryListener)
        }
    }

    /**
     * Calls each observer synchronously on the caller's thread, in the order they were added.
     */
    protected open fun dispatchEvent(event: AdEvent2) {
        val it = observers.iterator()
        while (it.hasNext()) {
            val observer = it.next()
            observer.onAdEvent(event)
        }
    }

    /**
     * Bridges exposure measurement into the outer controller. Each change overwrites the
     * percentage and rectangles the check task samples, and reaching exposure calls onViewVisible,
     * which does nothing unless a subclass overrides it.
     */
    open inner class AdExposureListener(adView: View?, obstructionViews: List<VponObstructView>?, licenseKey: String?) :
        AbsExposureListener(adView, obstructionViews, licenseKey) {
        override fun onExposureChanged(
            exposurePercent: Double,
            visibleRect: Rect,
            occlusionRect: Rect?,
            adRect: Rect
        ) {
            this@VponAdController.viewabilityPercent = exposurePercent
            this@VponAdController.visibleRect = visibleRect
            this@VponAdController.adRect = adRect
        }

        override fun onExposureReached() {
            AdLogs.logger.debug("AbsExposureListener", "onAdViewVisible invoked!!")
            this@VponAdController.onViewVisible()
        }
    }

    /**
     * Scheduled at a fixed period by startViewabilityCheck; onceMore decides whether
     * viewabilityChecks samples or a single one are needed.
     */
    protected class ViewabilityCheckTask(onceMore: Boolean, controller: VponAdController<*>) :
        TimerTask() {
        private var checkCount: Int
        private val maxChecks: Int
        /**
         * Holds one integer-truncated percentage per counted sample, so 73.9 is stored as 73.
         */
        private val results: ArrayList<Int>
        private val controller: VponAdController<*>

        init {
            this.checkCount = 0
            this.maxChecks = if (onceMore) controller.viewabilityChecks else 1
            this.results = ArrayList<Int>()
            this.controller = controller
        }

        override fun run() {
            AdLogs.logger.debug(
                "AbsVponAdController",
                ("doViewabilityCheck.run(" + String.format(
                    Locale.TAIWAN,
                    "%.2f",
                    *arrayOf(controller.viewabilityPercent)
                ) + "%:" + this.checkCount + ") invoked")
            )
            // Only samples above 50% count. Samples at or below 50% are skipped without resetting
            // the count, so counted samples need not be consecutive.
            if (controller.viewabilityPercent > 50.0) {
                if (this.checkCount < this.maxChecks) {
                    results.add(controller.viewabilityPercent.toInt())
                }
                this.checkCount++
            }
            // Each increment follows an add, so with maxChecks of one or more, results holds
            // maxChecks values here. Example with one required sample at 73%: both the max and the
            // last viewability become 73.
            if (this.checkCount == this.maxChecks) {
                // The checks are done: this run is the timer's last, and the next ad starts a new
                // one.
                controller.viewabilityTimer?.cancel()
                controller.viewabilityTimer = null
                val ad = controller.adData
                if (ad is AdData) {
                    synchronized(controller.exposureLock) {
                        (ad as AdData).setMaxViewability(Collections.max(results))
                        (ad as AdData).setLastViewability(results.get(results.size - 1))
                    }
                }
                // With a render pending, the impression fires at once. Otherwise the timer thread
                // stays blocked until viewabilityLock is notified, and an interrupt ends the wait
                // with no impression.
                if (controller.isRenderPending) {
                    synchronized(controller.exposureLock) {
                        controller.onAdImpression()
                    }
                } else {
                    // Block until notified on the viewability lock, then report the impression
                    synchronized(controller.viewabilityLock) {
                        try {
                            (controller.viewabilityLock as Object).wait()
                            synchronized(controller.exposureLock) {
                                controller.onAdImpression()
                            }
                        } catch (_: InterruptedException) {
                        }
                    }
                }
            }
        }
    }

    /**
     * Logs the HTTP status of a request whose body is not read: at info level when debug is set,
     * otherwise at warn. Failures are logged only when the throwable has a message.
     */
    class TrackingCallback(private val tag: String, private val debug: Boolean) : Callback<ResponseBody> {
        override fun onResponse(call: Call<ResponseBody>, response: Response<ResponseBody>) {
            if (this.debug) {
                AdLogs.logger.info(this.tag, ("response.code : " + response.code()))
            } else {
                AdLogs.logger.warn(this.tag, ("response.code : " + response.code()))
            }
        }

        override fun onFailure(call: Call<ResponseBody>, t: Throwable) {
            if (t.message != null) {
                AdLogs.logger.error(this.tag, t.message!!, t)
            }
        }

        companion object
    }

    companion object {
        /**
         * Shared by every controller instance; a ConcurrentHashMap, so registration and retrieval
         * may happen on different threads.
         */
        private val controllers = ConcurrentHashMap<String, AdController<*>>()

        /**
         * Retrieval is one-shot: the entry is removed after reading, so a second call with the
         * same id returns null.
         */
        fun getController(txId: String?): AdController<*>? {
            val primaryTxId = txId
            val ad = VponAdController.Companion.controllers.get(primaryTxId)
            VponAdController.Companion.controllers.remove(primaryTxId)
            return ad
        }
    }
}
