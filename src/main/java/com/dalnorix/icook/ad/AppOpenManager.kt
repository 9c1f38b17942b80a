/*
 * Loads app open ads and shows them when the whole app returns to the foreground after a long
 * enough pause. In init the manager registers itself for activity callbacks and process lifecycle
 * events. The activity callbacks keep currentActivity and lastPausedTime up to date, and the
 * process-level onResume reads both. loadAd waits for AdsInitializer.initDeferred, asks
 * TransitionalAdLoader for a splash ad first, and then fetches an AppOpenAd. onResume prefers a
 * ready splash ad, then a cached AppOpenAd under four hours old, and shows it only on the screens
 * isAllowedActivityPair accepts.
 */
package com.dalnorix.icook.ad

import android.app.Activity
import android.app.Application
import android.os.Bundle
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleObserver
import androidx.lifecycle.OnLifecycleEvent
import androidx.lifecycle.ProcessLifecycleOwner
import com.google.android.gms.ads.AdError
import com.google.android.gms.ads.FullScreenContentCallback
import com.google.android.gms.ads.LoadAdError
import com.google.android.gms.ads.admanager.AdManagerAdRequest
import com.google.android.gms.ads.appopen.AppOpenAd
import com.google.firebase.remoteconfig.FirebaseRemoteConfig
import com.dalnorix.icook.ICook
import com.dalnorix.icook.R
import com.dalnorix.icook.activities.BaseActivity
import com.dalnorix.icook.category.CategoryPagerActivity
import com.dalnorix.icook.daemons.PrefDaemon
import com.dalnorix.icook.main.MainActivity
import com.dalnorix.icook.recipe.RecipeDetailActivity
import com.dalnorix.icook.recipelist.TransitionalAdLoader
import com.dalnorix.icook.search.SearchResultPagerActivity
import com.dalnorix.icook.util.BuildEnvironment
import java.util.Date
import kotlin.random.Random
import org.koin.core.component.KoinComponent
import org.koin.core.component.inject
import timber.log.Timber

/**
 * Loads app open ads and shows them when the app comes back to the foreground.
 */
