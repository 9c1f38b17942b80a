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
        val expected = GlobalContext.get().get<ICookService>()
            .searchRecipes("soup", null, "latest", 1, null, null, null, null, null, null, null, null)
            .blockingGet().recipes.map { it.name }
        val intent = Intent(RuntimeEnvironment.getApplication(), SearchResultPagerActivity::class.java)
            .putExtra("recipeQuery", "soup")
        val screen = Robolectric.buildActivity(SearchResultPagerActivity::class.java, intent).setup()
        val fragment = screen.get().supportFragmentManager.findFragmentById(R.id.frame_container) as SearchResultFragment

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
        refresh.onRefresh()
        assertTrue(fragment.viewModel.results.isEmpty())
        waitFor { fragment.viewModel.results.isNotEmpty() }
        assertEquals(expected, fragment.viewModel.results.map { it.name })
        screen.pause().stop().destroy()
        shadowOf(Looper.getMainLooper()).idle()
    }

    @Test
    fun theAdvanceFilterCountsAndShowsTheRecipesLeftAfterAnExcludedIngredient() {
        val intent = Intent(RuntimeEnvironment.getApplication(), SearchResultPagerActivity::class.java)
            .putExtra("recipeQuery", "soup")
        val screen = Robolectric.buildActivity(SearchResultPagerActivity::class.java, intent).setup()
        val results = (screen.get().supportFragmentManager.findFragmentById(R.id.frame_container) as SearchResultFragment).viewModel
        waitFor { results.results.size == 2 }
        val filter = SearchAdvanceFilterFragment.createInstance()
        filter.show(screen.get().supportFragmentManager, "advanceFilter")
        shadowOf(Looper.getMainLooper()).idle()
        val binding = FragmentSearchAdvanceFilterBinding.bind(filter.requireView())
        assertEquals(listOf("Stir-fry", "Steam", "Braise", "Deep-fry", "Bake", "Boil", "Grill"),
            (0 until binding.layoutTagContainerCookingMethod.childCount).map {
                (binding.layoutTagContainerCookingMethod.getChildAt(it) as TagView).binding.textTag.text.toString()
            })

        binding.textInputExcludedIngredient.setText("egg,")
        binding.textInputExcludedIngredient.onFocusChangeListener.onFocusChange(binding.textInputExcludedIngredient, false)
        val one = filter.getString(R.string.search_advance_filter_recipe_count, "1")
        waitFor { binding.btnShowResult.text.toString() == one }
        assertEquals(one, binding.btnShowResult.text.toString())

        binding.btnShowResult.performClick()
        waitFor { results.results.size == 1 }
        assertEquals(listOf("egg"), results.getExcludedIngredients())
        assertTrue(results.results.none { it.name.contains("egg", ignoreCase = true) })
        assertTrue(screen.get().supportFragmentManager.findFragmentByTag("advanceFilter") == null)
        screen.pause().stop().destroy()
        shadowOf(Looper.getMainLooper()).idle()
    }
}
