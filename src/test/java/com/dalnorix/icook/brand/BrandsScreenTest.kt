/*
 * Robolectric tests of BrandsActivity against the server that StandInServer.start brings up. Each
 * test launches the activity, waits for its RecyclerView to show rows, and reads the rows' texts
 * by walking the views. The first test checks the title and the row texts, then clicks the first
 * row's cover and reads the intent that Robolectric recorded. The second triggers the
 * swipe-refresh listener directly and waits for rows again. Both take the activity through pause,
 * stop and destroy, then idle the looper so the teardown work runs.
 */
package com.dalnorix.icook.brand

import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import com.dalnorix.icook.R
import com.dalnorix.icook.recipe.RecipeDetailActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import stubs.server.StandInServer

/** The brands page lists the server's brands; a brand's cover opens its cover recipe. */
@RunWith(RobolectricTestRunner::class)
class BrandsScreenTest {

    /**
     * This polls for up to 10 s. Each round it sleeps first so network replies can post to the
     * main thread, then idles the main looper to run them. On timeout it just returns, and the
     * asserts that follow fail.
     */
    private fun waitFor(done: () -> Boolean) {
        val deadline = System.currentTimeMillis() + 10000
        while (!done() && System.currentTimeMillis() < deadline) {
            Thread.sleep(20)
            shadowOf(Looper.getMainLooper()).idle()
        }
    }

    /**
     * This collects every TextView's text depth-first and ignores other view types. A row holding
     * a recipe title and a brand line yields both strings in layout order.
     */
    private fun texts(view: View): List<String> = when (view) {
        is TextView -> listOf(view.text.toString())
        is ViewGroup -> (0 until view.childCount).flatMap { texts(view.getChildAt(it)) }
        else -> emptyList()
    }

    @Test
    fun theBrandsPageShowsTheBrandsAndOpensACoverRecipe() {
        StandInServer.start()
        val controller = Robolectric.buildActivity(BrandsActivity::class.java).setup()
        val activity = controller.get()
        val list = activity.findViewById<RecyclerView>(R.id.brands_recycler_view)!!
        // The wait asks for a shown list with at least one attached row, not only an adapter that
        // holds data.
        waitFor { list.isShown && list.childCount > 0 }

        assertEquals(activity.getString(R.string.tab_title_brands), activity.title.toString())
        val shown = texts(list)
        assertTrue(shown.toString(), shown.contains("Pumpkin soup"))
        // The brand line is the formatted more_recipe_from string with the brand slug
        // "green-valley" that the server returns.
        assertTrue(shown.toString(), shown.contains(activity.getString(R.string.more_recipe_from, "green-valley")))

        // Clicking the first row's cover records a start intent on the shadow activity instead of
        // launching the page.
        list.getChildAt(0).findViewById<View>(R.id.layout_brand_cover)!!.performClick()
        val started = shadowOf(activity).nextStartedActivity
        assertEquals(RecipeDetailActivity::class.java.name, started.component!!.className)
        // The recipe id arrives as the "recipe_id" int extra, with 0 as the default when it is
        // missing.
        assertEquals(104, started.getIntExtra("recipe_id", 0))
        controller.pause().stop().destroy()
        shadowOf(Looper.getMainLooper()).idle()
    }

    /** Pulling the list down loads the brands again. */
    @Test
    fun aPullReloadsTheBrands() {
        StandInServer.start()
        val controller = Robolectric.buildActivity(BrandsActivity::class.java).setup()
        val activity = controller.get()
        val list = activity.findViewById<RecyclerView>(R.id.brands_recycler_view)!!
        waitFor { list.isShown && list.childCount > 0 }

        val swipe = activity.findViewById<SwipeRefreshLayout>(R.id.swipe_refresh_layout)!!
        (SwipeRefreshLayout::class.java.getDeclaredField("mListener").apply { isAccessible = true }
            .get(swipe) as SwipeRefreshLayout.OnRefreshListener).onRefresh()
        waitFor { list.isShown && list.childCount > 0 }
        assertTrue(list.isShown)
        assertTrue(texts(list).toString(), texts(list).contains("Pumpkin soup"))
        controller.pause().stop().destroy()
        shadowOf(Looper.getMainLooper()).idle()
    }
}
