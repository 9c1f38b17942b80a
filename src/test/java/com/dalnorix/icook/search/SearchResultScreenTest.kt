package com.dalnorix.icook.search

import android.content.Intent
import android.os.Looper
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import org.robolectric.RuntimeEnvironment
import com.dalnorix.icook.R
import com.dalnorix.icook.models.Recipe
import com.dalnorix.icook.network.ICookService
import com.dalnorix.icook.databinding.FragmentSearchAdvanceFilterBinding
import com.dalnorix.icook.dish.view.TagView
import com.dalnorix.icook.search.filter.FilterDialogFragment
import com.dalnorix.icook.search.result.RecipeSearchResultViewModel_
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.GlobalContext
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import stubs.server.StandInServer

/** The result screen lists, through SearchResultFragment and its controller, the recipes the stand-in server finds. */
@RunWith(RobolectricTestRunner::class)
class SearchResultScreenTest {

    @Before
    fun setUp() {
        StandInServer.start()
    }

    private fun waitFor(done: () -> Boolean) {
        repeat(200) {
            shadowOf(Looper.getMainLooper()).idle()
            if (done()) return
            Thread.sleep(25)
        }
    }

    @Test
    fun aKeywordListsTheServersRecipesAsRows() {
        // Uses the same keyword, "latest" sort and page 1, so the service's own answer gives the
        // rows the screen should list.
        val expected = GlobalContext.get().get<ICookService>()
            .searchRecipes("soup", null, "latest", 1, null, null, null, null, null, null, null, null)
            .blockingGet().recipes.map { it.name }
        val intent = Intent(RuntimeEnvironment.getApplication(), SearchResultPagerActivity::class.java)
            .putExtra("recipeQuery", "soup")
        val screen = Robolectric.buildActivity(SearchResultPagerActivity::class.java, intent).setup()
        // The result fragment is hosted in frame_container, and the test reads its controller and
        // view model directly.
        val fragment = screen.get().supportFragmentManager.findFragmentById(R.id.frame_container) as SearchResultFragment

        // Rows show up only once the asynchronous search returns and the controller rebuilds its
        // models.
        waitFor { fragment.controller.adapter.copyOfModels.any { it is RecipeSearchResultViewModel_ } }
        val rows = fragment.controller.adapter.copyOfModels.filterIsInstance<RecipeSearchResultViewModel_>()
        assertEquals(expected, rows.map { (it.recipe as Recipe).name })
        assertEquals(
            fragment.getString(R.string.search_result_count, expected.size),
            fragment.binding!!.textSearchResultCount.text.toString()
        )
        // The first visit to the result page opens the sort choice.
        assertTrue(fragment.childFragmentManager.findFragmentByTag("filter") is FilterDialogFragment)
        // Pulling the list down searches again from the first page.
        val refresh = SwipeRefreshLayout::class.java.getDeclaredField("mListener").apply { isAccessible = true }
            .get(fragment.binding!!.swipeRefreshLayout) as SwipeRefreshLayout.OnRefreshListener
        // The refresh listener is read by reflection from SwipeRefreshLayout's private mListener
        // field and called directly, as a pull would do.
        refresh.onRefresh()
        // The old results are cleared at once, before the first page comes back.
        assertTrue(fragment.viewModel.results.isEmpty())
        waitFor { fragment.viewModel.results.isNotEmpty() }
        assertEquals(expected, fragment.viewModel.results.map { it.name })
        screen.pause().stop().destroy()
        shadowOf(Looper.getMainLooper()).idle()
    }

