/*
 * Checks which Epoxy model classes HomepageController emits for the home feed's stories. Each test
 * loads the server's first page into a HomepageVM owned by a FragmentActivity, replaces vm.items
 * with chosen stories, and builds a controller from the activity, a RecipeItemMgr, the view model
 * and a MainVM. The first test maps video, cover shape, a pinned search bar and an unknown card
 * style. The second shows that a story repeated under another title yields its recipe models
 * twice. The third renders into a RecyclerView and checks that a card refreshed in place shows its
 * new title. FirebaseApp is initialized before each MainVM is made and cleared in tearDown.
 */
package com.dalnorix.icook.recipelist

import android.content.Intent
import com.dalnorix.icook.main.MainVM
import com.dalnorix.icook.main.MainVMData
import com.dalnorix.icook.util.Policy
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.dalnorix.icook.models.Cover
import com.dalnorix.icook.models.Story
import com.dalnorix.icook.models.StoryItem
import com.dalnorix.icook.recipelist.modelview.OnboardingBannerViewModel_
import com.dalnorix.icook.recipelist.modelview.SearchBarViewModel_
import com.dalnorix.icook.recipelist.modelview.StoryHeaderViewModel_
import com.dalnorix.icook.recipelist.modelview.StoryItemCardStylePrimary1x1ViewModel_
import com.dalnorix.icook.recipelist.modelview.StoryItemRecipe16x9ViewModel_
import com.dalnorix.icook.recipelist.modelview.StoryItemRecipe4x3ViewModel_
import com.dalnorix.icook.recipelist.modelview.StoryItemRecipeWithVideoViewModel_
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.After
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import stubs.server.StandInServer

/** The home feed's section mapping: which model each story and story item becomes. */
@RunWith(RobolectricTestRunner::class)
class HomepageControllerTest {

    /**
     * Polls for up to five seconds and idles the main looper every 20 ms. It returns without error
     * on timeout.
     */
    private fun waitFor(done: () -> Boolean) {
        val deadline = System.currentTimeMillis() + 5000
        while (!done() && System.currentTimeMillis() < deadline) {
            Thread.sleep(20)
            shadowOf(Looper.getMainLooper()).idle()
        }
    }

    @Test
    fun recipeCardsFollowVideoAndCoverShapePinnedSearchBarAndUnknownCardStyleFallsBackToPrimary1x1() {
        StandInServer.start()
        val host = Robolectric.buildActivity(FragmentActivity::class.java).setup()
        val activity = host.get()
        // Owned by the activity, so its subscriptions end with it.
        val vm = ViewModelProvider(activity)[HomepageVM::class.java]
        // Non-empty items with isLoading cleared mark the first load as finished before the test
        // edits the list.
        waitFor { vm.items.isNotEmpty() && !vm.isLoading.get() }

        // The server's newest-recipes story: a video on the first recipe, a 16:9 cover on the
        // second; the others have no cover size, which reads as 4:3.
        val latest = vm.items.first()
        latest.items!![0].recipe!!.videoUrl = "https://video.example/1.mp4"
        latest.items!![1].recipe!!.cover = Cover(coverSize = "1600:900")
        // A story with type search_bar and no title or items. The expected list shows it becomes a
        // SearchBarViewModel_ alone, with no header.
        val searchBar = Story("pinned_story", "search_bar", null, null, null, null, null, arrayListOf())
        // no_such_style is a card style the controller does not know, and the expected list shows
        // it falls back to the primary 1x1 card.
        val picks = Story("card_story", null, "Picks", null, null, null, "no_such_style", arrayListOf(latest.items!![0]))
        vm.items.clear()
        // The order of stories in vm.items is the order of their sections in the built models.
        vm.items.addAll(listOf(latest, searchBar, picks))

        // no-history: MainVM skips its launch steps, which this test doesn't need (FirebaseApp: as its provider would)
        com.google.firebase.FirebaseApp.initializeApp(activity)
        val mainVM = MainVM(Policy(activity), MainVMData(Intent().addFlags(Intent.FLAG_ACTIVITY_NO_HISTORY)))
        val controller = HomepageController(activity, 2, RecipeItemMgr(), vm, mainVM)
        controller.requestModelBuild()
        // The adapter fills only after the posted build runs, hence the wait.
        waitFor { controller.adapter.itemCount > 0 }

        assertEquals(
            listOf(
                // the onboarding banner leads while onboarding is on and not done
                OnboardingBannerViewModel_::class.java,
                StoryHeaderViewModel_::class.java,
                StoryItemRecipeWithVideoViewModel_::class.java,
                StoryItemRecipe16x9ViewModel_::class.java,
                StoryItemRecipe4x3ViewModel_::class.java,
                StoryItemRecipe4x3ViewModel_::class.java,
                SearchBarViewModel_::class.java,
                StoryHeaderViewModel_::class.java,
                StoryItemCardStylePrimary1x1ViewModel_::class.java
            ),
            controller.adapter.copyOfModels.map { it.javaClass }
        )
        // Takes the host activity through the end of its lifecycle, which also clears the view
        // model it owns.
        host.pause().stop().destroy()
    }

