/*
 * Sends the app's analytics events to Firebase Analytics, and sends purchases to the Facebook
 * app-events logger as well. Events go through trackEvent, which copies screen-history values from
 * the injected ScreenTracker's screenBundle into the event bundle before logging it. logPurchase,
 * searchPageFilterEntranceClick and trackPageView all feed into it, while trackScreenView passes
 * the screen to ScreenTracker. The Facebook logger is built in init from the injected ICook
 * context, and categoryMap links each category id to a name and kind.
 */
package com.dalnorix.icook.analytic

import android.app.Activity
import android.os.Bundle
import androidx.core.os.bundleOf
import com.facebook.FacebookSdk
import com.facebook.LoggingBehavior
import com.facebook.appevents.AppEventsLogger
import com.google.firebase.analytics.FirebaseAnalytics
import com.dalnorix.icook.ICook
import org.apache.commons.collections4.MapUtils
import org.apache.commons.collections4.keyvalue.DefaultMapEntry
import org.apache.commons.lang3.tuple.ImmutablePair
import org.koin.core.component.KoinComponent
import org.koin.core.component.inject
import timber.log.Timber
import java.math.BigDecimal
import java.util.Currency
import java.util.HashMap

class AnalyticDaemonImp: KoinComponent, AnalyticsDaemon {
    /**
     * Held as a Lazy, so Firebase is only resolved from Koin the first time firebaseAnalytics is
     * read.
     */
    private val firebaseAnalyticsLazy = inject<FirebaseAnalytics>()
    private val icook: ICook by inject()
    val appEventsLogger: AppEventsLogger
    /**
     * Facebook receives the bundle before trackEvent adds the screen keys to it, and a null bundle
     * reaches Facebook as null.
     */
    fun logPurchase(purchaseAmount: BigDecimal, currency: Currency, bundle: Bundle?) {
        appEventsLogger.logPurchase(purchaseAmount, currency, bundle)
        trackEvent(bundle, "purchase")
    }

    val firebaseAnalytics: FirebaseAnalytics
        get() = firebaseAnalyticsLazy.value

    /**
     * Initializers and init blocks run in declaration order, so the icook delegate already exists
     * here; appEventsLogger has no initializer and must be assigned exactly once in this block.
     */
    init {
        FacebookSdk.setIsDebugEnabled(false)
        FacebookSdk.addLoggingBehavior(LoggingBehavior.APP_EVENTS)
        appEventsLogger = AppEventsLogger.newLogger(icook)
    }

    // Category id -> (name, kind)
    val categoryMap: Map<Long, ImmutablePair<String, String>> = MapUtils.putAll(
        HashMap<Long, ImmutablePair<String, String>>(),
        arrayOf(
            DefaultMapEntry(CATEGORY_SEARCH_SORT, ImmutablePair.of("Search Sort", "Feature")),
            DefaultMapEntry(CATEGORY_CATEGORY_SORT, ImmutablePair.of("Category Sort", "Feature")),
            DefaultMapEntry(CATEGORY_FAVORITE_SEARCH, ImmutablePair.of("Favorite Search", "Feature")),
            DefaultMapEntry(CATEGORY_FAVORITE_SORT, ImmutablePair.of("Favorite Sort", "Feature")),
            DefaultMapEntry(CATEGORY_AD, ImmutablePair.of("No Ad", "Feature")),
            DefaultMapEntry(CATEGORY_DETAIL_CALORIES, ImmutablePair.of("Calories", "Content")),
            DefaultMapEntry(CATEGORY_DETAIL_CON_INGREDIENT, ImmutablePair.of("Exclusive Recipe", "Content")),
            DefaultMapEntry(CATEGORY_EXCLUSIVE_BLOG, ImmutablePair.of("Exclusive Blog", "Content")),
            DefaultMapEntry(CATEGORY_HOME_PAGE, ImmutablePair.of("Homepage", "Content")),
            DefaultMapEntry(CATEGORY_BENEFIT, ImmutablePair.of("Benefit", "Content")),
            DefaultMapEntry(CATEGORY_UPLOAD, ImmutablePair.of("Navigation", "Feature"))
        )
    )

    /**
     * Read once at construction from the app's own package info and never refreshed.
     */
    val firstInstallTime: Long = icook.packageManager.getPackageInfo(icook.packageName, 0).firstInstallTime

    private val screenTrackerLazy = inject<ScreenTracker>()

    /**
     * Serializes calls on this instance, because each call edits a bundle and then logs it.
     */
    @Synchronized
    override fun trackEvent(bundle: Bundle?, event: String) {
        // A null bundle becomes an empty one. A caller's bundle is changed in place, so it keeps
        // the added keys afterward.
        var bundle = bundle
        if (bundle == null) {
            bundle = Bundle()
        }
        screenTrackerLazy.value.screenBundle.let {
            // Screen name and class are added only to screen_view events, while the three
            // screen-history keys below go on every event. A key missing from screenBundle is
            // stored as null.
            if (event == FirebaseAnalytics.Event.SCREEN_VIEW) {
                bundle.putString(FirebaseAnalytics.Param.SCREEN_NAME, it.getString(FirebaseAnalytics.Param.SCREEN_NAME))
                bundle.putString(FirebaseAnalytics.Param.SCREEN_CLASS, it.getString(FirebaseAnalytics.Param.SCREEN_CLASS))
            }
            bundle.putString("current_screen_name", it.getString("current_screen_name"))
            bundle.putString("previous_screen_name", it.getString("previous_screen_name"))
            bundle.putString("first_entry_screen_name", it.getString("first_entry_screen_name"))
        }
        Timber.d("TrackingEventName: $event, Params: $bundle")
        firebaseAnalytics.logEvent(event, bundle)
    }

    override fun searchPageFilterEntranceClick() {
        // Sends a fresh bundle holding only from=search_page, plus the screen keys that trackEvent
        // adds.
        trackEvent(bundleOf("from" to "search_page"), "search_click_filter")
    }

    companion object {
        /**
         * These ids are the keys of categoryMap and are all distinct, running from 0 to 10. UPLOAD
         * is 7 and EXCLUSIVE_BLOG is 8, against their declared order.
         */
        const val CATEGORY_SEARCH_SORT = (0).toLong()
        const val CATEGORY_CATEGORY_SORT = (1).toLong()
        const val CATEGORY_FAVORITE_SEARCH = (2).toLong()
        const val CATEGORY_FAVORITE_SORT = (3).toLong()
        const val CATEGORY_AD = (4).toLong()
        const val CATEGORY_DETAIL_CALORIES = (5).toLong()
        const val CATEGORY_DETAIL_CON_INGREDIENT = (6).toLong()
        const val CATEGORY_EXCLUSIVE_BLOG = (8).toLong()
        const val CATEGORY_UPLOAD = (7).toLong()
        const val CATEGORY_HOME_PAGE = (9).toLong()
        const val CATEGORY_BENEFIT = (10).toLong()
    }

    /** Tracks the screen under its screen name, as ScreenTracker maps it (an unmapped name sends nothing). */
    override fun trackScreenView(screen: TrackScreenView) {
        val name = screen.screenName
        screenTrackerLazy.value.trackScreen(name, ScreenTracker.resolveScreenName(name, null), "", false)
    }

    /** Logs a page_view event for the page's path, beside the bundle's own keys. */
    override fun trackPageView(activity: Activity?, path: String, bundle: Bundle?) {
        // Any page_path already in the bundle is overwritten with path.
        trackEvent((bundle ?: Bundle()).apply { putString("page_path", path) }, "page_view")
    }
}