    @Test
    fun theKeywordListsFilterRowOpensTheFilterWhoseShowResultsListsTheRecipesLeft() {
        val search = Robolectric.buildActivity(SearchEditActivity::class.java).setup()
        // The SEARCH tab fragment is found by its "searchEdit" tag.
        val tab = search.get().supportFragmentManager.findFragmentByTag("searchEdit") as SearchRecipeFragment
        // The empty search box in focus shows the keyword list, whose first row is the filter row.
        tab.binding!!.editSearch.requestFocus()
        // A lambda, so each call looks the child fragment up again; it may not exist yet when
        // first asked.
        val keywords = { tab.childFragmentManager.findFragmentById(R.id.simple_fragment) as? KeywordRecipeFragment }
        // Waits until row 0 is bound, because clicking needs its view holder.
        waitFor { keywords()?.binding?.searchRecyclerView?.findViewHolderForAdapterPosition(0) != null }
        keywords()!!.binding!!.searchRecyclerView.findViewHolderForAdapterPosition(0)!!.itemView.performClick()
        val filterIntent = shadowOf(search.get()).nextStartedActivity
        assertEquals(FilterActivity::class.java.name, filterIntent.component!!.className)

        // The filter screen is built from the exact intent the click started.
        val filterScreen = Robolectric.buildActivity(FilterActivity::class.java, filterIntent).setup()
        val filter = filterScreen.get().supportFragmentManager.findFragmentByTag("advanceFilter")!!
        // Binds to the fragment's existing view so the test works with the controls shown on
        // screen.
        val binding = FragmentSearchAdvanceFilterBinding.bind(filter.requireView())
        // The tag at index 1 is expected to read "Steam".
        val method = binding.layoutTagContainerCookingMethod.getChildAt(1) as TagView
        assertEquals("Steam", method.binding.textTag.text.toString())
        method.binding.root.performClick()
        binding.textInputExcludedIngredient.setText("egg,")
        // The focus-loss listener is called directly, since losing focus is what takes up the
        // typed excluded ingredient.
        binding.textInputExcludedIngredient.onFocusChangeListener.onFocusChange(binding.textInputExcludedIngredient, false)
        val three = filter.getString(R.string.search_advance_filter_recipe_count, "3")
        // The count on the button is refreshed asynchronously after the choices change.
        waitFor { binding.btnShowResult.text.toString() == three }
        assertEquals(three, binding.btnShowResult.text.toString())

        binding.btnShowResult.performClick()
        val resultsIntent = shadowOf(filterScreen.get()).nextStartedActivity
        assertEquals(SearchResultPagerActivity::class.java.name, resultsIntent.component!!.className)
        assertEquals(arrayListOf("Steam"), resultsIntent.getStringArrayListExtra("cookingMethods"))
        // Showing results also finishes the filter screen.
        assertTrue(filterScreen.get().isFinishing)
        val screen = Robolectric.buildActivity(SearchResultPagerActivity::class.java, resultsIntent).setup()
        val results = (screen.get().supportFragmentManager.findFragmentById(R.id.frame_container) as SearchResultFragment).viewModel
        // Steam with egg excluded leaves three recipes, and none of them has egg in its name.
        waitFor { results.results.size == 3 }
        assertEquals(listOf("egg"), results.getExcludedIngredients())
        assertTrue(results.results.none { it.name.contains("egg", ignoreCase = true) })
        // Screens are destroyed newest first, then the looper runs their teardown.
        screen.pause().stop().destroy()
        filterScreen.pause().stop().destroy()
        search.pause().stop().destroy()
        shadowOf(Looper.getMainLooper()).idle()
    }

    @Test
    fun theHeaderKeepsTheQueryWhenTheScreenIsRecreated() {
        val intent = Intent(RuntimeEnvironment.getApplication(), SearchResultPagerActivity::class.java)
            .putExtra("recipeQuery", "soup")
        val screen = Robolectric.buildActivity(SearchResultPagerActivity::class.java, intent).setup()
        // recreate goes through a configuration change, so the header must rebuild itself from the
        // intent or saved state.
        screen.recreate()
        assertEquals("soup", screen.get().binding.messageText.text.toString())
        screen.pause().stop().destroy()
        shadowOf(Looper.getMainLooper()).idle()
    }
}
