package com.dalnorix.icook.recipelist

import android.content.Intent
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.fragment.app.FragmentActivity
import androidx.recyclerview.widget.RecyclerView
import com.dalnorix.icook.R
import com.dalnorix.icook.account.AccountPreferences
import com.dalnorix.icook.main.MainVM
import com.dalnorix.icook.main.MainVMData
import com.dalnorix.icook.util.Policy
import com.google.firebase.FirebaseApp
import com.dalnorix.icook.recipe.RecipeDetailActivity
import com.dalnorix.icook.recipelist.modelview.StoryItemRecipeWithVideoView
import com.dalnorix.icook.recipelist.modelview.LoadingMoreViewModel_
import com.dalnorix.icook.recipelist.modelview.OnboardingBannerViewModel_
import com.dalnorix.icook.recipelist.modelview.StoryItemRecipe4x3View
import com.google.firebase.remoteconfig.FirebaseRemoteConfig
import io.reactivex.plugins.RxJavaPlugins
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.GlobalContext
import org.koin.androidx.viewmodel.ext.android.getViewModel
import org.koin.core.parameter.parametersOf
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import stubs.server.StandInServer

/** The RECIPES tab, hosted in an activity, pages to the home feed, shows the stand-in server's stories, opens a recipe and pages on. */
@RunWith(RobolectricTestRunner::class)
class TabRecipesFragmentTest {

    private fun waitFor(done: () -> Boolean) {
        val deadline = System.currentTimeMillis() + 10000
        while (!done() && System.currentTimeMillis() < deadline) {
            Thread.sleep(20)
            shadowOf(Looper.getMainLooper()).idle()
        }
    }

    private fun texts(view: View): List<String> = when (view) {
        is TextView -> listOf(view.text.toString())
        is ViewGroup -> (0 until view.childCount).flatMap { texts(view.getChildAt(it)) }
        else -> emptyList()
    }

    @Test
    fun theRecipesTabShowsTheHomeFeedAndOpensARecipe() {
        StandInServer.start()
        val host = Robolectric.buildActivity(FragmentActivity::class.java).setup()
        val activity = host.get()
        // The tab shares its host's MainVM, which MainActivity makes with its parameters (no-history: no
        // launch steps here); FirebaseApp as the manifest's init provider would start it.
        FirebaseApp.initializeApp(activity)
        activity.getViewModel<MainVM> { parametersOf(Policy(activity), MainVMData(Intent().addFlags(Intent.FLAG_ACTIVITY_NO_HISTORY))) }
        val tab = TabRecipesFragment::class.java.getDeclaredConstructor().newInstance()
        activity.supportFragmentManager.beginTransaction().add(android.R.id.content, tab).commitNow()
        shadowOf(Looper.getMainLooper()).idle()

        // Page 0 of the tab's pager is the home feed.
        waitFor { tab.childFragmentManager.fragments.any { it is HomepageFragment } }
        val home = tab.childFragmentManager.fragments.filterIsInstance<HomepageFragment>().single()
        val list = home.requireView().findViewById<RecyclerView>(R.id.recipe_recycler_view)!!
        waitFor { list.isShown && texts(list).contains("Latest recipes") }

        assertEquals(listOf("Recipes", "VIP"), (0 until tab.binding!!.tabs.tabCount).map { tab.binding!!.tabs.getTabAt(it)!!.text.toString() })
        val shown = texts(list)
        // the first story's header and its newest recipe (id 103) are on screen
        assertTrue(shown.toString(), shown.containsAll(listOf("Latest recipes", "Garlic shrimp pasta")))
        // Tapping the newest recipe's card (a video card: 103 has a video) opens its recipe page.
        (0 until list.childCount).map { list.getChildAt(it) }.filterIsInstance<StoryItemRecipeWithVideoView>().first().performClick()
        shadowOf(Looper.getMainLooper()).idle()
        val started = shadowOf(activity).nextStartedActivity
        assertEquals(RecipeDetailActivity::class.java.name, started.component!!.className)
        assertEquals(103, started.getIntExtra("recipe_id", 0))
        // The server's cursor holds the rest of the stories: scrolled to its end, the feed loads its second
        // page, after which no cursor comes back.
        waitFor { !home.homepageViewModel.isLoading.get() }
        assertEquals(listOf("Latest recipes", "Popular this week", "Soups"), home.homepageViewModel.items.map { it.title })
        list.scrollToPosition(list.adapter!!.itemCount - 1)
        waitFor { home.homepageViewModel.isEnd }
        assertEquals(listOf("Latest recipes", "Popular this week", "Soups", "Desserts", "Quick dinners", "Smart cooker"),
            home.homepageViewModel.items.map { it.title })

        // Pulling the feed loads it again from its first page, and the spinner stops.
        val swipe = home.binding.swipeRefreshLayout
        swipe.isRefreshing = true
        val pull = swipe.javaClass.getDeclaredField("mListener").apply { isAccessible = true }.get(swipe)
            as androidx.swiperefreshlayout.widget.SwipeRefreshLayout.OnRefreshListener
        pull.onRefresh()
        assertTrue(home.homepageViewModel.items.isEmpty())
        waitFor { !swipe.isRefreshing }
        assertTrue(!swipe.isRefreshing)
        assertEquals(listOf("Latest recipes", "Popular this week", "Soups"), home.homepageViewModel.items.map { it.title })
        // The tab's view models and subscriptions end with the activity.
        host.pause().stop().destroy()
        shadowOf(Looper.getMainLooper()).idle()
    }

