/*
 * Wraps one ad in an Open Measurement session and drives that session through init, creation,
 * start, impression, media events, view registration and finish. A subclass builds the session
 * with createNativeSession, which stores it in adSession, or with createWebViewSession, which only
 * returns it, so that session reaches the field only through setAdSession. onAdEvent then routes
 * the ad lifecycle: AD_LOADED opens the session, AD_IMPRESSION fires the impression and
 * AD_DESTROYED finishes it. The flags isSessionStarted, isSessionFinished and impressionFired gate
 * each step. createAdEvents must run before doImpression can send anything, and media events exist
 * only if openSession found a native media owner.
 */
package pelvarix

import android.app.ActivityManager
import android.app.Application
import android.app.UiModeManager
import android.content.Context
import android.os.Handler
import android.os.Looper
import android.text.TextUtils
import android.view.View
import android.view.WindowManager
import android.webkit.WebView
import com.iab.omid.library.vpon.Omid
import com.iab.omid.library.vpon.adsession.AdEvents
import com.iab.omid.library.vpon.adsession.AdSession
import com.iab.omid.library.vpon.adsession.AdSessionConfiguration
import com.iab.omid.library.vpon.adsession.AdSessionContext
import com.iab.omid.library.vpon.adsession.AdSessionContextType
import com.iab.omid.library.vpon.adsession.CreativeType
import com.iab.omid.library.vpon.adsession.FriendlyObstructionPurpose
import com.iab.omid.library.vpon.adsession.Owner
import com.iab.omid.library.vpon.adsession.Partner
import com.iab.omid.library.vpon.adsession.VerificationScriptResource
import com.iab.omid.library.vpon.adsession.media.InteractionType
import com.iab.omid.library.vpon.adsession.media.MediaEvents
import com.iab.omid.library.vpon.adsession.media.PlayerState
import com.iab.omid.library.vpon.publisher.AdSessionStatePublisher
import com.iab.omid.library.vpon.walking.TreeWalker
import com.evrerio.ads.VponAdRequest
import com.evrerio.pojo.VponObstructView
import org.json.JSONObject
import java.lang.ref.WeakReference
import java.net.URL
import java.util.ArrayList
import java.util.Collections
import java.util.regex.Pattern

/**
 * Holds at most one session, one configuration, one AdEvents and one MediaEvents at a time, all in
 * mutable fields. Subclasses call the create methods and receive the events through the AdRenderer
 * and AdEventObserver overrides below.
 */
abstract class AbsOmController : AdRenderer, AdRenderer.Listener, AdEventObserver {
    /**
     * Held weakly, so the context can be collected; initOmSdk then throws on the !! and
     * getServiceJs passes null to the loader.
     */
    private val contextRef: WeakReference<Context?>

    /**
     * Fixed at construction and returned by isVideoAd; the two create methods take their own
     * isVideoAd argument and never read this flag.
     */
    val isVideoAdFlag: Boolean
    /**
     * Created only in openSession; every media method below does nothing while this is null.
     */
    private var mediaEvents: MediaEvents? = null
    /**
     * Overwritten by each create call, even by createWebViewSession, whose session is not stored;
     * openSession and doImpression read whatever was written last.
     */
    private var adSessionConfiguration: AdSessionConfiguration? = null

    /**
     * Set by createNativeSession or setAdSession and cleared to null by the block finishSession
     * posts.
     */
    private var adSession: AdSession? = null

    /**
     * Created once by createAdEvents; finishSession does not clear it.
     */
    private var adEvents: AdEvents? = null
    /**
     * Set only after the impression call succeeds on the main thread, so two doImpression calls
     * made before the first posted block runs can both post.
     */
    private var impressionFired: Boolean = false

    /**
     * The caller's list, kept by reference; it is read only while a session is being built, so
     * later edits do not reach an existing session.
     */
    private var obstructViews: MutableList<VponObstructView>? = null

    /**
     * Built on first access and then reused by both create methods for the life of this
     * controller.
     */
    val partnerInstance: Partner by lazy {
        val NAME: String = "AdPartner"
        val VERSION: String = "v5.7.4"

        if (TextUtils.isEmpty(NAME)) {
            throw java.lang.IllegalArgumentException("Name is null or empty")
        }

        if (TextUtils.isEmpty(VERSION)) {
            throw java.lang.IllegalArgumentException("Version is null or empty")
        }

        Partner()
    }

