package com.dalnorix.icook.main

import android.content.Intent
import android.os.Looper
import com.dalnorix.icook.PolicyActivity
import com.dalnorix.icook.R
import com.dalnorix.icook.account.UserPageFragment
import com.dalnorix.icook.ad.AppOpenManager
import com.dalnorix.icook.recipelist.HomepageFragment
import com.dalnorix.icook.recipelist.TabRecipesFragment
import com.dalnorix.icook.search.SearchResultPagerActivity
import com.google.android.material.bottomnavigation.BottomNavigationView
import com.google.firebase.FirebaseApp
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.GlobalContext
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.android.controller.ActivityController
import org.robolectric.Shadows.shadowOf
import stubs.server.StandInServer

/** J1: the launcher starts MainActivity, which shows its five tabs and runs the launch steps of MainVM. */
@RunWith(RobolectricTestRunner::class)
class MainActivityTest {

    private val app get() = RuntimeEnvironment.getApplication()

    private var launched: ActivityController<MainActivity>? = null

    /**
     * The home feed's first page is let in before the screen goes (its list is built on Epoxy's shared
     * thread), and FirebaseApp's instances are static: the next test's application starts without this one's.
     */
    @After
    fun tearDown() {
        launched?.let { controller ->
            val tab = controller.get().supportFragmentManager.findFragmentByTag(MainTab.RECIPES.name) as TabRecipesFragment
            idleUntil { tab.childFragmentManager.fragments.filterIsInstance<HomepageFragment>()
                .any { it.homepageViewModel.items.isNotEmpty() && !it.homepageViewModel.isLoading.get() } }
            shadowOf(Looper.getMainLooper()).idle()
            controller.pause().stop().destroy()
            shadowOf(Looper.getMainLooper()).idle()
        }
        FirebaseApp.clearInstancesForTest()
    }

    private fun launch(extras: (Intent) -> Unit = {}): MainActivity {
        StandInServer.start()
        // what the manifest's FirebaseInitProvider does on a device; Robolectric starts no providers before a test
        FirebaseApp.initializeApp(app)
        val launcher = Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER).setPackage(app.packageName)
        val found = app.packageManager.queryIntentActivities(launcher, 0).single().activityInfo
        assertEquals(MainActivity::class.java.name, found.name)
        extras(launcher)
        launched = Robolectric.buildActivity(MainActivity::class.java, launcher.setClassName(app, found.name)).setup()
        return launched!!.get()
    }

    private fun idleUntil(done: () -> Boolean) {
        val end = System.currentTimeMillis() + 10_000
        while (!done() && System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle()
            Thread.sleep(20)
        }
    }

    @Test
    fun theLauncherOpensTheFiveTabsAndATabShowsItsFragment() {
        val activity = launch()
        val navigation = activity.findViewById<BottomNavigationView>(R.id.bottom_navigation)!!
        assertEquals(tabs.map { app.getString(it.tilte) }, (0 until navigation.menu.size()).map { navigation.menu.getItem(it).title.toString() })
        assertTrue(activity.supportFragmentManager.findFragmentByTag(MainTab.RECIPES.name) is TabRecipesFragment)

        navigation.selectedItemId = R.id.tab_user
        shadowOf(Looper.getMainLooper()).idle()
        val user = activity.supportFragmentManager.findFragmentByTag(MainTab.USER.name)
        assertTrue(user is UserPageFragment && user.isVisible)
        awaitLaunchSteps()
    }

    /** An entry's subtag searchResult with q and ingredients opens the search results with those queries. */
    @Test
    fun aSearchEntryOpensTheResultsWithItsQueries() {
        val activity = launch {
            it.putExtra("tag", "SEARCH").putExtra("subtag", "searchResult").putExtra("q", "beef").putExtra("ingredients", "onion")
        }
        idleUntil { shadowOf(activity).peekNextStartedActivity() != null }
        val started = shadowOf(activity).nextStartedActivity
        assertEquals(SearchResultPagerActivity::class.java.name, started.component?.className)
        assertEquals("beef", started.getStringExtra("recipeQuery"))
        assertEquals("onion", started.getStringExtra("ingredientsQuery"))
    }

    /** Runs the main looper until MainVM's launch steps (on an io coroutine) are through. */
    private fun awaitLaunchSteps() {
        val appOpenManager = GlobalContext.get().get<AppOpenManager>()
        idleUntil { !appOpenManager.isFirstOpen }
        shadowOf(Looper.getMainLooper()).idle()
    }

    @Test
    fun theFirstLaunchAsksForThePolicy() {
        val activity = launch()
        awaitLaunchSteps()
        assertEquals(PolicyActivity::class.java.name, shadowOf(activity).nextStartedActivity.component!!.className)
    }

    @Test
    fun anAgreedPolicyIsNotAskedAgain() {
        app.getSharedPreferences(app.packageName + "_preferences", 0).edit().putBoolean("hasAgreePolicyPage", true).commit()
        val activity = launch()
        awaitLaunchSteps()
        assertTrue(generateSequence { shadowOf(activity).nextStartedActivity }.none { it.component?.className == PolicyActivity::class.java.name })
    }
}
