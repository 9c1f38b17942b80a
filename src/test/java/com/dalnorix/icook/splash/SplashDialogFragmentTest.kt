/*
 * Launches MainActivity as the launcher under Robolectric with the splash ad turned on through
 * remote config defaults, and checks the launch path when no ad is filled. A Timber tree records
 * every log message, so the tests count ad requests and give-ups by their exact log text. Two
 * tests swap RxJava's computation scheduler for a TestScheduler, so the countdown moves only when
 * the test advances the clock. tearDown undoes the scheduler swap and the tree, and waits for the
 * homepage to load before destroying the activity. It also clears Firebase instances so that the
 * next launch can initialize it again.
 */
package com.dalnorix.icook.splash

import android.content.Intent
import android.os.Looper
import android.widget.TextView
import com.dalnorix.icook.R
import com.dalnorix.icook.ad.AppOpenManager
import com.dalnorix.icook.main.MainActivity
import com.dalnorix.icook.main.MainTab
import com.dalnorix.icook.recipelist.HomepageFragment
import com.dalnorix.icook.recipelist.TabRecipesFragment
import com.dalnorix.icook.recipelist.TransitionalAdLoader
import com.google.firebase.FirebaseApp
import com.google.firebase.remoteconfig.FirebaseRemoteConfig
import io.reactivex.plugins.RxJavaPlugins
import io.reactivex.schedulers.TestScheduler
import java.util.concurrent.CopyOnWriteArrayList
import java.util.concurrent.TimeUnit
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.GlobalContext
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ActivityController
import stubs.server.StandInServer
import timber.log.Timber

/** The splash ad at launch, against the ad stand-in (every request ends in no fill). */
@RunWith(RobolectricTestRunner::class)
class SplashDialogFragmentTest {

    private val app get() = RuntimeEnvironment.getApplication()
    /**
     * Stays null unless launch() ran, in which case tearDown skips the activity cleanup.
     */
    private var launched: ActivityController<MainActivity>? = null

    @After
    fun tearDown() {
        RxJavaPlugins.setComputationSchedulerHandler(null)
        Timber.uproot(tree)
        launched?.let { controller ->
            val tab = controller.get().supportFragmentManager.findFragmentByTag(MainTab.RECIPES.name) as TabRecipesFragment
            // Destroys the activity only once a homepage in the recipes tab has items and has
            // stopped loading. idleUntil gives up after 10 s without failing.
            idleUntil { tab.childFragmentManager.fragments.filterIsInstance<HomepageFragment>()
                .any { it.homepageViewModel.items.isNotEmpty() && !it.homepageViewModel.isLoading.get() } }
            shadowOf(Looper.getMainLooper()).idle()
            controller.pause().stop().destroy()
            shadowOf(Looper.getMainLooper()).idle()
        }
        FirebaseApp.clearInstancesForTest()
    }