    /**
     * Set to true by finishSession's posted block; from then on openSession, doImpression and all
     * media methods return without acting.
     */
    private var isSessionFinished = false

    /**
     * Set to true once the ad session has been started.
     */
    var isSessionStarted: Boolean = false

    var isAppBackground: Boolean = false

    /**
     * Makes registerAdView act once per controller; it is set only when a session exists, so calls
     * made earlier can be repeated later.
     */
    private var isAdViewRegisterd: Boolean = false

    constructor(context: Context?, isVideoAd: Boolean) {
        this.isVideoAdFlag = isVideoAd
        this.contextRef = WeakReference<Context?>(context)
    }

    /**
     * Activates the OM SDK once for the application context.
     */
    fun initOmSdk() {
        // A collected or null context makes the !! below throw; both create methods catch that and
        // return null.
        val context = contextRef.get()

        val applicationContext =
            context!!.applicationContext.applicationContext
        com.iab.omid.library.vpon.utils.g_2.b(applicationContext, "Application Context cannot be null")
        // The shared Omid object's a flag guards the whole setup: the first call sets it, and
        // while it stays true later calls from any controller skip the block.
        val a = Omid.a
        if (!a.a) {
            a.a = true
            val b = com.iab.omid.library.vpon.internal.i.b()
            val a_4 = com.iab.omid.library.vpon.devicevolume.a_2()
            // The no-argument Handler binds to the calling thread's Looper, so the first initOmSdk
            // call must come from a thread that has one.
            val handler = Handler()
            b.c = com.iab.omid.library.vpon.devicevolume.d_2(
                handler,
                applicationContext,
                a_4,
                b
            )

            // Lifecycle callbacks can only be registered on an Application; with any other context
            // type both registrations are skipped.
            val isApplication = applicationContext is Application
            if (isApplication) {
                (applicationContext as Application).registerActivityLifecycleCallbacks(com.iab.omid.library.vpon.internal.b_2.d)
            }

            com.iab.omid.library.vpon.utils.a_2.a =
                applicationContext.getSystemService(Context.UI_MODE_SERVICE) as UiModeManager?
            com.iab.omid.library.vpon.utils.c_2.c = applicationContext.resources.displayMetrics.density
            com.iab.omid.library.vpon.utils.c_2.a_4 =
                applicationContext.getSystemService(Context.WINDOW_SERVICE) as WindowManager?
            com.iab.omid.library.vpon.utils.e_2.a(applicationContext)
            com.iab.omid.library.vpon.internal.g_2.b.a = applicationContext.applicationContext

            val c = com.iab.omid.library.vpon.internal.a_2.f
            val c_ = c.d
            // A second one-time guard, on c.c, separate from the one above; it records once
            // whether the process starts in the foreground.
            if (!c.c) {
                if (isApplication) {
                    (applicationContext as Application).registerActivityLifecycleCallbacks(c_)
                }
                c_.c = c
                c_.a_4 = true
                // foreground when the process importance is IMPORTANCE_FOREGROUND
                val processInfo = ActivityManager.RunningAppProcessInfo()
                // getMyMemoryState fills the passed object with this process's state, including
                // its importance.
                ActivityManager.getMyMemoryState(processInfo)
                c_.b = processInfo.importance == 100
                c.e = c_.b
                c.c = true
            }

            com.iab.omid.library.vpon.internal.j.d.a(applicationContext)
        }
    }

    /**
     * AD_LOADED starts the session before notifying onAdLoaded, so the subclass sees a started
     * session; all other event types are ignored.
     */
    override fun onAdEvent(type: AdEventType) {
        when (type) {
            AdEventType.AD_LOADED -> {
                this.openSession()
                this.onAdLoaded()
            }
            AdEventType.AD_IMPRESSION -> this.doImpression()
            AdEventType.AD_DESTROYED -> this.finishSession()
            else -> {
            }
        }
    }

    override fun isStarted(): Boolean {
        return this.isSessionStarted
    }

    override fun isVideoAd(): Boolean {
        return this.isVideoAdFlag
    }

