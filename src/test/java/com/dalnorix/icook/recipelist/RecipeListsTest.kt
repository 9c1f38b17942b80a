/*
 * Checks the recipe-list repositories and two Epoxy models directly, without hosting a screen.
 * Repositories come from Koin or are constructed, and each request runs synchronously with
 * blockingGet against StandInServer. For the story header and the category row, the model is
 * filled as its controller would fill it, and its layout is inflated under the app theme. bind and
 * handlePostBind are then called by hand before the bound text and visibility are read.
 */
package com.dalnorix.icook.recipelist

import android.view.LayoutInflater
import android.view.View
import androidx.appcompat.view.ContextThemeWrapper
import com.dalnorix.icook.R
import com.dalnorix.icook.category.CategoryRepository
import com.dalnorix.icook.category.modelview.CategoryItemView
import com.dalnorix.icook.category.modelview.CategoryItemViewModel_
import com.dalnorix.icook.recipelist.modelview.StoryHeaderView
import com.dalnorix.icook.recipelist.modelview.StoryHeaderViewModel_
import org.junit.Assert.assertEquals
import org.junit.Assert.assertThrows
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.GlobalContext
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import stubs.server.StandInServer

/** The home feed, recipe lists and category pages through the part's repositories and models. */
@RunWith(RobolectricTestRunner::class)
class RecipeListsTest {

    @Before
    fun setUp() {
        StandInServer.start()
    }

    @Test
    fun homeFeedStoryHeadersShowTheStoriesTheServerComputes() {
        val repository = GlobalContext.get().get<HomepageRepository>()
        val stories = repository.cookService.getHomepage(true, null).blockingGet().stories
        // The second story is used because it has a link and no subtitle, which the visibility
        // checks below rely on.
        val story = stories[1]
        // As HomepageController adds each story's header.
        val model = StoryHeaderViewModel_().apply {
            id("header", 1L)
            title(story.title!!)
            subtitle(story.subtitle)
            link(story.link)
        }
        // The app theme is applied so the layout's theme attributes resolve on inflation.
        val context = ContextThemeWrapper(RuntimeEnvironment.getApplication(), R.style.AppTheme)
        val view = LayoutInflater.from(context).inflate(model.layout, null) as StoryHeaderView
        model.bind(view)
        // Called after bind, as the adapter would call it, so whatever the view applies after its
        // props runs before the checks.
        model.handlePostBind(view, 0)

        assertEquals("Popular this week", view.binding.titleText.text.toString())
        assertEquals(View.GONE, view.binding.subtitleText.visibility)
        // A story with a link shows its "more" button.
        assertEquals(View.VISIBLE, view.binding.ctaText.visibility)
        assertEquals("Mango pudding", story.items!![0].recipe!!.name)
    }

    @Test
    fun latestListComesNewestFirstAndPopularByPopularity() {
        val repository = FrontPageRepository()
        val latest = repository.loadRecipes("latest", 1).blockingGet().recipes.map { it.name }
        // An exact list: the latest page holds these four recipes, newest first.
        assertEquals(listOf("Garlic shrimp pasta", "Mango pudding", "Tomato egg drop soup", "Pumpkin soup"), latest)
        assertEquals("Mango pudding", repository.loadRecipes("popular", 1).blockingGet().recipes[0].name)
    }

    @Test
    fun anUnknownListTypeIsRefusedBeforeAnyRequest() {
        val error = assertThrows(IllegalStateException::class.java) {
            // assertThrows wraps only this call, so the throw must come from loadRecipes itself,
            // before any Single is returned.
            FrontPageRepository().loadRecipes("hashtag", 1)
        }
        assertEquals("Recipe Type is hashtag. Check it out.", error.message)
    }

    @Test
    fun categoryPageLoadsOnlyItsRecipes() {
        val repository = GlobalContext.get().get<CategoryRepository>()
        val page = repository.service.getCategory(1, 1, null).blockingGet()
        // Compared as sets, since only which recipes category 1 holds is checked, not their order.
        assertEquals(setOf("Tomato egg drop soup", "Pumpkin soup"), page.recipes.map { it.name }.toSet())
    }

    @Test
    fun categoriesListShowsEachCategoryWithItsRecipeCount() {
        // The first category is expected to be Soups, with two recipes.
        val categories = CategoriesRepository().loadCategories(true, "").blockingGet().categories
        // As RecipeCategoryController adds each category row.
        val model = CategoryItemViewModel_().apply { category(categories[0]) }
        val context = ContextThemeWrapper(RuntimeEnvironment.getApplication(), R.style.AppTheme)
        val view = LayoutInflater.from(context).inflate(model.layout, null) as CategoryItemView
        model.bind(view)
        model.handlePostBind(view, 0)

        assertEquals("Soups", view.binding.textName.text.toString())
        // The count is shown with its unit, so 2 reads "2 recipes".
        assertEquals("2 recipes", view.binding.recipeNumber.text.toString())
    }
}
