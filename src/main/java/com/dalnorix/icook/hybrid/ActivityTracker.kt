/*
 * Keeps WebCookieSyncManager's activityRef pointing at the resumed activity. On each resume it
 * also runs any sync that startSync parked in pendingAuthToken because no activity was available.
 */
package com.dalnorix.icook.hybrid

import android.app.Activity
import android.app.Application
import android.os.Bundle
import java.lang.ref.WeakReference

internal class ActivityTracker(
    private val manager: WebCookieSyncManager
) : Application.ActivityLifecycleCallbacks {

    override fun onActivityCreated(activity: Activity, savedInstanceState: Bundle?) {}
    override fun onActivityStarted(activity: Activity) {}
    override fun onActivityStopped(activity: Activity) {}

    override fun onActivityResumed(activity: Activity) {
        manager.apply {
            this.activityRef = WeakReference(activity)
            // The token is cleared before performSync, so a parked sync runs once, on the first
            // resume after it was stored.
            pendingAuthToken?.let { token ->
                pendingAuthToken = null
                performSync(activity, token)
            }
        }
    }

    override fun onActivityPaused(activity: Activity) {
        manager.apply {
            // Only clears the reference if it still holds this activity, so a different recorded
            // activity is left in place.
            if (activityRef.get() == activity) {
                activityRef = WeakReference(null)
            }
        }
    }

    override fun onActivitySaveInstanceState(activity: Activity, outState: Bundle) {}
    override fun onActivityDestroyed(activity: Activity) {}
}