    /**
     * Starts the ad session, creating the media events first when the native side owns them.
     */
    override fun openSession() {
        // Returns silently with no session or after finish; finishSession also nulls adSession, so
        // a finished controller is rejected either way.
        if ((null == adSession) || isSessionFinished) {
            return
        }

        val owner = Owner.NATIVE
        // With a native media owner, MediaEvents must be created before start, because the checks
        // below throw once the session is started or already has MediaEvents.
        if (owner == adSessionConfiguration!!.b) {
            val a = adSession as com.iab.omid.library.vpon.adsession.a_2
            com.iab.omid.library.vpon.utils.g_2.b(a, "AdSession is null")
            if (owner != a.b.b) {
                throw IllegalStateException("Cannot create MediaEvents for JavaScript AdSession")
            }
            if (a.f) {
                throw IllegalStateException("AdSession is started")
            }
            com.iab.omid.library.vpon.utils.g_2.c(a)
            val b_2: AdSessionStatePublisher = a.e
            if (b_2.d != null) {
                throw IllegalStateException("MediaEvents already exists for AdSession")
            }
            val createdEvents = MediaEvents(a)
            b_2.d = createdEvents
            mediaEvents = createdEvents
        }

        // The session start is posted when the caller is not on the main thread, yet the flags
        // below are set at once, so doImpression can see a started controller before the posted
        // start has run.
        if (Looper.getMainLooper() == Looper.myLooper()) {
            adSession!!.c()
        } else {
            Handler(Looper.getMainLooper()).post { adSession!!.c() }
        }

        AdLogs.logger.i(
            "OPEN-MEASUREMENT",
            "adSession(" + (adSession!! as com.iab.omid.library.vpon.adsession.a_2).h + ").start !!"
        )
        isSessionFinished = false
        isSessionStarted = true
    }

    fun getAdSession(): AdSession? {
        return adSession
    }

    fun getAdEvents(): AdEvents? {
        return adEvents
    }

    /**
     * Checks run in order: started, not finished, configuration present, native owner in the
     * configuration's a field, impression not yet fired; the first failing check logs its reason
     * and returns.
     */
    open fun doImpression() {
        if (!this.isSessionStarted) {
            AdLogs.logger.i(
                "OPEN-MEASUREMENT",
                "skip doImpression, _isAdSessionStart == false, make sure to call doAdSessionStart first, adSessionId(" + (if (null != adSession) (adSession!! as com.iab.omid.library.vpon.adsession.a_2).h else null) + ")"
            )
            return
        }

        if (this.isSessionFinished) {
            AdLogs.logger.i(
                "OPEN-MEASUREMENT",
                "skip doImpression, isAdSessionFinished == true, adSession is already finished, adSessionId(" + (if (null != adSession) (adSession!! as com.iab.omid.library.vpon.adsession.a_2).h else null) + ")"
            )
            return
        }

        val localAdSessionConfiguration = this.adSessionConfiguration

        if (null == localAdSessionConfiguration) {
            AdLogs.logger.i(
                "OPEN-MEASUREMENT",
                "skip doImpression, adSessionConfiguration == null, adSessionId(" + (if (null != adSession) (adSession!! as com.iab.omid.library.vpon.adsession.a_2).h else null) + ")"
            )
            return
        }

        if (Owner.NATIVE != localAdSessionConfiguration.a) {
            AdLogs.logger.i(
                "OPEN-MEASUREMENT",
                "skip doImpression, isNativeImpressionOwner == false, adSessionId(" + (if (null != adSession) (adSession!! as com.iab.omid.library.vpon.adsession.a_2).h else null) + ")"
            )
            return
        }

        if (this.impressionFired) {
            AdLogs.logger.i(
                "OPEN-MEASUREMENT",
                "skip doImpression, isImpressionFired == true, adSessionId(" + (if (null != adSession) (adSession!! as com.iab.omid.library.vpon.adsession.a_2).h else null) + ")"
            )
            return
        }

        // With no AdEvents this returns without logging, so createAdEvents must have succeeded
        // first.
        val localAdEvents: AdEvents? = this.adEvents
        if (localAdEvents != null) {
            // The impression is sent on the main thread; only IllegalStateException is caught, so
            // impressionFired stays false and a later call can retry.
            MainThread.executor.post {
                try {
                    localAdEvents.b()
                    this.setImpressionFired(true)
                    AdLogs.logger.i(
                        "OPEN-MEASUREMENT",
                        "doImpression success, adSessionId(" + (if (null != this.getAdSession()) (this.getAdSession()!! as com.iab.omid.library.vpon.adsession.a_2).h else null)
                    )
                } catch (e: IllegalStateException) {
                    AdLogs.logger.i(
                        "OPEN-MEASUREMENT",
                        "doImpression fail, IllegalStateException:" + e.message + ", adSessionId(" +
                                (if (null != this.getAdSession()) (this.getAdSession()!! as com.iab.omid.library.vpon.adsession.a_2).h else null) + ")"
                    )
                }
            }
        }
    }

