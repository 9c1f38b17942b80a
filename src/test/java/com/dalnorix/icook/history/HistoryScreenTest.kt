package com.dalnorix.icook.history

import android.os.Looper
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.dalnorix.icook.ICook
import com.dalnorix.icook.R
import com.dalnorix.icook.collections.modelview.BookmarkLoginGatingViewModel_
import com.dalnorix.icook.daemons.PrefDaemon
import com.dalnorix.icook.history.modelview.HistoryItemViewModel_
import com.dalnorix.icook.network.ICookService
import org.junit.After
import com.dalnorix.icook.recipe.RecipeDetailActivity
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

/** The history screen (HistoryActivity) lists the recipes the user opened. */
@RunWith(RobolectricTestRunner::class)
class HistoryScreenTest {

    private val koin get() = GlobalContext.get()
    private val prefDaemon get() = koin.get<PrefDaemon>()

    @Before
    fun setUp() {
        StandInServer.start()
    }

    @After
    fun tearDown() {
        ICook.authToken = null
        prefDaemon.loginResult = null
    }

    /**
     * Runs up to 200 rounds of idle, check and a 25 ms sleep, about five seconds in all, and
     * returns as soon as done holds. A timeout falls through to the assertions.
     */
    private fun waitFor(done: () -> Boolean) {
        repeat(200) {
            shadowOf(Looper.getMainLooper()).idle()
            if (done()) return
            Thread.sleep(25)
        }
    }

    @Test
    fun theHistoryScreenListsARecipeOpenedBefore() {
        val service = koin.get<ICookService>()
        val login = service.login("mei@example.test", "dumpling88", "Pixel").blockingGet()
        // Sets both the static auth token and PrefDaemon's login result, so requests carry the
        // token and the screen sees a signed-in user.
        ICook.updateAuthToken(login.authToken)
        prefDaemon.loginResult = login
        // Fetching the recipe while signed in is what puts it in this account's history on the
        // server.
        service.getRecipe(101, null).blockingGet()

        val activity = Robolectric.buildActivity(HistoryActivity::class.java).setup().get()
        shadowOf(Looper.getMainLooper()).idle()

        val list = activity.historyFragment!!.requireView().findViewById<RecyclerView>(R.id.history_recycler_view)!!
        // Waits for both adapter items and laid-out children, because getChildAt(0) needs a row
        // that is already bound.
        waitFor { (list.adapter?.itemCount ?: 0) > 0 && list.childCount > 0 }
        val title = list.getChildAt(0).findViewById<TextView>(R.id.text_history_title)!!
        assertEquals("Tomato egg drop soup", title.text.toString())

        // Tapping the row opens that recipe's page.
        list.getChildAt(0).performClick()
        shadowOf(Looper.getMainLooper()).idle()
        val opened = shadowOf(activity).nextStartedActivity
        assertEquals(RecipeDetailActivity::class.java.name, opened.component!!.className)
        assertEquals(101, opened.getIntExtra("recipe_id", 0))
    }

    @Test
    fun aGuestSeesFiveEntriesAndTheLoginGate() {
        prefDaemon.loginResult = null
        val vm = HistoryVM()
        val user = User("Mei", "mei", "")
        // Seven items go straight into the view model's list, with no server call and no login.
        repeat(7) { vm.items.add(Item("", 0, 0, 0, "", it, "Recipe $it", 0, "Recipe", "", user)) }
        val controller = HistoryController(vm)
        controller.requestModelBuild()
        shadowOf(Looper.getMainLooper()).idle()
        val models = controller.adapter.copyOfModels
        // From seven items a guest sees five rows, and the login gate comes last.
        assertEquals(5, models.count { it is HistoryItemViewModel_ })
        assertTrue(models.last() is BookmarkLoginGatingViewModel_)
    }
}
