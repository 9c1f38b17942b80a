package com.dalnorix.icook.search

import android.os.Looper
import android.widget.TextView
import androidx.fragment.app.FragmentActivity
import androidx.recyclerview.widget.RecyclerView
import app.search.callbacks.FavoritesActivityCallback
import com.airbnb.epoxy.EpoxyControllerAdapter
import com.dalnorix.icook.collections.CollectionListFragment
import com.dalnorix.icook.collections.modelview.CollectionListSearchBarViewModel_
import com.dalnorix.icook.daemons.PrefDaemon
import com.dalnorix.icook.vip.VIPFeatureDialogFragment
import com.dalnorix.icook.ICook
import com.dalnorix.icook.R
import com.dalnorix.icook.network.ICookService
import org.junit.After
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

/** The saved-recipe search screen lists a bookmarked recipe found by a word of its name. */
@RunWith(RobolectricTestRunner::class)
class SearchFavoritesScreenTest {

    /**
     * Lazy, so the login request runs on first access (in setUp, after the server has started). A
     * test then reuses that same result object in tapTheSavedTabsSearchBar.
     */
    private val login by lazy { GlobalContext.get().get<ICookService>().login("mei@example.test", "dumpling88", "Pixel").blockingGet() }

    @Before
    fun setUp() {
        StandInServer.start()
        val service = GlobalContext.get().get<ICookService>()
        // Reading login here triggers the lazy login, so the collection calls below run only after
        // the token has been handed to ICook.
        ICook.updateAuthToken(login.authToken)
        val list = service.createCollection("To cook").blockingGet().collection
        service.saveRecipeToCollections(listOf(104), listOf(list.id)).blockingGet()
    }

    @After
    fun tearDown() {
        ICook.authToken = null
        GlobalContext.get().get<PrefDaemon>().loginResult = null
    }

    /**
     * Runs up to 200 rounds, each pumping the main looper before checking, so posted UI work lands
     * first; that is at most about 5 s of sleeping. On timeout it returns silently, so the
     * caller's assertion is what reports a failure.
     */
    private fun waitFor(done: () -> Boolean) {
        repeat(200) {
            shadowOf(Looper.getMainLooper()).idle()
            if (done()) return
            Thread.sleep(25)
        }
    }

    /** The saved tab's list, its search bar tapped. */
    private fun tapTheSavedTabsSearchBar(vip: Boolean): CollectionListFragment {
        // The vip flag is set on the shared login object before it is stored, so the list built
        // next treats the member as VIP or not, as the caller asked.
        GlobalContext.get().get<PrefDaemon>().loginResult = login.also { it.vip = vip }
        val host = Robolectric.buildActivity(FragmentActivity::class.java).setup()
        val list = CollectionListFragment.newInstance()
        // commitNow makes the fragment's view exist before requireView is called below.
        host.get().supportFragmentManager.beginTransaction().add(android.R.id.content, list).commitNow()
        val models = list.requireView().findViewById<RecyclerView>(R.id.collection_recycler_view)!!.adapter as EpoxyControllerAdapter
        // The search bar model can appear only after the controller builds its models, so this
        // polls the adapter's model list.
        waitFor { models.copyOfModels.any { it is CollectionListSearchBarViewModel_ } }
        // single() fails if the list holds no search bar model or more than one. The click
        // listener is called directly, with the fragment's root view as the clicked view.
        models.copyOfModels.filterIsInstance<CollectionListSearchBarViewModel_>().single()
            .onSearchBarClickListener_CollectionListClickListener!!.onClick(list.requireView())
        // Idling lets the fragment or dialog that the click posted be added before the list is
        // returned.
        shadowOf(Looper.getMainLooper()).idle()
        return list
    }

    @Test
    fun aVipSearchesTheSavedRecipesFromTheSavedTab() {
        val list = tapTheSavedTabsSearchBar(vip = true)
        // The search screen is a child fragment of the list fragment; single() fails unless
        // exactly one is present.
        val search = list.childFragmentManager.fragments.filterIsInstance<SearchCollectionFragment>().single()
        search.binding!!.searchBarEditText.setText("pumpkin")
        // IME_ACTION_DONE submits the typed text as the query.
        search.binding!!.searchBarEditText.onEditorAction(android.view.inputmethod.EditorInfo.IME_ACTION_DONE)
        shadowOf(Looper.getMainLooper()).idle()
        val results = search.favoritesFragment!!.binding!!.searchRecyclerView
        waitFor { results.childCount > 0 }
        assertEquals("Pumpkin soup", results.getChildAt(0).findViewById<TextView>(R.id.text_recipe_name)!!.text.toString())
    }

    @Test
    fun aMemberWhoIsNoVipIsOfferedTheSearchAsAVipFeature() {
        val list = tapTheSavedTabsSearchBar(vip = false)
        assertTrue(list.childFragmentManager.fragments.any { it is VIPFeatureDialogFragment })
        assertTrue(list.childFragmentManager.fragments.none { it is SearchCollectionFragment })
    }

    @Test
    fun aTypedWordListsTheSavedRecipeThatHasIt() {
        val screen = Robolectric.buildActivity(SearchFavoritesActivity::class.java).setup()
        // What the screen's search field sends once typing stops.
        FavoritesActivityCallback(screen.get(), 1).invoke("pumpkin")
        shadowOf(Looper.getMainLooper()).idle()
        val fragment = screen.get().favoritesFragment!!
        val list = fragment.binding!!.searchRecyclerView
        // Each round pumps the main looper, and it sleeps 25 ms only while the list still has no
        // child views.
        repeat(200) {
            shadowOf(Looper.getMainLooper()).idle()
            if (list.childCount > 0) return@repeat
            Thread.sleep(25)
        }
        // Only one saved recipe matches the word, so the adapter holds one row.
        assertEquals(1, list.adapter!!.itemCount)
        assertEquals("Pumpkin soup", list.getChildAt(0).findViewById<TextView>(R.id.text_recipe_name)!!.text.toString())
        screen.pause().stop().destroy()
        shadowOf(Looper.getMainLooper()).idle()
    }

    @Test
    fun aWordTypedAfterLeavingTheScreenAndComingBackStillSearches() {
        val screen = Robolectric.buildActivity(SearchFavoritesActivity::class.java).setup()
        shadowOf(Looper.getMainLooper()).idle()
        // Pausing and resuming stands for leaving the screen and coming back to it.
        screen.pause().resume()
        // submit = false: the text is only typed, yet the test still expects the favorites
        // fragment to appear.
        screen.get().searchView!!.setQuery("pumpkin", false)
        waitFor { screen.get().favoritesFragment != null }
        // waitFor does not fail on its own, so the condition is asserted again here.
        assertTrue(screen.get().favoritesFragment != null)
        screen.pause().stop().destroy()
        shadowOf(Looper.getMainLooper()).idle()
    }
}