    @Test
    fun aRecipeInTheSamePlaceOfTwoStoriesShowsInBoth() {
        StandInServer.start()
        val host = Robolectric.buildActivity(FragmentActivity::class.java).setup()
        val activity = host.get()
        val vm = ViewModelProvider(activity)[HomepageVM::class.java]
        waitFor { vm.items.isNotEmpty() && !vm.isLoading.get() }

        // a second recipe story with the same recipes in the same places
        val latest = vm.items.first()
        vm.items.clear()
        // copy shares the items list, so the second story holds the very same recipe objects at
        // the same positions.
        vm.items.addAll(listOf(latest, latest.copy(title = "Cooked again")))

        com.google.firebase.FirebaseApp.initializeApp(activity)
        val mainVM = MainVM(Policy(activity), MainVMData(Intent().addFlags(Intent.FLAG_ACTIVITY_NO_HISTORY)))
        val controller = HomepageController(activity, 2, RecipeItemMgr(), vm, mainVM)
        controller.requestModelBuild()
        waitFor { controller.adapter.itemCount > 0 }

        // The prefix match counts the video, 16:9 and 4:3 recipe models. The result must be twice
        // the story's item count, so neither story's recipes may be dropped.
        assertEquals(2 * latest.items!!.size, controller.adapter.copyOfModels.count { it.javaClass.simpleName.startsWith("StoryItemRecipe") })
        host.pause().stop().destroy()
    }

    /**
     * Collects the text of every TextView under view, depth first. Views that are neither TextView
     * nor ViewGroup add nothing.
     */
    private fun texts(view: View): List<String> = when (view) {
        is TextView -> listOf(view.text.toString())
        is ViewGroup -> (0 until view.childCount).flatMap { texts(view.getChildAt(it)) }
        else -> emptyList()
    }

    @Test
    fun aCardStoryRefreshedWithAnotherItemInItsPlaceShowsTheNewItem() {
        StandInServer.start()
        val host = Robolectric.buildActivity(FragmentActivity::class.java).setup()
        val activity = host.get()
        val vm = ViewModelProvider(activity)[HomepageVM::class.java]
        waitFor { vm.items.isNotEmpty() && !vm.isLoading.get() }
        // An item with only a title, shown in a primary 1x1 card story.
        val item = StoryItem(null, "Spring picks", null, null, null, null, null)
        vm.items.clear()
        vm.items.add(Story("card_story", null, "Picks", null, null, null, Story.Style.PRIMARY1x1.style, arrayListOf(item)))

        com.google.firebase.FirebaseApp.initializeApp(activity)
        val mainVM = MainVM(Policy(activity), MainVMData(Intent().addFlags(Intent.FLAG_ACTIVITY_NO_HISTORY)))
        val controller = HomepageController(activity, 2, RecipeItemMgr(), vm, mainVM)
        // Here the adapter is attached to a RecyclerView set as the content view, so rows are
        // bound and their text can be read.
        val list = RecyclerView(activity).apply { layoutManager = LinearLayoutManager(activity); adapter = controller.adapter }
        activity.setContentView(list)
        controller.requestModelBuild()
        waitFor { texts(list).contains("Spring picks") }

        // a refresh brings another item to the card's place (same model id)
        vm.items[0].items!![0] = item.copy(title = "Summer picks")
        // The assertion after the wait fails if the row still shows the old title after the
        // rebuild.
        controller.requestModelBuild()
        waitFor { texts(list).contains("Summer picks") }

        assertTrue(texts(list).toString(), texts(list).contains("Summer picks"))
        host.pause().stop().destroy()
    }

    /**
     * Clearing FirebaseApp instances lets the next test's initializeApp start without an app left
     * over from this one.
     */
    @After
    fun tearDown() = com.google.firebase.FirebaseApp.clearInstancesForTest()
}
