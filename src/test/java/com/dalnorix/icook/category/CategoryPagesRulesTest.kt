package com.dalnorix.icook.category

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

/** A category's second (popular) page is for VIPs; others get the VIP gate with the category entry. */
@RunWith(RobolectricTestRunner::class)
class CategoryPagesRulesTest {

    private fun pages(activity: FragmentActivity): CategoryRecipeListAdapter {
        val app = RuntimeEnvironment.getApplication() as ICook
        return CategoryRecipeListAdapter(activity.supportFragmentManager, activity.lifecycle, activity, 2, app.prefDaemon)
    }

    @Test
    fun thePopularPageIsGatedForNonVips() {
        val activity = Robolectric.buildActivity(FragmentActivity::class.java).setup().get()
        val gate = pages(activity).createFragment(1)
        assertTrue(gate is VIPGatingFragment)
        assertEquals("category_vip_sorting", gate.requireArguments().getString("VIPEntry"))
        val latest = pages(activity).createFragment(0)
        assertEquals("date", latest.requireArguments().getString("sortFilter"))
    }

    @Test
    fun aVipGetsThePopularPage() {
        val app = RuntimeEnvironment.getApplication() as ICook
        app.prefDaemon.loginResult = LoginResult(1, "cook", "Cook", null, null, "token", true, null, null, null, null,
            null, null, null, null, null, null, null, false)
        val activity = Robolectric.buildActivity(FragmentActivity::class.java).setup().get()
        val popular = pages(activity).createFragment(1)
        assertTrue(popular is CategoryFragment)
        assertEquals("popular", popular.requireArguments().getString("sortFilter"))
        assertEquals(2, popular.requireArguments().getInt("id"))
    }
}