    /**
     * Finishes the measurement session on the main thread.
     */
    override fun finishSession() {
        // The session is captured before posting so the block finishes that object even if the
        // field changes meanwhile.
        val localAdSession = adSession
        if (null != localAdSession) {
            MainThread.executor.post {
                AdLogs.logger.i(
                    "OPEN-MEASUREMENT",
                    ("adSession("
                            + (localAdSession as com.iab.omid.library.vpon.adsession.a_2).h
                            + ").finish invoked!!")
                )
                val session = localAdSession as com.iab.omid.library.vpon.adsession.a_2
                // Teardown runs only while the session's g flag is false and then sets it, so a
                // second posted block for the same session skips straight to clearing the fields.
                if (!session.g) {
                    session.d.clear()
                    if (!session.g) {
                        session.c.a.clear()
                    }
                    session.g = true
                    val publisher: AdSessionStatePublisher = session.e
                    com.iab.omid.library.vpon.internal.h_2.a.a(publisher.i(), "finishSession", publisher.a)

                    // Stop tracking once the last active session is removed
                    val registry = com.iab.omid.library.vpon.internal.c_2.c
                    // Measured before removal so tracking stops only on the change from some
                    // sessions to none; for example a size of 1 drops to 0 and stops tracking,
                    // while a size already at 0 stops nothing.
                    val hadActiveSessions = registry.b.size > 0
                    registry.a.remove(session)
                    registry.b.remove(session)
                    if (hadActiveSessions && registry.b.size <= 0) {
                        val volumeTracker = com.iab.omid.library.vpon.internal.i.b()
                        TreeWalker.g.c()
                        val lifecycleCallbacks = com.iab.omid.library.vpon.internal.b_2.d
                        lifecycleCallbacks.a_4 = false
                        lifecycleCallbacks.c = null
                        val volumeObserver = volumeTracker.c
                        // Unregisters the observer from the content resolver held in its a field,
                        // ending the device volume updates that observer receives.
                        volumeObserver.a.contentResolver.unregisterContentObserver(volumeObserver)
                    }
                    // The publisher is called once more before its reference is dropped from the
                    // session.
                    session.e.g()
                    session.e = null
                }
                // Runs even when teardown was skipped, so the controller always ends with no
                // session and the finished flag set.
                this.setAdSession(null)
                this.setSessionFinishedFlag(true)
            }
        } else {
            AdLogs.logger.i("AbsOmController", "skip doAdSessionFinish, adSession == null")
        }
    }

    fun setAdSession(localAdSession: AdSession?) {
        adSession = localAdSession
    }

    fun setSessionFinishedFlag(isSessionFinished: Boolean) {
        this.isSessionFinished = isSessionFinished
    }

    fun setImpressionFired(isImpressionFired: Boolean) {
        this.impressionFired = isImpressionFired
    }

