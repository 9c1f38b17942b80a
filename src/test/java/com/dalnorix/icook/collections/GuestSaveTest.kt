/*
 * Covers saving recipes as a guest. GuestSaveMgr and RecipeItemMgr write bookmarks to the Room
 * table behind GuestSavedRecipeDao. The tests read and clear that table through offMain, because
 * Room by default refuses queries on the main thread. The manager's saved ids combine what Room
 * holds with ids added in memory, and ten is the guest limit. A saved card must show in
 * CollectionListFragment's list at once. Signing in on LoginWithEmailActivity uploads the device's
 * saves to the member's default collection, but only for a member with a verified phone, after
 * which the local rows are removed.
 */
package com.dalnorix.icook.collections

import android.content.Intent
import android.os.Looper
import android.widget.EditText
import android.widget.TextView
import androidx.fragment.app.FragmentActivity
import androidx.recyclerview.widget.RecyclerView
import com.airbnb.epoxy.EpoxyControllerAdapter
import com.dalnorix.icook.ICook
import com.dalnorix.icook.R
import com.dalnorix.icook.collections.modelview.CollectionRecipeItemViewModel_
import com.dalnorix.icook.collections.data.GuestSavedRecipe
import com.dalnorix.icook.collections.data.GuestSavedRecipeDao
import com.dalnorix.icook.daemons.PrefDaemon
import com.dalnorix.icook.identity.LoginWithEmailActivity
import com.dalnorix.icook.identity.SignInUpUtils
import com.dalnorix.icook.network.ICookService
import com.dalnorix.icook.recipelist.RecipeItemMgr
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.GlobalContext
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import stubs.server.StandInServer
import java.util.concurrent.Executors

/** For a guest: a bookmarked recipe is kept in Room, read back as saved, and uploaded after a sign-in. */
@RunWith(RobolectricTestRunner::class)
class GuestSaveTest {

    private lateinit var service: ICookService
    private lateinit var dao: GuestSavedRecipeDao

    @Before
    fun setUp() {
        StandInServer.start()
        service = GlobalContext.get().get()
        dao = GlobalContext.get().get()
    }

    @After
    fun tearDown() {
        // Empties the guest table so that saves do not carry over between tests.
        offMain { dao.deleteAll() }
        GlobalContext.get().get<PrefDaemon>().loginResult = null
        ICook.authToken = null
    }

    /**
     * Polls every 20 ms for up to 10 seconds, idling the main looper on each turn. A timeout falls
     * through to the assertions.
     */
    private fun waitFor(done: () -> Boolean) {
        val deadline = System.currentTimeMillis() + 10000
        while (!done() && System.currentTimeMillis() < deadline) {
            Thread.sleep(20)
            shadowOf(Looper.getMainLooper()).idle()
        }
    }

    /**
     * Runs block on a new single-thread executor and blocks for its result. Any failure is
     * rethrown wrapped in an ExecutionException.
     */
    private fun <T> offMain(block: () -> T): T = Executors.newSingleThreadExecutor().submit<T>(block).get()

    @Test
    fun aGuestsBookmarkIsKeptInRoomAndTheRecipeReadsAsSaved() {
        val mgr: GuestSaveMgr = GlobalContext.get().get()
        val recipe = service.getRecipe(101, null).blockingGet().recipe!!
        assertFalse(recipe.savedByLoginUser)
        // A null count is treated as 0, so the save must raise the count by one from there.
        val count = recipe.savesCount ?: 0

        mgr.saveRecipe(recipe)
        // The recipe object itself is updated in place: the flag is set and the count is raised by
        // one.
        assertTrue(recipe.savedByLoginUser)
        assertEquals(count + 1, recipe.savesCount)

        val deadline = System.currentTimeMillis() + 5000
        // The Room write finishes asynchronously, so the ids are polled off the main thread for up
        // to 5 seconds.
        while (101 !in offMain { dao.getAllRecipeIds() } && System.currentTimeMillis() < deadline) Thread.sleep(20)
        shadowOf(Looper.getMainLooper()).idle()
        assertEquals(listOf(101), offMain { dao.getAllRecipes() }.map { it.recipeId })

        // The app's Gson marks the recipe saved when it is read again.
        assertTrue(service.getRecipe(101, null).blockingGet().recipe!!.savedByLoginUser)
    }

    @Test
    fun theRoomLoadJoinsTheSavedIdsAndTheGuestLimitIsTen() {
        // Inserts ten rows with recipe ids 1 to 10, an empty JSON body, and the id reused as the
        // third field.
        offMain { (1..10).forEach { dao.insertRecipe(GuestSavedRecipe(it, "{}", it.toLong())) } }
        val mgr = GuestSaveMgr()
        // An id added before the Room load must survive it, so the result is the union of 11 ids.
        mgr.addSavedIds(listOf(500))
        offMain { mgr.ensureLoaded() }
        assertEquals((1..10).toSet() + 500, mgr.savedIds)
        // With 11 ids held, more than the ten allowed, no further save is possible.
        assertFalse(mgr.canSaveMore())

        offMain { dao.deleteRecipe(1); dao.deleteRecipe(2) }
        // A new manager sees only the 8 rows left, which is below ten. It is asked off the main
        // thread, like the Room load above.
        val fresh = GuestSaveMgr()
        offMain { assertTrue(fresh.canSaveMore()) }
    }

