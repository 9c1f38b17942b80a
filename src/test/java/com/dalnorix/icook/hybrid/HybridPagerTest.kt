package com.dalnorix.icook.hybrid

import android.content.Intent
import android.os.Looper
import android.webkit.WebView
import android.widget.TextView
import androidx.fragment.app.FragmentActivity
import androidx.viewpager.widget.ViewPager
import com.dalnorix.icook.utils.ICookUtils
import com.dalnorix.icook.utils.NestedScrollWebView
import com.dalnorix.icook.R
import com.dalnorix.icook.error.errorpage.ErrorFragment
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertSame
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import stubs.server.StandInServer
import java.time.Duration

/** The hybrid pager opens a page of the app's site (a brand page) in its WebView, under the brand's header. */
@RunWith(RobolectricTestRunner::class)
class HybridPagerTest {

    private fun settle(until: () -> Boolean) {
        val end = System.currentTimeMillis() + 10_000
        while (!until() && System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50))
            Thread.sleep(5)
        }
    }

    @Test
    fun aBrandPageOpensInThePagersWebView() {
        StandInServer.start()
        val url = "https://recipes.example/brands/green-valley"
        val controller = Robolectric.buildActivity(HybridPagerActivity::class.java, Intent().putExtra("url", url)).setup()
        val activity = controller.get()
        val title = activity.findViewById<TextView>(R.id.text_hybrid_title)!!
        // The header's title equals the brand's slug once the brand has loaded.
        settle { title.text.toString() == "green-valley" }
        assertEquals("green-valley", title.text.toString())
        // The brand has no tabs of its own, so a single page loads the pager's url.
        fun loaded(): String? = activity.supportFragmentManager.fragments.filterIsInstance<HybridFragment>().singleOrNull()
            ?.view?.findViewById<WebView>(R.id.webview)?.let { shadowOf(it).lastLoadedUrl }
        settle { loaded() != null }
        assertEquals(url, loaded())
        controller.pause().stop().destroy()
    }

    /** A change the pager's adapter reports keeps its first page: the same fragment and view. */
    @Test
    fun aReportedChangeKeepsThePagersFirstPage() {
        StandInServer.start()
        val intent = Intent().putExtra("url", "https://recipes.example/brands/green-valley")
        val controller = Robolectric.buildActivity(HybridPagerActivity::class.java, intent).setup()
        val activity = controller.get()
        fun page() = activity.supportFragmentManager.fragments.filterIsInstance<HybridFragment>().singleOrNull()
        settle { page()?.view != null }
        val first = page()!!
        val view = first.view
        // notifyDataSetChanged makes the ViewPager ask its adapter about each item again. If the
        // same fragment and view are still there afterwards, the first page was kept rather than
        // rebuilt.
        activity.findViewById<ViewPager>(R.id.pager)!!.adapter!!.notifyDataSetChanged()
        shadowOf(Looper.getMainLooper()).idle()
        assertSame(first, page())
        assertSame(view, page()!!.view)
        controller.pause().stop().destroy()
    }

    /** A brand the server doesn't know (404 while online) shows the error page instead of asking again. */
    @Test
    fun anUnknownBrandShowsTheErrorPage() {
        StandInServer.start()
        val intent = Intent().putExtra("url", "https://recipes.example/brands/no-such-brand")
        val controller = Robolectric.buildActivity(HybridPagerActivity::class.java, intent).setup()
        val activity = controller.get()
        // singleOrNull gives a fragment only when exactly one ErrorFragment is attached.
        fun errorPage() = activity.supportFragmentManager.fragments.filterIsInstance<ErrorFragment>().singleOrNull()
        settle { errorPage() != null }
        assertNotNull(errorPage())
        controller.pause().stop().destroy()
    }

    @Test
    fun aLinkNoScreenHandlesOpensInTheFirstWebPage() {
        StandInServer.start()
        // A bare FragmentActivity is the receiver for openUrl, an extension brought into scope
        // with run on ICookUtils.
        val host = Robolectric.buildActivity(FragmentActivity::class.java).setup().get()
        val url = "https://recipes.example/about"
        ICookUtils.run { host.openUrl(url) }
        // The url matches no native screen, so openUrl starts HybridActivity. Robolectric records
        // that intent without launching it.
        val started = shadowOf(host).nextStartedActivity
        assertEquals(HybridActivity::class.java.name, started.component!!.className)

        // Replays the recorded intent to build HybridActivity, which must load the same url.
        val page = Robolectric.buildActivity(HybridActivity::class.java, started).setup()
        assertEquals(url, shadowOf(page.get().findViewById<NestedScrollWebView>(R.id.webview)).lastLoadedUrl)
        page.pause().stop().destroy()
    }
}