    /**
     * Needs both the service script and at least one verification resource; without either it logs
     * and returns null. Any exception, including a failed initOmSdk, is caught without logging and
     * also gives null.
     */
    fun createNativeSession(
        vendors: List<VerificationItem>?,
        isVideoAd: Boolean
    ): AdSession? {
        try {
            this.initOmSdk()

            // Creating an AdSessionConfiguration for the impression event and loaded event.
            val owner: Owner = Owner.NATIVE

            // Worked cases: a video ad gets VIDEO with NATIVE and NATIVE; a display ad gets
            // NATIVE_DISPLAY with NATIVE and null, so openSession creates no MediaEvents for it.
            val videoEventsOwner = if (isVideoAd) owner else null

            AdLogs.logger.i("AbsOmController", "videoEventsOwner is null ? " + (null == videoEventsOwner))

            adSessionConfiguration = AdSessionConfiguration.a(
                (if (isVideoAd) CreativeType.VIDEO else CreativeType.NATIVE_DISPLAY),
                owner, videoEventsOwner
            )

            // Creating an AdSession for the impression, loaded and media events.
            val serviceJs = this.getServiceJs()

            val verificationScriptResources =
                this.getVerificationScriptResources(vendors, isVideoAd)

            if (null != verificationScriptResources && null != serviceJs) {
                val partner = this.partnerInstance
                com.iab.omid.library.vpon.utils.g_2.b(partner, "Partner is null")
                val adSessionContext = AdSessionContext(
                    partner, null, serviceJs, verificationScriptResources, AdSessionContextType.NATIVE
                )

                adSession = AdSession.b(
                    adSessionConfiguration,
                    adSessionContext
                )

                if (null != obstructViews) {
                    for (v in obstructViews!!) {
                        // A view whose description fails the format check is still registered,
                        // only with a null description.
                        val friendlyDescription: String? =
                            if (this.addFriendlyObstruction(v.description)) v.description else null

                        if (null != adSession) {
                            adSession!!.a(
                                v.obstructView,
                                this.toFriendlyPurpose(v.purpose),
                                friendlyDescription
                            )
                        }
                    }
                }

                // Also stored in adSession, so openSession and the other methods act on it without
                // a setAdSession call.
                return adSession
            } else {
                AdLogs.logger.i("AbsOmController", "getNativeSession return null")
            }
        } catch (e: Exception) {
        }

        return null
    }

    /**
     * Unlike the native path, this needs no service script or verification resources, and the
     * session it returns is not stored in adSession.
     */
    fun createWebViewSession(webView: WebView?, isVideoAd: Boolean): AdSession? {
        AdLogs.logger.i("AbsOmController", "getWebViewAdSession invoked!!")
        AdLogs.logger.i("AbsOmController", "webView is null ? " + (null == webView))
        if (null == webView) {
            AdLogs.logger.i("AbsOmController", "getWebViewAdSession return null, webView null")
            return null
        }

        // A failed init returns null before any configuration is written.
        try {
            this.initOmSdk()
        } catch (e: Exception) {
            return null
        }

        try {
            // Worked cases: a video ad gets DEFINED_BY_JAVASCRIPT with JAVASCRIPT and JAVASCRIPT,
            // so openSession creates no MediaEvents; a display ad gets HTML_DISPLAY with NATIVE
            // and NONE.
            adSessionConfiguration = AdSessionConfiguration.a(
                (if (isVideoAd) CreativeType.DEFINED_BY_JAVASCRIPT else CreativeType.HTML_DISPLAY),
                if (isVideoAd) Owner.JAVASCRIPT else Owner.NATIVE,
                if (isVideoAd) Owner.JAVASCRIPT else Owner.NONE
            )

            val partner = this.partnerInstance
            com.iab.omid.library.vpon.utils.g_2.b(partner, "Partner is null")
            val adSessionContext = AdSessionContext(
                partner, webView,
                null, null, AdSessionContextType.HTML
            )

            val adSession = AdSession.b(adSessionConfiguration, adSessionContext)

            // Register the friendly obstructions, e.g. overlays or skip buttons.
            if (null != obstructViews) {
                for (v in obstructViews!!) {
                    val friendlyDescription: String? = if (this.addFriendlyObstruction(v.description)) v.description else null
                    // Here the returned session is never null, so the native path's null check is
                    // not needed.
                    adSession.a(
                        v.obstructView,
                        this.toFriendlyPurpose(v.purpose), friendlyDescription
                    )
                }
            }

            return adSession
        } catch (e: Exception) {
            return null
        }
    }

