/*
 * Checks the favourites tab under Robolectric against StandInServer. Most tests sign in through
 * the Koin-provided ICookService, open the tab in a bare FragmentActivity or through
 * MainActivity's "FAV" tag, and then poll the Epoxy models while idling the main looper until the
 * asynchronous loads land. The server, ICook.authToken, the PrefDaemon login and FirebaseApp all
 * outlive each test. So tearDown clears the login and Firebase, and the paging test restores the
 * server's page size. signIn must run before favTab, and favTab before models.
 */
package com.dalnorix.icook.collections

import android.content.Intent
import android.content.pm.ShortcutManager
import android.os.Looper
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.fragment.app.FragmentActivity
import androidx.recyclerview.widget.RecyclerView
import com.airbnb.epoxy.EpoxyControllerAdapter
import com.dalnorix.icook.ICook
import com.dalnorix.icook.collections.modelview.CollectionListHeaderViewModel_
import com.dalnorix.icook.collections.modelview.CollectionListItemViewModel_
import com.dalnorix.icook.collections.modelview.CollectionProductItemViewModel_
import com.dalnorix.icook.collections.modelview.CollectionSearchBar
import com.dalnorix.icook.collections.modelview.CollectionSearchBarModel_
import com.dalnorix.icook.databinding.FragmentCollectionBinding
import com.dalnorix.icook.hybrid.HybridActivity
import com.dalnorix.icook.views.GenericEmptyViewModel_
import com.dalnorix.icook.error.errorpage.ErrorWrap
import com.dalnorix.icook.utils.EventBus
import java.time.Duration
import com.dalnorix.icook.R
import com.dalnorix.icook.activities.AboutActivity
import com.dalnorix.icook.daemons.PrefDaemon
import com.dalnorix.icook.likes.LikeRecipeFragment
import com.dalnorix.icook.main.MainActivity
import com.dalnorix.icook.meal.MealPlanActivity
import com.dalnorix.icook.shop.ShoppingListActivity
import com.dalnorix.icook.network.ICookService
import com.dalnorix.icook.share.IntentActivitiesShareBottomSheetDialogFragment
import com.google.firebase.FirebaseApp
import org.junit.After
import com.dalnorix.icook.note.NoteListFragment
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.GlobalContext
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import stubs.server.StandInServer

/** The FAV tab, hosted in an activity, lists the signed-in user's collections and liked recipes. */
@RunWith(RobolectricTestRunner::class)
class TabBookmarkFragmentTest {

    /**
     * Polls every 20 ms for up to 10 seconds, idling the paused main looper between checks so that
     * callbacks posted to it run. On timeout it returns quietly, and the assertion that follows
     * reports the failure.
     */
    private fun waitFor(done: () -> Boolean) {
        val deadline = System.currentTimeMillis() + 10000
        while (!done() && System.currentTimeMillis() < deadline) {
            Thread.sleep(20)
            shadowOf(Looper.getMainLooper()).idle()
        }
    }

    private fun texts(view: View): List<String> = when (view) {
        is TextView -> listOf(view.text.toString())
        is ViewGroup -> (0 until view.childCount).flatMap { texts(view.getChildAt(it)) }
        else -> emptyList()
    }

    /**
     * The PrefDaemon and ICook.authToken are process-wide, so a login left here would make the
     * next test start signed in. Clearing Firebase lets the next initializeApp register a fresh
     * default app.
     */
    @After
    fun tearDown() {
        GlobalContext.get().get<PrefDaemon>().loginResult = null
        ICook.authToken = null
        FirebaseApp.clearInstancesForTest()
    }

    /**
     * Logs in as Tomas with a blocking call and installs the token in both ICook and the
     * PrefDaemon, so screens opened afterwards see a signed-in user. The service is returned so
     * tests can check the server directly.
     */
    private fun signIn(): ICookService {
        StandInServer.start()
        val service: ICookService = GlobalContext.get().get()
        val login = service.login("tomas@example.test", "paella2020", "Pixel").blockingGet()
        ICook.updateAuthToken(login.authToken)
        GlobalContext.get().get<PrefDaemon>().loginResult = login
        return service
    }

