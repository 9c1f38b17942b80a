package com.dalnorix.icook.recipelist

import android.os.Looper
import com.dalnorix.icook.EventWraper
import com.dalnorix.icook.account.AccountPreferences
import com.dalnorix.icook.models.Recipe
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import stubs.server.StandInServer

/** The RECIPES tab's home feed and the latest list: what the stand-in server computes reaches the view models. */
@RunWith(RobolectricTestRunner::class)
class HomeFeedTest {

    @Before
    fun setUp() {
        StandInServer.start()
    }

    private fun waitFor(done: () -> Boolean) {
        val deadline = System.currentTimeMillis() + 5000
        while (!done() && System.currentTimeMillis() < deadline) {
            Thread.sleep(20)
            shadowOf(Looper.getMainLooper()).idle()
        }
    }

    @Test
    fun theHomeFeedHoldsTheServersStories() {
        val vm = HomepageVM()
        var response: HomepageVM.HomepageResponse? = null
        vm.liveData.observeForever { response = it }
        waitFor { response != null }

        // the first page of stories, with the cursor of the next
        assertEquals(HomepageVM.HomepageResponse.NotifyRecipesChanged(false), response)
        assertEquals(listOf("Latest recipes", "Popular this week", "Soups"), vm.items.map { it.title })
        // newest first, by published_at
        assertEquals(listOf(103, 102, 101, 104), vm.items[0].items!!.map { it.recipe!!.id })
        assertEquals("3", vm.pageCursor)
    }

    @Test
    fun aSignOutOnALoadedHomeFeedLoadsItsFirstPageAgain() {
        val vm = HomepageVM()
        val responses = mutableListOf<HomepageVM.HomepageResponse>()
        vm.liveData.observeForever { responses.add(it) }
        waitFor { responses.size == 1 }

        AccountPreferences.vipPubStatus.accept(AccountPreferences.AccountStatus.LoginStatus(null))
        waitFor { responses.size == 2 }
        // the first page again, each story once, and the cursor of its next page
        assertEquals(listOf("Latest recipes", "Popular this week", "Soups"), vm.items.map { it.title })
        assertEquals("3", vm.pageCursor)
    }

    @Test
    fun theLatestListLoadsOnePageAndEnds() {
        val vm = RecipeGridVM().apply { listType = "latest" }
        var response: RecipeGridVM.RecipeResponse? = null
        vm.responseLiveData.observeForever { w: EventWraper<RecipeGridVM.RecipeResponse> -> response = w.consume() }
        vm.fetchRecipeList()
        waitFor { response != null }

        val recipes = (response as RecipeGridVM.RecipeResponse.Recipes)
        assertEquals(listOf(103, 102, 101, 104), recipes.recipes.map(Recipe::id))
        // all four recipes came on page 1 of 1
        assertFalse(recipes.hasMore)
        assertEquals(2, vm.page)
    }
}