    /**
     * Creates AdEvents only once per controller; a failure logs and leaves the field null, so a
     * later call tries again.
     */
    override fun createAdEvents() {
        if (null != adSession) {
            if (null == adEvents) {
                try {
                    adEvents = AdEvents.a(adSession!!)
                    AdLogs.logger.i(
                        "AbsOmController",
                        "createAdEvent success, adSessionId(" + (if (null != adSession) (adSession!! as com.iab.omid.library.vpon.adsession.a_2).h else null)
                    )
                } catch (e: IllegalArgumentException) {
                    AdLogs.logger.i(
                        "AbsOmController",
                        "createAdEvent fail, IllegalArgumentException:" + e.message + ", adSessionId(" +
                                (if (null != adSession) (adSession!! as com.iab.omid.library.vpon.adsession.a_2).h else null) + ")"
                    )
                } catch (e: IllegalStateException) {
                    AdLogs.logger.i(
                        "AbsOmController",
                        "createAdEvent fail, IllegalStateException:" + e.message + ", adSessionId(" +
                                (if (null != adSession) (adSession!! as com.iab.omid.library.vpon.adsession.a_2).h else null) + ")"
                    )
                }
            } else {
                AdLogs.logger.i(
                    "AbsOmController",
                    "adEvents already created, skip createAdEvent(), adSessionId(" + (adSession as com.iab.omid.library.vpon.adsession.a_2).h + ")"
                )
            }
        } else {
            AdLogs.logger.i(
                "AbsOmController",
                "createAdEvent fail, adSession null, adSessionId(" + (if (null != adSession) (adSession!! as com.iab.omid.library.vpon.adsession.a_2).h else null) + ")"
            )
        }
    }

    /**
     * Builds the verification script resources from the ad verifications.
     *
     * @return the resources, or null when none could be built
     */
    fun getVerificationScriptResources(
        vendors: List<VerificationItem>?, isVideoAd: Boolean
    ): List<VerificationScriptResource>? {
        // Each URL of each vendor is tried on its own. A URL becomes a resource only when it
        // parses and the vendor has a non-empty key and non-empty parameters. Example: key "k",
        // parameters "p", URLs one valid and one malformed gives one resource and one logged
        // error.
        val scriptResources = ArrayList<VerificationScriptResource>()

        if (null != vendors) {
            for (vendor in vendors) {
                val vendorKey = vendor.getVendorKey()
                val params = vendor.getVerificationParameters()
                val urls = vendor.getTrackingUrls()

                if (null != urls) {
                    for (urlString in urls) {
                        try {
                            val url = URL(urlString)
                            if ((null != vendorKey) && !vendorKey.isEmpty()
                                && (null != params) && !params.isEmpty()
                            ) {
                                if (TextUtils.isEmpty(vendorKey)) {
                                    throw IllegalArgumentException("VendorKey is null or empty")
                                }
                                if (TextUtils.isEmpty(params)) {
                                    throw IllegalArgumentException("VerificationParameters is null or empty")
                                }
                                scriptResources.add(
                                    VerificationScriptResource(
                                        vendorKey,
                                        url,
                                        params
                                    )
                                )
                            }
                        } catch (ex: Exception) {
                            // catch 住,避免後面的 url 都不會執行
                            val errMsg = ex.message
                            // Exceptions without a message are dropped without logging.
                            if (null != errMsg) AdLogs.logger.e("AbsOmController", errMsg, ex)
                        }
                    }
                }
            }
        }

        // An empty result comes back as null, which makes createNativeSession return null as well.
        if (0 == scriptResources.size) {
            AdLogs.logger.i("AbsOmController", "getVerificationScriptResources return null")
            return null
        }

        return scriptResources
    }

    /**
     * Creates a new loader on each call and passes the context, which may already be null.
     */
    fun getServiceJs(): String? {
        AdLogs.logger.i("AbsOmController", "getServiceJs invoked!!")
        return ServiceJsLoader(contextRef.get()).load()
    }

    /**
     * Null and any value not listed below map to OTHER.
     */
    fun toFriendlyPurpose(purpose: VponAdRequest.FriendlyObstructionPurpose?): FriendlyObstructionPurpose {
        var p = FriendlyObstructionPurpose.OTHER

        if (purpose == VponAdRequest.FriendlyObstructionPurpose.VIDEO_CONTROLS) {
            p = FriendlyObstructionPurpose.VIDEO_CONTROLS
        } else if (purpose == VponAdRequest.FriendlyObstructionPurpose.CLOSE_AD) {
            p = FriendlyObstructionPurpose.CLOSE_AD
        } else if (purpose == VponAdRequest.FriendlyObstructionPurpose.NOT_VISIBLE) {
            p = FriendlyObstructionPurpose.NOT_VISIBLE
        }

        return p
    }