    /** The collection list of the FAV tab, MainActivity opened by its shortcut (tag=FAV). */
    private fun favTab(): Pair<MainActivity, CollectionListFragment> {
        FirebaseApp.initializeApp(RuntimeEnvironment.getApplication())
        val main = Robolectric.buildActivity(MainActivity::class.java, Intent().putExtra("tag", "FAV")).setup().get()
        // Looks in the activity for the tab, then among the tab's children for the list, and
        // yields null until both exist.
        fun list() = main.supportFragmentManager.fragments.filterIsInstance<TabBookmarkFragment>()
            .flatMap { it.childFragmentManager.fragments }.filterIsInstance<CollectionListFragment>().firstOrNull()
        waitFor { list()?.view != null }
        // The !! holds because waitFor saw the view; after a timeout it throws here instead.
        return main to list()!!
    }

    private fun models(list: CollectionListFragment) =
        (list.requireView().findViewById<RecyclerView>(R.id.collection_recycler_view)!!.adapter as EpoxyControllerAdapter).copyOfModels

    @Test
    fun theFavTabListsTheUsersCollectionsAndLikedRecipes() {
        StandInServer.start()
        val service: ICookService = GlobalContext.get().get()
        val login = service.login("tomas@example.test", "paella2020", "Pixel").blockingGet()
        ICook.updateAuthToken(login.authToken)
        GlobalContext.get().get<PrefDaemon>().loginResult = login
        // Made before the tab opens, so the tab's first load must already include it.
        service.createCollection("Weeknight dinners").blockingGet()

        val host = Robolectric.buildActivity(FragmentActivity::class.java).setup()
        val tab = TabBookmarkFragment::class.java.getDeclaredConstructor().newInstance()
        // commitNow attaches the tab synchronously, and the idle lets its view and child pages be
        // created before the binding reads them.
        host.get().supportFragmentManager.beginTransaction().add(android.R.id.content, tab).commitNow()
        shadowOf(Looper.getMainLooper()).idle()
        // Binds to the view already on screen rather than inflating one, so the pager and tab
        // layout are the live ones.
        val binding = com.dalnorix.icook.databinding.LayoutTabBookmarkBinding.bind(tab.requireView())
        // The shopping-list counts come from Room on the IO dispatcher; the empty list's text is
        // set once they are back.
        waitFor { binding.shoppingListDescription.text.isNotEmpty() }

        // Page 0: the collections, the server's default one and the one just made.
        waitFor { tab.childFragmentManager.fragments.any { it is CollectionListFragment } }
        val collections = tab.childFragmentManager.fragments.filterIsInstance<CollectionListFragment>().single()
        val collectionList = collections.requireView().findViewById<RecyclerView>(R.id.collection_recycler_view)!!
        fun names() = (collectionList.adapter as EpoxyControllerAdapter).copyOfModels
            .filterIsInstance<CollectionListItemViewModel_>().map { it.name_String }
        // The list fills asynchronously, so the new name is awaited before the assertion.
        waitFor { names().contains("Weeknight dinners") }
        assertTrue(names().toString(), names().containsAll(listOf("Saved recipes", "Weeknight dinners")))

        // Page 1: the liked recipes.
        binding.viewPager.setCurrentItem(1, false)
        waitFor { tab.childFragmentManager.fragments.any { it is LikeRecipeFragment } }
        val likes = tab.childFragmentManager.fragments.filterIsInstance<LikeRecipeFragment>().single()
        val likeList = likes.requireView().findViewById<RecyclerView>(R.id.like_recipe_recycler_view)!!
        // Both the view model's data and the adapter's count are awaited, since binding can trail
        // the data.
        waitFor { likes.viewModel.recipes.isNotEmpty() && likeList.adapter!!.itemCount > 0 }
        // Compared as sets, so the order the server returns does not matter.
        assertEquals(setOf(101, 104), likes.viewModel.recipes.map { it.id }.toSet())
        // Only the count of the four names is checked against the tab count; the names themselves
        // are not compared.
        assertEquals(listOf("Collections", "Likes", "History", "Notes").size, binding.tabLayout.tabCount)

        // Page 3: the notes list.
        binding.viewPager.setCurrentItem(3, false)
        waitFor { tab.childFragmentManager.fragments.any { it is NoteListFragment } }
        assertTrue(tab.childFragmentManager.fragments.any { it is NoteListFragment })

        // Runs the host through the rest of its lifecycle and drains the looper, so callbacks
        // posted during destruction run inside this test.
        host.pause().stop().destroy()
        shadowOf(Looper.getMainLooper()).idle()
    }

