/*
 * Drives CategoryPagerActivity under Robolectric. It is started either from an explicit intent or
 * from the intent a site link produces after passing through openUrl and DeepLinkDispatchActivity.
 * Each test finds the pager fragment, waits for its child CategoryFragment and then polls the
 * page's RecyclerView by flattening its views into their visible strings. Asynchronous loads are
 * awaited with waitFor, which alternates short sleeps with draining the main looper, so checks run
 * only after posted results reach the UI. The retry test points the api url property at a port
 * with nothing listening, starts a server there later and restores the property at the end.
 */
package com.dalnorix.icook.category

import android.app.Activity
import android.content.Intent
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.dalnorix.icook.R
import com.dalnorix.icook.activities.DeepLinkDispatchActivity
import com.dalnorix.icook.error.errorpage.ErrorFragment
import com.dalnorix.icook.utils.ICookUtils.openUrl
import java.net.ServerSocket
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import stubs.server.StandInServer

/**
 * A category opened by id shows its latest-first page with the category's recipes from the server;
 * one opened by a link takes its title from the server; one that fails to load shows the error page.
 */
@RunWith(RobolectricTestRunner::class)
class CategoryPagerActivityTest {

    /**
     * Polls done for up to ten seconds, sleeping 20 ms and then running the tasks queued on the
     * Robolectric main looper; on timeout it just returns, so the assertion that follows is what
     * reports the failure.
     */
    private fun waitFor(done: () -> Boolean) {
        val deadline = System.currentTimeMillis() + 10000
        while (!done() && System.currentTimeMillis() < deadline) {
            Thread.sleep(20)
            shadowOf(Looper.getMainLooper()).idle()
        }
    }

    /**
     * Collects the text of every TextView beneath view, depth first and in child order; views that
     * are neither a TextView nor a ViewGroup add nothing.
     */
    private fun texts(view: View): List<String> = when (view) {
        is TextView -> listOf(view.text.toString())
        is ViewGroup -> (0 until view.childCount).flatMap { texts(view.getChildAt(it)) }
        else -> emptyList()
    }

    @Test
    fun aSeededCategoryListsItsRecipes() {
        StandInServer.start()
        // The id and name extras open category 1 directly, and the name is what the action bar
        // title is expected to show.
        val intent = Intent(RuntimeEnvironment.getApplication(), CategoryPagerActivity::class.java)
            .putExtra("id", 1).putExtra("name", "Soups")
        val host = Robolectric.buildActivity(CategoryPagerActivity::class.java, intent).setup()
        val activity = host.get()
        assertEquals("Soups", activity.supportActionBar!!.title)

        val pager = activity.supportFragmentManager.fragments.filterIsInstance<CategoryPagerFragment>().single()
        // The pager's pages are child fragments that appear asynchronously, so the first
        // CategoryFragment is awaited before it is read.
        waitFor { pager.childFragmentManager.fragments.any { it is CategoryFragment } }
        val page = pager.childFragmentManager.fragments.filterIsInstance<CategoryFragment>().first()
        val list = page.requireView().findViewById<RecyclerView>(R.id.category_recycler_view)!!
        // Seeing the first recipe title means the server's reply has been bound into rows.
        waitFor { texts(list).contains("Tomato egg drop soup") }
        // The cards are tall: the second one comes on screen after a scroll to the end.
        val shown = texts(list).toMutableList()
        // Jumping to the last adapter position and draining the looper makes the RecyclerView bind
        // the rows at the end, and their texts are added to those seen before the scroll.
        list.scrollToPosition(list.adapter!!.itemCount - 1)
        shadowOf(Looper.getMainLooper()).idle()
        shown += texts(list)
        // Soups holds recipes 101 and 104 only.
        assertTrue(shown.toString(), shown.containsAll(listOf("Tomato egg drop soup", "Pumpkin soup")))
        assertTrue(shown.toString(), "Mango pudding" !in shown)
        // Runs the activity through the rest of its lifecycle and drains the looper so callbacks
        // posted during teardown finish inside this test.
        host.pause().stop().destroy()
        shadowOf(Looper.getMainLooper()).idle()
    }

