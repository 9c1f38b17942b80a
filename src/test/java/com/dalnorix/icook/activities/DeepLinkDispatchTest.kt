package com.dalnorix.icook.activities

import android.app.Activity
import android.content.Intent
import android.content.pm.PackageManager
import android.net.Uri
import com.dalnorix.icook.account.UserPageActivity
import com.dalnorix.icook.category.CategoryPagerActivity
import com.dalnorix.icook.recipe.RecipeDetailActivity
import com.dalnorix.icook.recipelist.RecipeGridActivity
import com.dalnorix.icook.search.SearchResultPagerActivity
import com.dalnorix.icook.utils.ICookUtils.openUrl
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class DeepLinkDispatchTest {

    /** openUrl from a screen starts the dispatcher; the dispatcher then starts the link's screen. */
    private fun open(url: String): Intent {
        val activity = Robolectric.buildActivity(Activity::class.java).setup().get()
        activity.openUrl(url)
        return dispatch(shadowOf(activity).nextStartedActivity)
    }

    private fun dispatch(toDispatcher: Intent): Intent {
        assertEquals(DeepLinkDispatchActivity::class.java.name, toDispatcher.component?.className)
        val dispatcher = Robolectric.buildActivity(DeepLinkDispatchActivity::class.java, toDispatcher).create().get()
        assertTrue(dispatcher.isFinishing)
        return shadowOf(dispatcher).nextStartedActivity
    }

    /** A link that a browser hands over resolves, through the manifest's filters, to the exported dispatcher, which opens its screen. */
    @Test
    fun browserLinksReachTheirScreens() {
        val app = RuntimeEnvironment.getApplication()
        for ((url, screen) in listOf("https://recipes.example/recipes/101" to RecipeDetailActivity::class.java,
                "recipes://categories/2" to CategoryPagerActivity::class.java)) {
            val view = Intent(Intent.ACTION_VIEW, Uri.parse(url)).addCategory(Intent.CATEGORY_BROWSABLE)
            val info = app.packageManager.resolveActivity(view, PackageManager.MATCH_DEFAULT_ONLY)?.activityInfo
            assertTrue(url, info?.exported == true)
            val opened = dispatch(dispatch(view.setClassName(info!!.packageName, info.name)))
            assertEquals(screen.name, opened.component?.className)
        }
    }

    /** Links of the app's own site open the recipe, category and user screens with the link's values. */
    @Test
    fun siteLinksOpenTheirScreens() {
        val recipe = open("https://recipes.example/recipes/20726")
        assertEquals(RecipeDetailActivity::class.java.name, recipe.component?.className)
        assertEquals("20726", recipe.getStringExtra("id"))
        assertTrue(recipe.getBooleanExtra("is_deep_link_flag", false))

        val category = open("https://recipes.example/categories/104")
        assertEquals(CategoryPagerActivity::class.java.name, category.component?.className)
        assertEquals("104", category.getStringExtra("id"))

        val user = open("https://recipes.example/users/sampleauthor")
        assertEquals(UserPageActivity::class.java.name, user.component?.className)
        assertEquals("sampleauthor", user.getStringExtra("username"))
    }

    /** A trailing slash is dropped before matching, so the link still opens its screen. */
    @Test
    fun trailingSlashStillMatches() {
        val recipe = open("https://recipes.example/recipes/20726/")
        assertEquals(RecipeDetailActivity::class.java.name, recipe.component?.className)
        assertEquals("20726", recipe.getStringExtra("id"))
    }

    /** recipes/latest is its own route, not a recipe whose id is "latest"; the grid reads its type from the link. */
    @Test
    fun literalRouteWinsOverRecipeId() {
        val latest = open("recipes://recipes/latest")
        assertEquals(RecipeGridActivity::class.java.name, latest.component?.className)
        assertEquals("recipes://recipes/latest", latest.getStringExtra("deep_link_uri"))
    }

    /** A search link's q and ingredients become the result screen's queries. */
    @Test
    fun searchLinkCarriesItsQueries() {
        val search = open("https://recipes.example/recipes/search?q=beef&ingredients=onion,garlic")
        assertEquals(SearchResultPagerActivity::class.java.name, search.component?.className)
        assertEquals("beef", search.getStringExtra("recipeQuery"))
        assertEquals("onion,garlic", search.getStringExtra("ingredientsQuery"))
    }

    /** The edit link's id reaches the editor as the int recipe_id it loads; any edit link starts the editor. */
    @Test
    fun editLinkGivesTheEditorItsRecipeId() {
        val edit = open("https://recipes.example/recipes/20726/edit")
        assertEquals("com.dalnorix.icook.editor.EditorRecipeDetailActivity", edit.component?.className)
        assertEquals(20726, edit.getIntExtra("recipe_id", 0))

        // An id that is no number still opens the editor, empty.
        val blank = open("recipes://recipes/abc/edit")
        assertEquals("com.dalnorix.icook.editor.EditorRecipeDetailActivity", blank.component?.className)
        assertTrue(!blank.hasExtra("recipe_id"))
    }
}
