package com.dalnorix.icook.utils

import android.app.Activity
import android.app.Application
import android.os.Bundle
import com.dalnorix.icook.daemons.PrefDaemon
import com.dalnorix.icook.recipe.RecipeDetailActivity
import org.koin.core.component.KoinComponent
import org.koin.core.component.inject
import timber.log.Timber

/**
 * Counts the started activities of the app and, once all of them have been
 * stopped, remembers the recipe shown by the last [RecipeDetailActivity].
 */
class RecipeRestorationTracker :
        Application.ActivityLifecycleCallbacks, KoinComponent {

    val prefDaemon: PrefDaemon by inject()
    /**
     * Raised on each start and lowered on each stop, so it is 0 only when no activity is started.
     * Starting B over A counts 1, then 2, and A's stop drops it to 1, so nothing is stored yet.
     */
    private var startedActivityCount = 0

    override fun onActivityPaused(activity: Activity) = Unit
    override fun onActivityResumed(activity: Activity) = Unit
    override fun onActivityDestroyed(activity: Activity) = Unit
    override fun onActivitySaveInstanceState(activity: Activity, outState: Bundle) = Unit
    override fun onActivityCreated(activity: Activity, savedInstanceState: Bundle?) = Unit
    override fun onActivityStarted(activity: Activity) {
        startedActivityCount++
    }

    override fun onActivityStopped(activity: Activity) {
        // Since every stop clears the id first, a non-zero id remains only when the stop that
        // empties the count comes from a RecipeDetailActivity that does not skip restoration.
        startedActivityCount--

        // Reset the recipe id every time an activity is stopped.
        prefDaemon.storeRecipeIdForRestoration(0)
        Timber.a("onActivityStopped:%s", activity.javaClass.simpleName)

        // This indicates that all activities have been stopped.
        // While other activities are still started, this value
        // will be larger than 0.
        if (startedActivityCount == 0) {
            // Foreground state becomes false on every branch; only the stored id differs.
            when (activity) {
                is RecipeDetailActivity -> {
                    // Don't restore the recipe when the activity asks to skip it
                    if (activity.shouldSkipRestoration()) {
                        // The id stays 0 from the reset above, so no recipe is remembered.
                        prefDaemon.updateForegroundState(false)
                    } else {
                        // Assign the value to PrefDaemon
                        prefDaemon.storeRecipeIdForRestoration(activity.currentRecipeId())
                        Timber.a("onActivityStopped: activity instanceof RecipeDetailActivity")
                        prefDaemon.updateForegroundState(false)
                    }
                }
                else -> prefDaemon.updateForegroundState(false)
            }
        }
    }
}