    @Test
    fun theHeadersCreateButtonMakesACollectionAtTheServerThatTheListShows() {
        val service = signIn()
        val (_, list) = favTab()
        // A row marks a finished load; single() then expects exactly one header model.
        waitFor { models(list).any { it is CollectionListItemViewModel_ } }
        // The header's listener is called directly, with the list's view passed as the clicked
        // view.
        models(list).filterIsInstance<CollectionListHeaderViewModel_>().single()
            .onBtnCreateClickListener_CollectionListClickListener!!.onClick(list.requireView())
        shadowOf(Looper.getMainLooper()).idle()
        // The name editor is a child of the list fragment, not of the activity.
        val editor = list.childFragmentManager.fragments.filterIsInstance<CollectionNameEditorDialogFragment>().single()
        editor.requireDialog().findViewById<TextView>(R.id.text_editor_content)!!.text = "Picnic"
        editor.requireDialog().findViewById<View>(R.id.btn_enter)!!.performClick()

        waitFor { models(list).filterIsInstance<CollectionListItemViewModel_>().any { it.name_String == "Picnic" } }
        // Asks the server itself, so the check does not rest on the screen alone.
        assertTrue(service.getBookmarks(null, "updated_at", 1).blockingGet().collections.any { it.name == "Picnic" })
        assertTrue(models(list).filterIsInstance<CollectionListItemViewModel_>().any { it.name_String == "Picnic" })
    }

    @Test
    fun aRowsShareButtonOpensTheShareSheetWithTheListsLink() {
        signIn()
        val (main, list) = favTab()
        waitFor { models(list).any { it is CollectionListItemViewModel_ } }
        // Any row will do; the first one's share listener is invoked directly.
        models(list).filterIsInstance<CollectionListItemViewModel_>().first()
            .onBtnShareClickListener_CollectionItemClickListener!!.onClick(list.requireView())
        shadowOf(Looper.getMainLooper()).idle()
        // The share sheet lands on MainActivity's fragment manager.
        assertTrue(main.supportFragmentManager.fragments.any { it is IntentActivitiesShareBottomSheetDialogFragment })
    }