    /**
     * Checks whether a friendly obstruction description has a legal format.
     */
    fun addFriendlyObstruction(description: String?): Boolean {
        if (null != description) {
            if ((description.length > 50) || !descriptionPattern.matcher(description)
                    .matches()
            ) {
                AdLogs.logger.e(
                    "AbsOmController",
                    "addFriendlyObstruction description format is illegal!!! description limit at 50 characters and characters contain only `A-z`,`0-9` or a space"
                )
                return false
            }
        }

        return true
    }

    /**
     * The list is kept by reference, not copied.
     */
    override fun setObstructions(obstructionViews: MutableList<VponObstructView>?) {
        this.obstructViews = obstructionViews
    }

    /**
     * Clears the stored list in place, which also empties the list the caller passed in.
     */
    override fun clearObstructions() {
        if (null != obstructViews) {
            obstructViews!!.clear()
        }
    }

    /**
     * This and the media methods below share one pattern: do nothing once finished or when no
     * MediaEvents exist, otherwise send a named event, with an optional JSON payload, through the
     * publisher in the session's e field.
     */
    override fun resume() {

        if (!isSessionFinished) {
            if (null != mediaEvents) {
                val session = mediaEvents!!.a
                com.iab.omid.library.vpon.utils.g_2.a(session)
                session.e.d("resume", null)
            }
        }

    }

    override fun pause() {

        if (!isSessionFinished) {
            if (null != mediaEvents) {
                val session = mediaEvents!!.a
                com.iab.omid.library.vpon.utils.g_2.a(session)
                session.e.d("pause", null)
            }
        }

    }

    override fun bufferStart() {

        if (!isSessionFinished) {
            if (null != mediaEvents) {
                val session = mediaEvents!!.a
                com.iab.omid.library.vpon.utils.g_2.a(session)
                session.e.d("bufferStart", null)
            }
        }

    }

    override fun bufferFinish() {

        if (!isSessionFinished) {
            if (null != mediaEvents) {
                val session = mediaEvents!!.a
                com.iab.omid.library.vpon.utils.g_2.a(session)
                session.e.d("bufferFinish", null)
            }
        }

    }

    /**
     * The null check on the interaction type runs only after the finished and MediaEvents checks
     * have passed.
     */
    override fun adUserInteraction(interactionType: InteractionType?) {

        if (!isSessionFinished) {
            if (null != mediaEvents) {
                com.iab.omid.library.vpon.utils.g_2.b(interactionType, "InteractionType is null")
                val session = mediaEvents!!.a
                com.iab.omid.library.vpon.utils.g_2.a(session)
                val json = JSONObject()
                com.iab.omid.library.vpon.utils.c_2.c(json, "interactionType", interactionType)
                session.e.d("adUserInteraction", json)
            }
        }

    }

    /**
     * The player state is put into the JSON under the key state before the event is sent.
     */
    override fun playerStateChange(playerState: PlayerState?) {

        if (!isSessionFinished) {
            if (null != mediaEvents) {
                com.iab.omid.library.vpon.utils.g_2.b(playerState, "PlayerState is null")
                val session = mediaEvents!!.a
                com.iab.omid.library.vpon.utils.g_2.a(session)
                val json = JSONObject()
                com.iab.omid.library.vpon.utils.c_2.c(json, "state", playerState)
                session.e.d("playerStateChange", json)
            }
        }

    }

    /**
     * The media methods do not track order, so complete can be sent before start or the quartiles.
     */
    override fun complete() {

        if (!isSessionFinished) {
            if (null != mediaEvents) {
                val session = mediaEvents!!.a
                com.iab.omid.library.vpon.utils.g_2.a(session)
                session.e.d("complete", null)
            }
        }

    }

    /**
     * Argument checks throw to the caller before anything is sent: duration must be above 0 and
     * volume between 0 and 1; duration 0 or volume 1.5 both throw.
     */
    override fun mediaStart(duration: Float, mediaPlayerVolume: Float) {

        if (!isSessionFinished) {
            if (null != mediaEvents) {
                val session = mediaEvents!!.a
                if (duration <= 0.0f) {
                    throw IllegalArgumentException("Invalid Media duration")
                }
                if (mediaPlayerVolume < 0.0f || mediaPlayerVolume > 1.0f) {
                    throw IllegalArgumentException("Invalid Media volume")
                }
                com.iab.omid.library.vpon.utils.g_2.a(session)
                val json = JSONObject()
                com.iab.omid.library.vpon.utils.c_2.c(json, "duration", duration)
                com.iab.omid.library.vpon.utils.c_2.c(json, "mediaPlayerVolume", mediaPlayerVolume)
                // The device volume is read from the shared tracker at the moment of the call, not
                // passed in.
                com.iab.omid.library.vpon.utils.c_2.c(
                    json, "deviceVolume",
                    com.iab.omid.library.vpon.internal.i.b().a
                )
                session.e.d("start", json)
            }
        }

    }