    @Test
    fun theFeedUnderAnOnboardingBannerLoadsItsNextPageWhenScrolledToTheEnd() {
        StandInServer.start()
        val storiesPerPage = StandInServer.storiesPerPage
        StandInServer.storiesPerPage = 2
        // onboarding is on (remote config) and none of its steps is done: the feed leads with its banner
        val remoteConfig = GlobalContext.get().get<FirebaseRemoteConfig>()
        remoteConfig.setDefaults(remoteConfig.all.mapValues { it.value.asString() as Any } + ("onboarding" to
            """{"enabled": true, "save_target": 2, "purposes": [{"label": "Cook for family"}], "categories": [{"label": "Soup"}]}"""))
        try {
            val host = Robolectric.buildActivity(FragmentActivity::class.java).setup()
            val activity = host.get()
            FirebaseApp.initializeApp(activity)
            activity.getViewModel<MainVM> { parametersOf(Policy(activity), MainVMData(Intent().addFlags(Intent.FLAG_ACTIVITY_NO_HISTORY))) }
            val tab = TabRecipesFragment::class.java.getDeclaredConstructor().newInstance()
            activity.supportFragmentManager.beginTransaction().add(android.R.id.content, tab).commitNow()
            waitFor { tab.childFragmentManager.fragments.any { it is HomepageFragment } }
            val home = tab.childFragmentManager.fragments.filterIsInstance<HomepageFragment>().single()
            val list = home.requireView().findViewById<RecyclerView>(R.id.recipe_recycler_view)!!
            waitFor { list.isShown && texts(list).contains("Latest recipes") }
            assertTrue(home.controller.adapter.copyOfModels.first() is OnboardingBannerViewModel_)
            assertEquals("2", home.homepageViewModel.pageCursor)

            // at the end of the first page the loading row is added and the next page is fetched
            var loadingRowShown = false
            home.controller.addInterceptor { models -> loadingRowShown = loadingRowShown || models.last() is LoadingMoreViewModel_ }
            list.scrollBy(0, 100000)
            waitFor { home.homepageViewModel.items.size == 4 && !home.controller.isLoadingMore }
            assertTrue(loadingRowShown)
            assertEquals(listOf("Latest recipes", "Popular this week", "Soups", "Desserts"), home.homepageViewModel.items.map { it.title })
            assertEquals("4", home.homepageViewModel.pageCursor)
            host.pause().stop().destroy()
            shadowOf(Looper.getMainLooper()).idle()
        } finally {
            StandInServer.storiesPerPage = storiesPerPage
        }
    }

    @Test
    fun anUnreadNotificationAfterTheTabsViewIsGoneReachesNoView() {
        StandInServer.start()
        val errors = mutableListOf<Throwable>()
        RxJavaPlugins.setErrorHandler { errors += it }
        try {
            val host = Robolectric.buildActivity(FragmentActivity::class.java).setup()
            val activity = host.get()
            FirebaseApp.initializeApp(activity)
            activity.getViewModel<MainVM> { parametersOf(Policy(activity), MainVMData(Intent().addFlags(Intent.FLAG_ACTIVITY_NO_HISTORY))) }
            val tab = TabRecipesFragment::class.java.getDeclaredConstructor().newInstance()
            activity.supportFragmentManager.beginTransaction().add(android.R.id.content, tab).commitNow()
            // the tab's view goes while the fragment stays, as under a screen on the back stack
            activity.supportFragmentManager.beginTransaction().detach(tab).commitNow()
            shadowOf(Looper.getMainLooper()).idle()

            AccountPreferences.vipPubStatus.accept(AccountPreferences.AccountStatus.UnreadNotificationsStatus(true))
            shadowOf(Looper.getMainLooper()).idle()

            assertEquals(emptyList<Throwable>(), errors)
            host.pause().stop().destroy()
            shadowOf(Looper.getMainLooper()).idle()
        } finally {
            RxJavaPlugins.setErrorHandler(null)
        }
    }

    @After
    fun tearDown() = FirebaseApp.clearInstancesForTest()
}
