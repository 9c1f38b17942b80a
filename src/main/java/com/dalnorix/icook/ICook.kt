package com.dalnorix.icook

import android.app.Activity
import android.app.Application
import android.os.Build
import android.os.Bundle
import android.preference.PreferenceManager
import com.dalnorix.icook.autoplayer.VideoPositionTracker
import com.facebook.FacebookSdk
import com.dalnorix.icook.injection.accountModule
import com.dalnorix.icook.injection.adModule
import com.dalnorix.icook.injection.applicationModule
import com.dalnorix.icook.injection.categoriesModule
import com.dalnorix.icook.injection.categoryModule
import com.dalnorix.icook.injection.chatModule
import com.dalnorix.icook.injection.collectionModule
import com.dalnorix.icook.injection.commonModule
import com.dalnorix.icook.injection.databaseModule
import com.dalnorix.icook.injection.dishModule
import com.dalnorix.icook.injection.feedModule
import com.dalnorix.icook.injection.googleServiceModule
import com.dalnorix.icook.injection.historyModule
import com.dalnorix.icook.injection.homepageModule
import com.dalnorix.icook.injection.marketModule
import com.dalnorix.icook.injection.noteModule
import com.dalnorix.icook.injection.notificationModule
import com.dalnorix.icook.injection.onboardingModule
import com.dalnorix.icook.injection.planModule
import com.dalnorix.icook.injection.recipeModule
import com.dalnorix.icook.injection.repositoryModule
import com.dalnorix.icook.injection.searchModule
import com.dalnorix.icook.injection.subscriptionModule
import com.dalnorix.icook.injection.trackerModule
import com.dalnorix.icook.injection.userProfileModule
import com.dalnorix.icook.injection.vipModule
import org.koin.android.ext.koin.androidContext
import org.koin.core.context.startKoin
import org.koin.core.context.stopKoin

/**
 * The application: keeps the session values that the HTTP clients send ([authToken], [instanceId],
 * [userAgent]), tracks the Activity in front and starts the app's parts.
 */
class ICook : Application() {

    /** The Activity that was resumed last, or null once it pauses. */
    var currentActivity: Activity? = null

    /** Playback positions of the feed videos, kept while the app lives so a list can resume them. */
    val videoPositionTracker = VideoPositionTracker()

    override fun onCreate() {
        super.onCreate()
        // The clients send X-Instance-ID on every call, so the saved id (or "init") is set first.
        instanceId = PreferenceManager.getDefaultSharedPreferences(this).getString("instanceId", "init")
        val version = packageManager.getPackageInfo(packageName, 0).versionName
        userAgent = "iCook/$version (Android ${Build.VERSION.RELEASE}; ${Build.MODEL})"
        // AppCallbacks(this) is the init callback once it joins the build (it needs the AppsFlyer stand-in and ICookUtils).
        FacebookSdk.sdkInitialize(this)
        startKoin()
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
     * Starts Koin with the app's modules, the application as its Android context (definitions cast it
     * to ICook). This is kind 0 of app/bootstrap/AppInitializer, which joins the build with PrefDaemon
     * (its kind 1 stores the instance id through PrefDaemon); then `startKoin { AppInitializer(this, 0)(this) }`.
     * A process holds one Koin; a new ICook (as on a test host) replaces the one before.
     */
    private fun startKoin() {
        stopKoin()
        startKoin {
            androidContext(this@ICook)
            modules(
                listOf(
                    applicationModule,
                    commonModule,
                    adModule,
                    repositoryModule,
                    trackerModule,
                    googleServiceModule,
                    databaseModule,
                    homepageModule,
                    accountModule,
                    collectionModule,
                    categoryModule,
                    recipeModule,
                    feedModule,
                    userProfileModule,
                    subscriptionModule,
                    historyModule,
                    searchModule,
                    planModule,
                    vipModule,
                    marketModule,
                    categoriesModule,
                    notificationModule,
                    dishModule,
                    chatModule,
                    noteModule,
                    onboardingModule
                )
            )
        }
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