    /** The intent a tap on a site link ends in: the link dispatcher's start of its screen. */
    private fun linkIntent(url: String): Intent {
        // A bare Activity is the place openUrl starts from, and the next activity it started is
        // the intent handed to the dispatcher.
        val from = Robolectric.buildActivity(Activity::class.java).setup().get()
        from.openUrl(url)
        // Only create() is run on the dispatcher, which is enough for it to start its target
        // screen, whose intent is returned.
        val dispatcher = Robolectric.buildActivity(DeepLinkDispatchActivity::class.java,
            shadowOf(from).nextStartedActivity).create().get()
        return shadowOf(dispatcher).nextStartedActivity
    }

    /**
     * Waits for the pager to attach a CategoryFragment and returns the first one, which these
     * tests treat as the latest-first page.
     */
    private fun latestPage(activity: CategoryPagerActivity): CategoryFragment {
        val pager = activity.supportFragmentManager.fragments.filterIsInstance<CategoryPagerFragment>().single()
        waitFor { pager.childFragmentManager.fragments.any { it is CategoryFragment } }
        return pager.childFragmentManager.fragments.filterIsInstance<CategoryFragment>().first()
    }

    /**
     * Error pages are child fragments of the category page, so they are looked up in its child
     * fragment manager, not the activity's.
     */
    private fun errorPages(page: CategoryFragment) = page.childFragmentManager.fragments.filterIsInstance<ErrorFragment>()

    @Test
    fun aCategoryLinkIsTitledWithTheCategoryName() {
        StandInServer.start()
        val host = Robolectric.buildActivity(CategoryPagerActivity::class.java,
            linkIntent("https://recipes.example/categories/2")).setup()
        val list = latestPage(host.get()).requireView().findViewById<RecyclerView>(R.id.category_recycler_view)!!
        waitFor { texts(list).contains("Mango pudding") }
        assertEquals("Desserts", host.get().supportActionBar!!.title)
    }

    @Test
    fun anUnknownCategoryShowsTheNotFoundPage() {
        StandInServer.start()
        val host = Robolectric.buildActivity(CategoryPagerActivity::class.java,
            linkIntent("https://recipes.example/categories/999")).setup()
        val page = latestPage(host.get())
        waitFor { errorPages(page).isNotEmpty() }
        val error = errorPages(page).single().requireView()
        // The error page's view sits directly in the category page's root view, so it is hosted
        // inside the page's own layout.
        assertEquals(R.id.category_root_view, (error.parent as View).id)
        assertTrue(texts(error).toString(), texts(error).contains(host.get().getString(R.string.page_not_found)))
    }

    @Test
    fun theErrorPagesRetryLoadsTheCategoryOnceTheServerAnswers() {
        // Binding port 0 lets the system pick a free port; use closes the socket at once, so the
        // port has nothing listening and the first load fails into the error page.
        val port = ServerSocket(0).use { it.localPort }
        val apiUrl = System.getProperty("icook.api.url")
        // The previous value is kept so the finally block can restore it, or clear the property if
        // there was none.
        System.setProperty("icook.api.url", "http://127.0.0.1:$port/api/v1/")
        var server: StandInServer? = null
        try {
            val host = Robolectric.buildActivity(CategoryPagerActivity::class.java,
                linkIntent("https://recipes.example/categories/1")).setup()
            val page = latestPage(host.get())
            waitFor { errorPages(page).isNotEmpty() }
            val retry = errorPages(page).single().requireView().findViewById<View>(R.id.refresh_button)!!
            assertEquals(View.VISIBLE, retry.visibility)

            // A server starts on the chosen port only now, with its seed from the icook.seed
            // property or the default path, so the retry is the first request that can succeed.
            server = StandInServer(System.getProperty("icook.seed", "stubs/server/seed.json"), port)
            retry.performClick()
            val list = page.requireView().findViewById<RecyclerView>(R.id.category_recycler_view)!!
            waitFor { texts(list).contains("Tomato egg drop soup") }
            assertTrue(texts(list).toString(), texts(list).contains("Tomato egg drop soup"))
            assertTrue(errorPages(page).isEmpty())
            assertEquals("Soups", host.get().supportActionBar!!.title)
        } finally {
            // Stops the server if it was created and restores the property even after a failed
            // assertion, so neither the port nor the api url carries into later tests.
            server?.stop()
            if (apiUrl == null) System.clearProperty("icook.api.url") else System.setProperty("icook.api.url", apiUrl)
        }
    }
}
