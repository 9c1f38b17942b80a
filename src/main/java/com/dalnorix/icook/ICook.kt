package com.dalnorix.icook

import android.app.Activity
import android.app.Application
import android.os.Build
import android.os.Bundle
import com.dalnorix.icook.autoplayer.VideoPositionTracker
import com.facebook.FacebookSdk
import com.facebook.drawee.backends.pipeline.Fresco
import com.facebook.imagepipeline.core.ImagePipelineConfig
import app.bootstrap.AppCallbacks
import com.dalnorix.icook.utils.BitmapMemoryTrimmableRegistry
import app.bootstrap.AppInitializer
import com.dalnorix.icook.daemons.PrefDaemon
import com.dalnorix.icook.hybrid.WebCookieSyncManager
import com.dalnorix.icook.util.VideoLog
import com.dalnorix.icook.utils.AddUserInfoFilter
import com.dalnorix.icook.utils.FluentdBufferedOutput
import com.cookpad.puree.Puree
import com.cookpad.puree.PureeConfiguration
import com.google.firebase.FirebaseApp
import com.google.firebase.installations.FirebaseInstallations
import org.koin.core.component.KoinComponent
import org.koin.core.component.get
import org.koin.core.component.inject
import org.koin.core.context.startKoin
import org.koin.core.context.stopKoin

/**
 * The application: keeps the session values that the HTTP clients send ([authToken], [instanceId],
 * [userAgent]), tracks the Activity in front and starts the app's parts.
 */
class ICook : Application(), KoinComponent {

    /** The app's preferences and login state (Koin's single PrefDaemon). */
    val prefDaemon: PrefDaemon by inject()

    /** The Activity that was resumed last, or null once it pauses. */
    var currentActivity: Activity? = null

    /** Playback positions of the feed videos, kept while the app lives so a list can resume them. */
    val videoPositionTracker = VideoPositionTracker()

    override fun onCreate() {
        super.onCreate()
        val version = packageManager.getPackageInfo(packageName, 0).versionName
        userAgent = "iCook/$version (Android ${Build.VERSION.RELEASE}; ${Build.MODEL})"
        // Before any drawee view inflates (SimpleDraweeView throws when Fresco is not initialized).
        Fresco.initialize(this, ImagePipelineConfig.newBuilder(this).setMemoryTrimmableRegistry(BitmapMemoryTrimmableRegistry()).build())
        // AppCallbacks activates Facebook app events once the SDK is ready and opens AppsFlyer deep links.
        val callbacks = AppCallbacks(this)
        FacebookSdk.sdkInitialize(this, callbacks)
        com.appsflyer.AppsFlyerLib.getInstance().subscribeForDeepLink(callbacks)
        startKoin()
        // The video page's logs go to the log collector in batches, each with the app and user it comes from.
        Puree.initialize(
            PureeConfiguration.Builder(this)
                .source(VideoLog::class.java).filter(AddUserInfoFilter()).to(FluentdBufferedOutput(this, "video"))
                .build()
        )
        // The WebView cookie sync waits for a resumed Activity, which its tracker reports.
        get<WebCookieSyncManager>().start()
        com.google.android.gms.ads.MobileAds.initialize(this, app.ads.handlers.AdMobInitListener())
        // The clients send X-Instance-ID on every call, so the saved id (or "init") is set first; the
        // Firebase installation id replaces it once Firebase answers.
        AppInitializer(this, 1)(prefDaemon.preferences.getString("instanceId", "init"))
        if (FirebaseApp.getApps(this).isNotEmpty()) {
            FirebaseInstallations.getInstance().id.addOnSuccessListener { AppInitializer(this, 1)(it) }
        }
        registerActivityLifecycleCallbacks(object : ActivityLifecycleCallbacks {
            override fun onActivityResumed(activity: Activity) {
                currentActivity = activity
            }

            override fun onActivityPaused(activity: Activity) {
                if (currentActivity === activity) currentActivity = null
            }

            override fun onActivityCreated(activity: Activity, savedInstanceState: Bundle?) {}
            override fun onActivityStarted(activity: Activity) {}
            override fun onActivityStopped(activity: Activity) {}
            override fun onActivitySaveInstanceState(activity: Activity, outState: Bundle) {}
            override fun onActivityDestroyed(activity: Activity) {}
        })
        // Errors logged through Timber go to Crashlytics.
        timber.log.Timber.plant(net.mivivex.timbertreeutils.CrashlyticsLogExceptionTree())
    }

    /**
     * Starts Koin through [AppInitializer] kind 0 (the app's modules, the application as Android context).
     * A process holds one Koin; a new ICook (as on a test host) replaces the one before.
     */
    private fun startKoin() {
        stopKoin()
        startKoin { AppInitializer(this@ICook, 0)(this) }
    }

    companion object {
        /** The logged-in user's token, sent as `auth_token`; null for a guest. */
        @JvmStatic
        var authToken: String? = null

        /** The install's id, sent as `X-Instance-ID`. */
        @JvmStatic
        var instanceId: String? = null

        @JvmStatic
        var userAgent: String = "iCook"

        @JvmStatic
        fun updateAuthToken(token: String?) {
            authToken = token
        }
    }
}