class AppOpenManager(
    private val application: ICook,
    env: BuildEnvironment,
    private val prefDaemon: PrefDaemon,
    private val remoteConfig: FirebaseRemoteConfig
) : Application.ActivityLifecycleCallbacks, LifecycleObserver, KoinComponent {

    /**
     * Read once in init from remote config, so later config fetches do not change the unit used by
     * this instance.
     */
    private lateinit var adUnitId: String
    private var currentActivity: Activity? = null
    private var appOpenAd: AppOpenAd? = null
    private var loadCallback: AppOpenAd.AppOpenAdLoadCallback? = null
    /**
     * Set only when a load succeeds; it is compared only while appOpenAd is non-null, so the
     * initial 0 never makes an ad look fresh.
     */
    private var loadTime: Long = 0
    /**
     * Guards the deferred retry so that only one completion handler is attached to initDeferred,
     * however many loadAd calls arrive before the ads SDK is ready.
     */
    private var isInited = false
    /**
     * Keeps at most one AppOpenAd request in flight; both load callbacks and the exception path
     * clear it.
     */
    private var isLoading = false

    val adLoader: TransitionalAdLoader by inject()

    /**
     * Registration happens here, so the instance must be created before the activities it should
     * track start, or currentActivity stays null until the next resume.
     */
    init {
        Timber.d("AppOpenManager init")
        application.registerActivityLifecycleCallbacks(this)
        ProcessLifecycleOwner.get().lifecycle.addObserver(this)
        adUnitId = remoteConfig.getString("Ad_V2_OpenAds")
    }

    fun loadAd() {
        if (prefDaemon.isVip) return
        if (!AdsInitializer.initDeferred.isCompleted) {
            // Wait once for the ads SDK initialization, then try again.
            if (!isInited) {
                isInited = true
                AdsInitializer.initDeferred.invokeOnCompletion {
                    loadAd()
                }
            }
            return
        }
        // The return inside run exits loadAd itself, so no AppOpenAd is requested while a splash
        // ad is ready; otherwise a splash preload starts and the app open load continues below.
        adLoader.run {
            if (hasAd()) {
                Timber.d("Has Ad, No Need To Load")
                return
            }
            preload(AD_CONFIG_SPLASH)
        }
        // Do not load ad if there is an unused ad or one is already loading.
        if (isAdAvailable()) {
            return
        }

        if (isLoading) return

        Timber.d("No Ad, Need To Load")

        loadCallback = object : AppOpenAd.AppOpenAdLoadCallback() {
            override fun onAdFailedToLoad(loadAdError: LoadAdError) {
                isLoading = false
                Timber.e(loadAdError.message)
            }
            override fun onAdLoaded(ad: AppOpenAd) {
                isLoading = false
                loadTime = Date().time
                appOpenAd = ad

                Timber.d("Ad Loaded")
            }
        }
        // Roughly nine requests in ten use the Optimized traffic type and the rest use Benchmark;
        // the same choice is sent as a targeting value.
        val isLucky = Random.nextDouble() < 0.9
        val type = if (isLucky) I2wUtils.TrafficType.Optimized else I2wUtils.TrafficType.Benchmark
        val highEcpmKv = I2wUtils.buildAdParams(application, type, I2wUtils.AdFormat.getDefaultFormat())

        val request = AdManagerAdRequest.Builder()
        request.addCustomTargeting("intowow_optimized", isLucky.toString())
        highEcpmKv.forEach {
            request.addCustomTargeting(it.key, it.value)
        }
        Timber.d("AppOpenAd.load")

        isLoading = true

        try {
            AppOpenAd.load(
                application,
                adUnitId,
                request.build(),
                loadCallback!!
            )
        } catch (e: Exception) {
            // Without this reset, a synchronous failure would leave isLoading true and block every
            // later load.
            isLoading = false
            throw e
        }
    }


    /** Check if ad exists and can be shown. */
    private fun isAdAvailable(): Boolean {
        return appOpenAd != null && wasLoadTimeLessThanNHoursAgo(4)
    }

    /** Check if ad was loaded less than n hours ago. */
    private fun wasLoadTimeLessThanNHoursAgo(numHours: Long): Boolean {
        // With a load three hours ago, the difference is 10,800,000 ms, below 4 × 3,600,000 =
        // 14,400,000, so the ad still counts as available.
        val dateDifference: Long = Date().time - loadTime
        val numMilliSecondsPerHour: Long = 3600000
        return dateDifference < numMilliSecondsPerHour * numHours
    }

    /**
     * Whether the current screen may show an app open ad.
     */
    val isAllowedActivityPair: Boolean
        /**
         * Other MainActivity tabs fall through to the type checks below, which are false for
         * MainActivity, so those tabs never show the ad.
         */
        get () {
            val activity = currentActivity
            if (activity is MainActivity) {
                if (activity.binding.bottomNavigation.selectedItemId == R.id.tab_fav) return true
                if (activity.binding.bottomNavigation.selectedItemId == R.id.tab_recipes) return true
            }
            return currentActivity is SearchResultPagerActivity || currentActivity is RecipeDetailActivity ||
                    currentActivity is CategoryPagerActivity
        }

    override fun onActivityCreated(activity: Activity, savedInstanceState: Bundle?) {}

    override fun onActivityDestroyed(activity: Activity) {
        if (currentActivity == activity) currentActivity = null
    }

    private var lastPausedTime = 0L

    /**
     * Every activity pause is recorded, including switches between the app's own screens, so the
     * pause length is measured from the last pause before the app came back.
     */
    override fun onActivityPaused(activity: Activity) {
        currentActivity = null
        lastPausedTime = System.currentTimeMillis()
    }

    override fun onActivityResumed(activity: Activity) {
        currentActivity = activity
    }

    override fun onActivitySaveInstanceState(activity: Activity, outState: Bundle) {}

    override fun onActivityStarted(activity: Activity) {
        currentActivity = activity
    }

    override fun onActivityStopped(activity: Activity) {}

    /**
     * While this stays true, onResume only triggers loads and never shows an ad.
     */
    var isFirstOpen = true

    private var isShowingAd = false
    private var pendingShow = false

    /** LifecycleObserver method that shows the app open ad when the app moves to foreground. */
    @OnLifecycleEvent(Lifecycle.Event.ON_RESUME)
    fun onResume() {
        // An ad is pending once the app was paused longer than the configured time.
        val isLongTime = lastPausedTime != 0L && System.currentTimeMillis() - lastPausedTime >
                // With a config value of 30, the threshold is 30,000 ms, so a 45-second pause sets
                // pendingShow; resetting lastPausedTime stops the same pause from counting twice.
                remoteConfig.getLong("Ad_V2_Openads_Minimum_Pause_Time").toInt() * 1000
        if (isLongTime) {
            lastPausedTime = 0
            pendingShow = true
        }

        // In any blocked case the call still tries to preload, so an ad is ready for a later
        // resume.
        if (isFirstOpen || !pendingShow || isShowingAd || prefDaemon.isVip) {
            Timber.d("Can't show ad.")
            loadAd()
            return
        }

        // Try splash ad first
        if (adLoader.AD_CONFIG_SPLASH.isNotBlank()) {
            adLoader.run {
                if (hasAd()) {
                    pendingShow = false
                    // pendingShow is already cleared here, so a splash ad found on a disallowed
                    // screen uses up this pending show without displaying anything.
                    if (isAllowedActivityPair) {
                        (currentActivity as BaseActivity?)?.showSplash(null)
                    }
                    return
                }
            }
        }

        // pendingShow stays set in this branch, so the next foreground resume can show the ad once
        // it has loaded.
        if (!isAdAvailable()) {
            loadAd()
            return
        }


        pendingShow = false

        // As with the splash path, the pending show is dropped when the current screen is not
        // allowed.
        if (!isAllowedActivityPair) {
            return
        }

        Timber.d("Will show ad.")

        appOpenAd?.fullScreenContentCallback = object : FullScreenContentCallback() {
            // Dropping the shown ad and loading again keeps one fresh ad ready for the next
            // resume.
            override fun onAdDismissedFullScreenContent() {
                appOpenAd = null
                isShowingAd = false

                loadAd()
            }

            override fun onAdFailedToShowFullScreenContent(adError: AdError) {}

            override fun onAdShowedFullScreenContent() {
                isShowingAd = true
            }
        }

        // isAllowedActivityPair returned true, so currentActivity was an instance of an allowed
        // type and is non-null here.
        appOpenAd?.show(currentActivity!!)
    }
}