    /** Starts the launcher with the splash turned on in remote config: a 4 s countdown, 1 s to wait for its ad. */
    private fun launch(): MainActivity {
        Timber.plant(tree)
        StandInServer.start()
        FirebaseApp.initializeApp(app)
        // Marks the policy page as agreed in the default preferences file before the activity
        // starts.
        app.getSharedPreferences(app.packageName + "_preferences", 0).edit().putBoolean("hasAgreePolicyPage", true).commit()
        val remoteConfig = GlobalContext.get().get<FirebaseRemoteConfig>()
        // The current values are kept as strings, and the three entries on the right of + replace
        // any defaults with the same keys.
        remoteConfig.setDefaults(remoteConfig.all.mapValues { it.value.asString() } + mapOf(
            "DFPAdUnitSplash" to "/icook/splash", "SplashScreenCountDownTime" to 4L, "SplashScreenAdTimeout" to 1L))
        val launcher = Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER).setClassName(app, MainActivity::class.java.name)
        // setup() runs the activity through create, start and resume before the test continues.
        launched = Robolectric.buildActivity(MainActivity::class.java, launcher).setup()
        return launched!!.get()
    }

    /**
     * Unlike a failing wait, this returns quietly at the 10 s limit; callers assert on the state
     * afterwards.
     */
    private fun idleUntil(done: () -> Boolean) {
        val end = System.currentTimeMillis() + 10_000
        while (!done() && System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle()
            Thread.sleep(20)
        }
    }

    /** The ad loader's log: each request to the ad stand-in, and its giving up after five retries on no fill. */
    private val log = CopyOnWriteArrayList<String>()
    /**
     * Appends only the message text, ignoring priority and tag. The list is copy-on-write so that
     * appends from other threads are safe to read.
     */
    private val tree = object : Timber.Tree() {
        override fun log(priority: Int, tag: String?, message: String, t: Throwable?) { log += message }
    }
    /**
     * Counts exact matches, while gaveUp matches by suffix so that any prefix before the retry
     * text is allowed.
     */
    private val requests get() = log.count { it == "TransitionalAdLoader /icook/splash : startLoading" }
    private val gaveUp get() = log.count { it.endsWith("Retry autoFillAd: /icook/splash fail times:5") }

    /** Runs the launch steps: MainVM asks for the splash ad and waits its second for it. */
    private fun awaitLaunchSteps(): AppOpenManager {
        val appOpenManager = GlobalContext.get().get<AppOpenManager>()
        // The launch steps are over once isFirstOpen is false and one give-up is logged; the final
        // idle runs any work they posted.
        idleUntil { !appOpenManager.isFirstOpen && gaveUp == 1 }
        shadowOf(Looper.getMainLooper()).idle()
        return appOpenManager
    }

    @Test
    fun theSplashAdStepEndsWithNoFillAndTheMainScreenShows() {
        val activity = launch()
        // The slot's ad unit is read through the config key set in launch().
        val splashSlot = GlobalContext.get().get<TransitionalAdLoader>().getPosition(configKey = "DFPAdUnitSplash")
        assertEquals("/icook/splash", splashSlot.getAdUnitId())

        val appOpenManager = awaitLaunchSteps()
        assertFalse("the launch steps are through", appOpenManager.isFirstOpen)
        // 6 requests = 1 first request + 5 retries.
        assertEquals("one request and five retries, each no fill", 6, requests)
        assertEquals(1, gaveUp)
        assertEquals(0, splashSlot.cacheCount)
        assertNull("no ad, no splash", activity.supportFragmentManager.findFragmentByTag("splash"))
        assertTrue(activity.supportFragmentManager.findFragmentByTag(MainTab.RECIPES.name)!!.isVisible)
    }

    /** The splash (as the ShowSplash event opens it) shows without an ad, counts down and hands back to the main screen. */
    @Test
    fun theSplashCountsDownWithoutAnAdAndCloses() {
        val activity = launch()
        awaitLaunchSteps()

        // The clock is swapped only after the launch steps, so only timers started from here on
        // use it.
        val clock = TestScheduler()
        RxJavaPlugins.setComputationSchedulerHandler { clock }
        activity.showSplash(activity.afterSplashListener)
        shadowOf(Looper.getMainLooper()).idle()
        val splash = activity.supportFragmentManager.findFragmentByTag("splash") as SplashDialogFragment
        val label = splash.requireView().findViewById<TextView>(R.id.splash_count_down)!!
        // The countdown starts at 4, the SplashScreenCountDownTime set in launch().
        assertEquals(app.getString(R.string.splash_count_down).format(4), label.text.toString())

        clock.advanceTimeBy(1, TimeUnit.SECONDS)
        shadowOf(Looper.getMainLooper()).idle()
        assertEquals(app.getString(R.string.splash_count_down).format(3), label.text.toString())

        // 1 + 3 = 4 s, the whole countdown, after which the splash has closed.
        clock.advanceTimeBy(3, TimeUnit.SECONDS)
        shadowOf(Looper.getMainLooper()).idle()
        assertNull(activity.supportFragmentManager.findFragmentByTag("splash"))
        assertTrue(activity.supportFragmentManager.findFragmentByTag(MainTab.RECIPES.name)!!.isVisible)
        // the shown splash is counted, and its used slot asks the stand-in for the next ad (no fill again)
        assertEquals(1, app.getSharedPreferences(app.packageName + "_preferences", 0).getInt("splashScreenDailyConsumption", 0))
        // Each round advances the clock 1 s until the second give-up. A second round of 6 requests
        // makes 12.
        idleUntil { clock.advanceTimeBy(1, TimeUnit.SECONDS); gaveUp == 2 }
        assertEquals(12, requests)
    }

    /** Sent to the background mid-countdown and brought back, the splash counts on from where it was and closes. */
    @Test
    fun theCountdownGoesOnAfterTheAppComesBack() {
        val activity = launch()
        awaitLaunchSteps()

        val clock = TestScheduler()
        RxJavaPlugins.setComputationSchedulerHandler { clock }
        activity.showSplash(activity.afterSplashListener)
        shadowOf(Looper.getMainLooper()).idle()
        clock.advanceTimeBy(1, TimeUnit.SECONDS)
        shadowOf(Looper.getMainLooper()).idle()

        // Backgrounded with 3 s left. Closing after exactly 3 more seconds shows the countdown
        // went on from 3; starting over from 4 would leave it open.
        launched!!.pause().stop().restart().resume()
        shadowOf(Looper.getMainLooper()).idle()
        clock.advanceTimeBy(3, TimeUnit.SECONDS)
        shadowOf(Looper.getMainLooper()).idle()
        assertNull(activity.supportFragmentManager.findFragmentByTag("splash"))
    }
}