    @Test
    fun aGuestsCardSaveShowsInTheSavedTabAtOnce() {
        val host = Robolectric.buildActivity(FragmentActivity::class.java).setup()
        val list = CollectionListFragment.newInstance()
        // commitNow attaches the fragment synchronously so that its view can be read on the next
        // line.
        host.get().supportFragmentManager.beginTransaction().add(android.R.id.content, list).commitNow()
        val listView = list.requireView().findViewById<RecyclerView>(R.id.collection_recycler_view)!!
        fun shown() = (listView.adapter as EpoxyControllerAdapter).copyOfModels
            .filterIsInstance<CollectionRecipeItemViewModel_>().map { it.recipe!!.id }
        val cards = RecipeItemMgr()
        val recipe = service.getRecipe(103, null).blockingGet().recipe!!

        // The recipe is saved through the card manager, and it must reach the saved list without
        // any refresh.
        cards.saveRecipe(recipe)
        waitFor { 103 in shown() }
        assertEquals(listOf(103), shown())
        // A tap on the saved card opens its recipe.
        (listView.adapter as EpoxyControllerAdapter).copyOfModels.filterIsInstance<CollectionRecipeItemViewModel_>()
            .single().onRecipeCardClick!!.onClick(listView)
        // The started intent carries the recipe id under recipe_id; a 0 here would mean no id was
        // sent.
        assertEquals(103, shadowOf(host.get()).nextStartedActivity.getIntExtra("recipe_id", 0))
        assertTrue(recipe.savedByLoginUser)
        // A second tap on the saved card opens the collection selector instead of saving again.
        cards.saveRecipe(recipe)
        // consume() takes the pending event, which must be the selector and not another save.
        assertTrue(cards.events.value!!.consume() is RecipeItemMgr.RecipeItemViewEvent.ShowCollectionSelector)

        host.pause().stop().destroy()
        shadowOf(Looper.getMainLooper()).idle()
    }

    /** Signs in on the email screen that the login sheet opens for [entry]. */
    private fun signIn(email: String, password: String, entry: String) {
        // Uses the entry point that the card's sign-in event carried, so that the screen can
        // resume it after login.
        val intent = Intent(RuntimeEnvironment.getApplication(), LoginWithEmailActivity::class.java).putExtra("entry_point", entry)
        val activity = Robolectric.buildActivity(LoginWithEmailActivity::class.java, intent).setup().get()
        activity.findViewById<EditText>(R.id.edit_account)!!.setText(email)
        activity.findViewById<EditText>(R.id.edit_pwd)!!.setText(password)
        shadowOf(Looper.getMainLooper()).idle()
        activity.findViewById<TextView>(R.id.btn_login)!!.performClick()
        // The screen finishing marks the end of the login round.
        waitFor { activity.isFinishing }
    }

    /** The recipes of the signed-in member's default collection at the server. */
    private fun saved(): List<Int> {
        // The default collection is the only sticky one; single() fails if there are none or
        // several.
        val default = service.getBookmarks(null, "updated_at", 1).blockingGet().collections.single { it.isSticky }
        return service.getCollectionRecipes(default.id, 1, null).blockingGet().recipes.map { it.id }
    }

    @Test
    fun aCardsSignInUploadsTheGuestsSaveWithAVerifiedPhoneAndGoesToThePhoneStepWithout() {
        val cards = RecipeItemMgr()
        val recipe = service.getRecipe(103, null).blockingGet().recipe!!
        cards.saveRecipe(recipe)
        // A like made as a guest raises ShowSignIn. Its entry point is reused for both sign-ins.
        cards.toggleLike(recipe)
        val entry = (cards.events.value!!.consume() as RecipeItemMgr.RecipeItemViewEvent.ShowSignIn).entryPoint
        waitFor { 103 in offMain { dao.getAllRecipeIds() } }
        // Resets the relay to false, so a later true can only come from the first sign-in.
        SignInUpUtils.phoneVerificationRelay.accept(false)

        // Tomas has no verified phone: his sign-in goes to the phone step, and the save stays on the device.
        signIn("tomas@example.test", "paella2020", entry)
        assertEquals(true, SignInUpUtils.phoneVerificationRelay.value)
        // Nothing was uploaded, so the guest row is still there.
        assertEquals(listOf(103), offMain { dao.getAllRecipeIds() })
        // Logs the first account out before the second sign-in.
        GlobalContext.get().get<PrefDaemon>().updateLoginResult(null)
        ICook.authToken = null

        // Mei has one: her sign-in resumes the card's entry point, and the save goes to her list at the server.
        signIn("mei@example.test", "dumpling88", entry)
        waitFor { 103 in saved() }
        assertTrue(103 in saved())
        // Uploaded, the recipe leaves the device's guest list.
        waitFor { offMain { dao.getAllRecipeIds() }.isEmpty() }
        assertEquals(emptyList<Int>(), offMain { dao.getAllRecipeIds() })
    }
}