    /**
     * Quartile events are forwarded as soon as they are called; playback progress is not checked
     * here.
     */
    override fun firstQuartile() {

        if (!isSessionFinished) {
            if (null != mediaEvents) {
                val session = mediaEvents!!.a
                com.iab.omid.library.vpon.utils.g_2.a(session)
                session.e.d("firstQuartile", null)
            }
        }

    }

    override fun midpoint() {

        if (!isSessionFinished) {
            if (null != mediaEvents) {
                val session = mediaEvents!!.a
                com.iab.omid.library.vpon.utils.g_2.a(session)
                session.e.d("midpoint", null)
            }
        }

    }

    override fun thirdQuartile() {

        if (!isSessionFinished) {
            if (null != mediaEvents) {
                val session = mediaEvents!!.a
                com.iab.omid.library.vpon.utils.g_2.a(session)
                session.e.d("thirdQuartile", null)
            }
        }

    }

    /**
     * The Long is converted to Float before the range check, so only 0 and 1 pass; a value of 2
     * throws IllegalArgumentException.
     */
    override fun volumeChange(mediaPlayerVolume: Long) {

        if (!isSessionFinished) {
            if (null != mediaEvents) {
                val volume = mediaPlayerVolume.toFloat()
                if (volume < 0.0f || volume > 1.0f) {
                    throw IllegalArgumentException("Invalid Media volume")
                }
                val session = mediaEvents!!.a
                com.iab.omid.library.vpon.utils.g_2.a(session)
                val json = JSONObject()
                com.iab.omid.library.vpon.utils.c_2.c(json, "mediaPlayerVolume", volume)
                com.iab.omid.library.vpon.utils.c_2.c(
                    json, "deviceVolume",
                    com.iab.omid.library.vpon.internal.i.b().a
                )
                session.e.d("volumeChange", json)
            }
        }

    }

    /**
     * Acts at most once per controller and only while a session exists. A finished session, one
     * whose g flag is set, still marks the view as registered without changing it.
     */
    override fun registerAdView(adView: View?) {

        AdLogs.logger.i(
            "AbsOmController",
            "adView is null ? " + (null == adView)
        )

        if (!isAdViewRegisterd) {
            if (null != adSession) {
                AdLogs.logger.i(
                    "OPEN-MEASUREMENT",
                    "adSession(" + (adSession as com.iab.omid.library.vpon.adsession.a_2).h + ").registerAdView"
                )

                // 註冊廣告物件,供 SDK 測量服務使用
                val internalSession = adSession as com.iab.omid.library.vpon.adsession.a_2

                if (!internalSession.g) {
                    // The view the session now tracks; it is replaced only when it is a different
                    // object from adView.
                    val pageView = internalSession.d.get() as View?

                    if (pageView !== adView) {
                        internalSession.d = com.iab.omid.library.vpon.weakreference.a_2(adView)
                        internalSession.e.f()
                        val sessions =
                            Collections.unmodifiableCollection(com.iab.omid.library.vpon.internal.c_2.c.a) as Collection<com.iab.omid.library.vpon.adsession.a_2>?
                        if (null != sessions && !sessions.isEmpty()) {
                            // Another session registered on the same view loses it
                            for (session in sessions) {
                                // Compared by reference, so only a session tracking this exact
                                // view object loses it.
                                if (session !== internalSession && (session.d.get() as View?) === adView) {
                                    session.d.clear()
                                }
                            }
                        }
                    }
                }

                isAdViewRegisterd = true
            }
        }
    }

    companion object {
        /**
         * One or more ASCII letters, digits or spaces, with nothing else anywhere in the string.
         */
        private val descriptionPattern: Pattern = Pattern.compile("^[a-zA-Z0-9 ]+$")
    }
}
