/*
 * Decides when to show the RmpAppirater rating prompt. The class registers for activity lifecycle
 * callbacks so that currentActivity tracks the resumed activity. onSignificantEvent adds a
 * remote-config weight to a stored counter, then calls maybeShowRatingDialog. That method waits
 * briefly for a resumed activity and hands RmpAppirater a condition built from remote-config
 * thresholds, launch data and the counter. Once a prompt passes or completes, ratingDialogShown
 * blocks further attempts in this instance.
 */
package com.dalnorix.icook.utils

import android.annotation.SuppressLint
import android.app.Activity
import android.app.Application
import android.content.Context
import android.os.Bundle
import com.google.firebase.remoteconfig.FirebaseRemoteConfig
import com.dalnorix.icook.ICook
import com.dalnorix.icook.R
import com.dalnorix.icook.daemons.PrefDaemon
import io.reactivex.Observable
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers
import java.util.concurrent.TimeUnit
import jp.co.recruit_mp.android.rmp_appirater.RmpAppirater
import org.koin.core.component.KoinComponent
import org.koin.core.component.inject
import timber.log.Timber

class RmpAppiraterUtils(private val context: Context) : KoinComponent, Application.ActivityLifecycleCallbacks {
    enum class SignificantType(val remoteConfigKey: String) {
        PublishRecipe("AppRaterRecipeFavoritedAddition"),
        Dish("AppRaterDishPublishedAddition"),
        Favorite("AppRaterRecipeFavoritedAddition"),
        Save("AppRaterRecipeSavedAddition")
    }

    private companion object {
        const val SIGNIFICANT_USES = "currentAppRaterSignificantUsesUntilPrompt"
        const val LAST_SHOW_TIME = "AppiraterLastShowTime"
        const val RATE_PROMPT_DISABLED = "AppiraterRatePromptDisabled"
    }

    val remoteConfig: FirebaseRemoteConfig by inject()

    val prefDaemon: PrefDaemon by inject()

    private var currentActivity: Activity? = null
    /**
     * Set when the condition passes or the dialog completes; setRatingDialogShown can reset it.
     */
    private var ratingDialogShown: Boolean = false

    /**
     * The application context must be the ICook class, or the cast throws ClassCastException.
     */
    init {
        (context.applicationContext as ICook).registerActivityLifecycleCallbacks(this)
    }

    //
    // Public APIs
    //

    fun onSignificantEvent(type: SignificantType?) {
        // A null type adds nothing but still runs the prompt check.
        type?.let { event ->
            // The count sits in the app preferences under the key the older condition reads.
            val prefs = prefDaemon.preferences
            // The remote value is added to the old count: a count of 3 with a weight of 2 stores
            // 5.
            prefs.edit().putInt(SIGNIFICANT_USES, prefs.getInt(SIGNIFICANT_USES, 0) + remoteConfig.getLong(event.remoteConfigKey).toInt()).apply()
        }
        maybeShowRatingDialog()
    }

    //
    // RMP Appirater dialog
    //

    @SuppressLint("CheckResult")
    private fun maybeShowRatingDialog() {
        // Skipped entirely when the stored disabled flag is set or this instance already showed or
        // completed a prompt.
        if (prefDaemon.preferences.getBoolean(RATE_PROMPT_DISABLED, false) || ratingDialogShown) return
        // Polls every 100 ms for at most ten ticks, about one second, and takes the first tick
        // that finds a resumed activity; if none appears, the stream completes without trying.
        Observable.interval(100, TimeUnit.MILLISECONDS, Schedulers.computation())
            .take(10)
            .filter { currentActivity != null }
            .take(1)
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(
                {
                    // The condition needs no prompt date and more than AppRaterDaysBeforeReminding
                    // days since LAST_SHOW_TIME. It also needs at least one of these above its
                    // remote-config limit: days since first launch, launch count, or the stored
                    // significant-use count. Days become milliseconds through 24*3600*1000, so 2.0
                    // days is 172,800,000 ms. With no stored show time, the default 0 makes the
                    // gap the full time since the epoch.
                    RmpAppirater.tryToShowPrompt(
                        currentActivity,
                        { launchCount, _, firstLaunchTime, _, _, promptDate, _, _ ->
                            if (promptDate == null && System.currentTimeMillis() - prefDaemon.preferences.getLong(LAST_SHOW_TIME, 0) > remoteConfig.getDouble("AppRaterDaysBeforeReminding") * 24 * 3600 * 1000 &&
                                (System.currentTimeMillis() - firstLaunchTime > remoteConfig.getLong("AppRaterDaysUntilPrompt") * 24 * 3600 * 1000 ||
                                    launchCount > remoteConfig.getLong("AppRaterUsesUntilPrompt") ||
                                    prefDaemon.preferences.getInt(SIGNIFICANT_USES, 0) > remoteConfig.getLong("AppRaterSignificantUsesUntilPrompt")
                                )
                            ) {
                                // Recording the time and the flag before returning true starts the
                                // reminder gap and blocks repeat attempts in this instance.
                                prefDaemon.preferences.edit().putLong(LAST_SHOW_TIME, System.currentTimeMillis()).apply()
                                ratingDialogShown = true
                                true
                            } else {
                                false
                            }
                        },
                        RmpAppirater.Options(
                            context.getString(R.string.rmp_dialog_title),
                            context.getString(R.string.rmp_dialog_message),
                            context.getString(R.string.rmp_dialog_button_rate),
                            context.getString(R.string.rmp_dialog_button_rate_later),
                            context.getString(R.string.rmp_dialog_button_cancel)
                        ),
                        object : RmpAppirater.OnCompleteListener {
                            override fun onComplete() {
                                ratingDialogShown = true
                            }

                            override fun onNotShownDialog() {}
                        }
                    )
                },
                {
                    // Errors are only logged at debug level.
                    Timber.d(it)
                }
            )
    }

    //
    // Activity lifecycle
    //

    override fun onActivityPaused(activity: Activity) {
        // Cleared on pause so the poll above only finds an activity that is currently resumed.
        currentActivity = null
    }

    override fun onActivityResumed(activity: Activity) {
        currentActivity = activity
    }

    //
    // Unused lifecycle
    //

    override fun onActivityCreated(activity: Activity, savedInstanceState: Bundle?) = Unit

    override fun onActivityStarted(activity: Activity) = Unit

    override fun onActivityStopped(activity: Activity) = Unit

    override fun onActivitySaveInstanceState(activity: Activity, bundle: Bundle) = Unit

    override fun onActivityDestroyed(activity: Activity) = Unit

    fun setRatingDialogShown(boolean: Boolean) {
        ratingDialogShown = boolean
    }
}
