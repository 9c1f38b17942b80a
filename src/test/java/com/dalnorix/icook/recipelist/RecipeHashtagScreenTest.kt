/*
 * Opens RecipeHashtagActivity for a "hashtag" extra and checks the hashtag fragment's controller
 * against StandInServer's data. With one recipe a page, scrolling fetches the second page, giving
 * a header followed by the tagged recipes' rows. A tag with no recipes leaves only the empty view.
 * The waits drain the main looper while polling, and recipesPerPage is restored in finally because
 * the server setting is shared across tests.
 */
package com.dalnorix.icook.recipelist

import android.content.Intent
import android.os.Looper
import androidx.recyclerview.widget.RecyclerView
import com.dalnorix.icook.R
import com.dalnorix.icook.recipelist.modelview.RecipeHashtagHeaderViewModel_
import com.dalnorix.icook.recipelist.modelview.RecipeItemViewModel_
import com.dalnorix.icook.views.GenericEmptyViewModel_
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import stubs.server.StandInServer

/** The hashtag list shows the recipes tagged so on the stand-in server, a page at a time. */
@RunWith(RobolectricTestRunner::class)
class RecipeHashtagScreenTest {

    private fun waitFor(done: () -> Boolean) {
        val deadline = System.currentTimeMillis() + 10000
        while (!done() && System.currentTimeMillis() < deadline) {
            Thread.sleep(20)
            shadowOf(Looper.getMainLooper()).idle()
        }
    }

    @Test
    fun theHashtagListLoadsAndPages() {
        StandInServer.start()
        // One recipe a page makes two fetches necessary for two rows, so paging runs even for a
        // small tag.
        StandInServer.recipesPerPage = 1
        try {
            val intent = Intent(RuntimeEnvironment.getApplication(), RecipeHashtagActivity::class.java).putExtra("hashtag", "soup")
            val controller = Robolectric.buildActivity(RecipeHashtagActivity::class.java, intent).setup()
            val activity = controller.get()
            val fragment = activity.hashtagFragment!!
            val list = fragment.requireView().findViewById<RecyclerView>(R.id.recipe_recycler_view)!!
            // one recipe a page: scrolling to the end asks for the next one
            waitFor {
                // Scrolls only between loads and while more may come, so each round asks for at
                // most one page.
                if (!fragment.loadingMore && fragment.canLoadMore) list.scrollBy(0, 10)
                fragment.hashtagController!!.size() == 2 && !fragment.loadingMore
            }

            // The title is the extra with a leading "#".
            assertEquals("#soup", activity.title.toString())
            val models = fragment.hashtagController!!.adapter.copyOfModels
            // The header must come first; the recipe rows are then compared by id, each expected
            // id built through RecipeItemViewModel_().id(it) so it is hashed the same way as the
            // controller's models.
            assertEquals(RecipeHashtagHeaderViewModel_::class.java, models[0].javaClass)
            // the two soups (101, 104), each as a recipe row
            assertEquals(listOf(101, 104).map { RecipeItemViewModel_().id(it).id() }, models.filterIsInstance<RecipeItemViewModel_>().map { it.id() })
            // page 2 of 2 came: no further page is asked for
            assertFalse(fragment.canLoadMore)
            controller.pause().stop().destroy()
            shadowOf(Looper.getMainLooper()).idle()
        } finally {
            StandInServer.recipesPerPage = 20
        }
    }

    @Test
    fun aHashtagWithoutRecipesShowsOnlyTheEmptyView() {
        StandInServer.start()
        val intent = Intent(RuntimeEnvironment.getApplication(), RecipeHashtagActivity::class.java).putExtra("hashtag", "no-such-tag")
        val controller = Robolectric.buildActivity(RecipeHashtagActivity::class.java, intent).setup()
        val fragment = controller.get().hashtagFragment!!
        // Waits for the empty view rather than a size, as the empty state has no recipe rows to
        // count.
        waitFor { fragment.hashtagController!!.adapter.copyOfModels.any { it is GenericEmptyViewModel_ } }

        // the empty state drops the header too
        assertEquals(listOf(GenericEmptyViewModel_::class.java), fragment.hashtagController!!.adapter.copyOfModels.map { it.javaClass })
        controller.pause().stop().destroy()
        shadowOf(Looper.getMainLooper()).idle()
    }
}
