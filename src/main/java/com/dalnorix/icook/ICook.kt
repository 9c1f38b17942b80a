package com.dalnorix.icook

import android.app.Activity
import android.app.Application
import android.os.Build
import android.os.Bundle
import android.preference.PreferenceManager

/**
 * The application: keeps the session values that the HTTP clients send ([authToken], [instanceId],
 * [userAgent]), tracks the Activity in front and starts the app's parts.
 */
class ICook : Application() {

    /** The Activity that was resumed last, or null once it pauses. */
    var currentActivity: Activity? = null

    override fun onCreate() {
        super.onCreate()
        // The clients send X-Instance-ID on every call, so the saved id (or "init") is set first.
        instanceId = PreferenceManager.getDefaultSharedPreferences(this).getString("instanceId", "init")
        val version = packageManager.getPackageInfo(packageName, 0).versionName
        userAgent = "iCook/$version (Android ${Build.VERSION.RELEASE}; ${Build.MODEL})"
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
