package com.dalnorix.icook.category

import android.os.Looper
import androidx.fragment.app.FragmentActivity
import com.dalnorix.icook.ICook
import com.dalnorix.icook.network.LoginResult
import com.dalnorix.icook.views.adapters.CategoryRecipeListAdapter
import com.dalnorix.icook.vip.VIPGatingFragment
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import stubs.server.StandInServer

/** A category's second (popular) page is for VIPs, others get the VIP gate; the first page is latest-first. */
@RunWith(RobolectricTestRunner::class)
class CategoryPagesRulesTest {

    /**
     * Builds a fresh adapter on each call and passes 2, which the VIP test reads back as the
     * popular page's id argument.
     */
    private fun pages(activity: FragmentActivity): CategoryRecipeListAdapter {
        val app = RuntimeEnvironment.getApplication() as ICook
        return CategoryRecipeListAdapter(activity.supportFragmentManager, activity.lifecycle, activity, 2, app.prefDaemon)
    }

    @Test
    fun thePopularPageIsGatedForNonVips() {
        val activity = Robolectric.buildActivity(FragmentActivity::class.java).setup().get()
        // Position 1 with no stored login yields the VIP gate with its VIPEntry argument set,
        // while position 0 yields a page whose sortFilter is date.
        val gate = pages(activity).createFragment(1)
        assertTrue(gate is VIPGatingFragment)
        assertEquals("category_vip_sorting", gate.requireArguments().getString("VIPEntry"))
        val latest = pages(activity).createFragment(0)
        assertEquals("date", latest.requireArguments().getString("sortFilter"))
    }

    @Test
    fun aVipGetsThePopularPage() {
        val app = RuntimeEnvironment.getApplication() as ICook
        // Storing this login result in prefDaemon before the adapter is built is what makes
        // position 1 produce a CategoryFragment instead of the gate.
        app.prefDaemon.loginResult = LoginResult(1, "cook", "Cook", null, null, "token", true, null, null, null, null,
            null, null, null, null, null, null, null, false)
        val activity = Robolectric.buildActivity(FragmentActivity::class.java).setup().get()
        val popular = pages(activity).createFragment(1)
        assertTrue(popular is CategoryFragment)
        assertEquals("popular", popular.requireArguments().getString("sortFilter"))
        assertEquals(2, popular.requireArguments().getInt("id"))
    }

    @Test
    fun theLatestPageListsTheNewestFirst() {
        StandInServer.start()
        // Built with date as its first argument, the same value the adapter gives the latest page
        // as sortFilter.
        val vm = CategoryVM("date", 3, "")
        var state: CategoryVM.CategoryData? = null
        vm.state.observeForever { state = it }
        // Waits up to five seconds for the first state, draining the main looper between 20 ms
        // sleeps so the posted value is delivered.
        val deadline = System.currentTimeMillis() + 5000
        while (state == null && System.currentTimeMillis() < deadline) {
            Thread.sleep(20)
            shadowOf(Looper.getMainLooper()).idle()
        }
        // Quick dinners: the pasta (2026-12-01) before the more popular egg drop soup (2026-11-02).
        assertEquals(listOf(103, 101), vm.recipes.map { it.id })
        assertEquals(CategoryVM.CategoryData.InfoData(true), state)
    }
}
