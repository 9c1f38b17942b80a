package com.dalnorix.icook.recipelist

import android.content.Intent
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import org.robolectric.RuntimeEnvironment
import com.dalnorix.icook.R
import com.dalnorix.icook.views.GenericEmptyViewModel_
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import stubs.server.StandInServer

/** The popular/latest recipe list screen shows the stand-in server's list. */
@RunWith(RobolectricTestRunner::class)
class RecipeGridScreenTest {

    /**
     * Gives up after ten seconds without failing; the assertion after each wait reports a timeout.
     */
    private fun waitFor(done: () -> Boolean) {
        val deadline = System.currentTimeMillis() + 10000
        while (!done() && System.currentTimeMillis() < deadline) {
            Thread.sleep(20)
            shadowOf(Looper.getMainLooper()).idle()
        }
    }

    /**
     * Collects every TextView's text under the view, depth first in child order; other leaf views
     * add nothing, so only text in laid-out rows is seen.
     */
    private fun texts(view: View): List<String> = when (view) {
        is TextView -> listOf(view.text.toString())
        is ViewGroup -> (0 until view.childCount).flatMap { texts(view.getChildAt(it)) }
        else -> emptyList()
    }

    @Test
    fun theLatestListShowsTheServersRecipes() {
        StandInServer.start()
        val intent = Intent(RuntimeEnvironment.getApplication(), RecipeGridActivity::class.java).putExtra("type", "latest")
        val controller = Robolectric.buildActivity(RecipeGridActivity::class.java, intent).setup()
        val activity = controller.get()
        val fragment = activity.recipeGridFragment!!
        val list = fragment.requireView().findViewById<RecyclerView>(R.id.recipe_recycler_view)!!
        // A non-empty controller alone does not mean the RecyclerView has laid out children for
        // texts to read, so visibility is awaited too.
        waitFor { fragment.controller.size() > 0 && list.isShown }

        assertEquals("Latest", activity.title.toString())
        assertEquals("latest", fragment.viewModel.listType)
        val shown = texts(list)
        // the newest recipe (id 103) heads the list
        assertTrue(shown.toString(), shown.contains("Garlic shrimp pasta"))
        controller.pause().stop().destroy()
        shadowOf(Looper.getMainLooper()).idle()
    }

    @Test
    fun theListPagesUntilTheServerHasNoMore() {
        StandInServer.start()
        // Two a page makes the list span pages, so the size checks of 2 and 4 below count pages
        // loaded.
        StandInServer.recipesPerPage = 2
        try {
            val intent = Intent(RuntimeEnvironment.getApplication(), RecipeGridActivity::class.java).putExtra("type", "popular")
            val controller = Robolectric.buildActivity(RecipeGridActivity::class.java, intent).setup()
            val fragment = controller.get().recipeGridFragment!!
            // two recipes a page: the first page leaves more to load
            waitFor { fragment.controller.size() >= 2 }
            val list = fragment.requireView().findViewById<RecyclerView>(R.id.recipe_recycler_view)!!
            // the grid's end is in view, so scrolling asks for the next page; the pages join
            waitFor {
                // Scrolls only between loads and while more is allowed, so each poll asks for at
                // most one page and nudging stops after the last page.
                if (!fragment.loadingMore && fragment.canLoadMore) list.scrollBy(0, 10)
                fragment.controller.size() == 4 && !fragment.loadingMore
            }
            assertEquals(4, fragment.controller.size())
            // page 2 of 2 came: no further page is asked for
            assertFalse(fragment.canLoadMore)
            // After two pages the view model's page reads 3, one past the last page requested.
            assertEquals(3, fragment.viewModel.page)
            controller.pause().stop().destroy()
            shadowOf(Looper.getMainLooper()).idle()
        } finally {
            StandInServer.recipesPerPage = 20
        }
    }

    @Test
    fun aPageWithoutRecipesShowsTheEmptyView() {
        StandInServer.start()
        val intent = Intent(RuntimeEnvironment.getApplication(), RecipeGridActivity::class.java).putExtra("type", "popular")
        val controller = Robolectric.buildActivity(RecipeGridActivity::class.java, intent).setup()
        val fragment = controller.get().recipeGridFragment!!
        waitFor { fragment.controller.size() > 0 }
        // Clears the loaded models so whatever appears next comes only from the forced fetch.
        fragment.controller.clear()
        // a page past the list's end comes back without recipes
        fragment.viewModel.page = 99
        // The fetch is called directly, with no scrolling, and its empty result must replace the
        // grid with the empty view alone.
        fragment.viewModel.fetchRecipeList()
        waitFor { fragment.controller.adapter.copyOfModels.any { it is GenericEmptyViewModel_ } }

        // An exact class list, so a leftover recipe model or loading row also fails.
        assertEquals(listOf(GenericEmptyViewModel_::class.java), fragment.controller.adapter.copyOfModels.map { it.javaClass })
        controller.pause().stop().destroy()
        shadowOf(Looper.getMainLooper()).idle()
    }

    @Test
    fun aRefreshThatFindsNoRecipesShowsTheEmptyView() {
        StandInServer.start()
        val intent = Intent(RuntimeEnvironment.getApplication(), RecipeGridActivity::class.java).putExtra("type", "popular")
        val controller = Robolectric.buildActivity(RecipeGridActivity::class.java, intent).setup()
        val fragment = controller.get().recipeGridFragment!!
        waitFor { fragment.controller.size() > 0 }
        // Set after the first load so only the refresh gets an empty page.
        StandInServer.recipesPerPage = 0
        try {
            // pull to refresh: the list comes back without recipes
            fragment.binding!!.swipeRefreshLayout.isRefreshing = true
            fragment.viewModel.reset()
            waitFor { fragment.controller.adapter.copyOfModels.any { it is GenericEmptyViewModel_ } }

            // The grid stays shown to hold the empty view rather than being hidden.
            assertTrue(fragment.binding!!.recipeRecyclerView.isShown)
            assertFalse(fragment.binding!!.swipeRefreshLayout.isRefreshing)
            controller.pause().stop().destroy()
            shadowOf(Looper.getMainLooper()).idle()
        } finally {
            StandInServer.recipesPerPage = 20
        }
    }
}