    @Test
    fun theSavedProductsPageLoadsTheMembersProductsPageByPageShowsEmptyAndOpensAProduct() {
        val service = signIn()
        // Two per page makes the three saved products span two pages. The finally block restores
        // 20 because the server outlives this test.
        StandInServer.productsPerPage = 2
        try {
            FirebaseApp.initializeApp(RuntimeEnvironment.getApplication())
            val main = Robolectric.buildActivity(MainActivity::class.java).setup().get()
            val page = CollectionProductTabFragment.newInstance()
            main.supportFragmentManager.beginTransaction().add(android.R.id.content, page).commitNow()
            val list = FragmentCollectionBinding.bind(page.requireView()).collectionRecyclerView
            val swipe = list.swipeToRefresh
            // The recycler sits inside the swipe-to-refresh layout; single() fails unless it is
            // the only RecyclerView child there.
            val recycler = (0 until swipe.childCount).map { swipe.getChildAt(it) }.filterIsInstance<RecyclerView>().single()
            fun models() = (recycler.adapter as EpoxyControllerAdapter).copyOfModels

            // Page 1 holds two of Tomas's three saved products; the list asks for page 2 at its end.
            waitFor { models().size == 3 }
            // Ids 501 to 503 in order show that page 2 was appended after page 1.
            assertEquals(listOf(501L, 502L, 503L), models().map { (it as CollectionProductItemViewModel_).product.id })
            assertEquals(View.GONE, list.progressView.visibility)

            models().first().let { (it as CollectionProductItemViewModel_).onItemClick!!.onClick(recycler) }
            // nextStartedActivity pops the activity the click started.
            val opened = shadowOf(main).nextStartedActivity
            assertEquals(HybridActivity::class.java.name, opened.component!!.className)
            assertEquals("https://market.shop.example/products/501", opened.getStringExtra("url"))

            // Mei has saved nothing: after a reload the page says so.
            val mei = service.login("mei@example.test", "dumpling88", "Pixel").blockingGet()
            ICook.updateAuthToken(mei.authToken)
            // reload() fetches again with the token now in ICook, which is Mei's.
            page.reload()
            waitFor { models().singleOrNull() is GenericEmptyViewModel_ }
            assertTrue(models().single() is GenericEmptyViewModel_)

            // Signed out, the server refuses the page: two seconds later the host hears of the error.
            val errors = EventBus.errorBus.toObserverable().ofType(ErrorWrap::class.java).test()
            ICook.authToken = null
            page.reload()
            // Each poll moves the main looper's clock 100 ms forward, so a callback delayed by two
            // seconds runs after about twenty polls.
            waitFor { shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100)); errors.values().isNotEmpty() }
            assertEquals("MainActivity", errors.values().single().from)
            // The progress view stays up after the failed load.
            assertEquals(View.VISIBLE, list.progressView.visibility)
        } finally {
            StandInServer.productsPerPage = 20
        }
    }

    @Test
    fun theLaunchersShoppingListAndMealPlanExtrasOpenThoseScreens() {
        signIn()
        FirebaseApp.initializeApp(RuntimeEnvironment.getApplication())
        // The shopping list as the launcher's published shortcut asks for it.
        val shopping = Robolectric.buildActivity(AboutActivity::class.java).setup().get()
            .getSystemService(ShortcutManager::class.java)!!.dynamicShortcuts.single { it.id == "shopping" }.intent!!
        val mealPlan = Intent().putExtra("tag", "FAV").putExtra("subtag", "mealPlan")
        for ((intent, screen) in listOf(shopping to ShoppingListActivity::class.java, mealPlan to MealPlanActivity::class.java)) {
            val main = Robolectric.buildActivity(MainActivity::class.java, intent).setup().get()
            val started = mutableListOf<String?>()
            waitFor {
                // generateSequence pops started activities until none remain and keeps every class
                // name, since other screens may start before the wanted one.
                generateSequence { shadowOf(main).nextStartedActivity }.forEach { started += it.component?.className }
                screen.name in started
            }
            assertTrue("${intent.getStringExtra("subtag")}: $started", screen.name in started)
        }
    }

    @Test
    fun theSavedTabsSearchBarShowsTheHintItIsGiven() {
        // Inflated without a parent, only so that it can be bound.
        val bar = LayoutInflater.from(RuntimeEnvironment.getApplication())
            .inflate(R.layout.model_collection_search_bar, null) as CollectionSearchBar
        val model = CollectionSearchBarModel_().apply { id("searchBar"); setSearchHint("Search my bakes") }
        model.bind(bar)
        assertEquals("Search my bakes", bar.findViewById<TextView>(R.id.layout_search_bar)!!.text.toString())
        // Epoxy turns a string id into a numeric one, so equal strings must give equal ids.
        assertEquals(CollectionSearchBarModel_().id("searchBar").id(), model.id())
    }
}
