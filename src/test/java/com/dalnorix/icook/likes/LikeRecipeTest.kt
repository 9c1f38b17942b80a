package com.dalnorix.icook.likes

import android.content.Intent
import android.os.Looper
import android.view.View
import android.widget.TextView
import androidx.fragment.app.FragmentActivity
import com.dalnorix.icook.recipe.RecipeDetailActivity
import org.robolectric.Robolectric
import org.robolectric.RuntimeEnvironment
import com.airbnb.lottie.LottieAnimationView
import com.dalnorix.icook.R
import com.dalnorix.icook.ICook
import com.dalnorix.icook.daemons.PrefDaemon
import com.dalnorix.icook.identity.LoginDialogMainFragment
import com.dalnorix.icook.models.Recipe
import com.dalnorix.icook.network.ICookService
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.GlobalContext
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import stubs.server.StandInServer

/** The recipes a user liked, through LikeRecipeVM. */
@RunWith(RobolectricTestRunner::class)
class LikeRecipeTest {

    private lateinit var prefDaemon: PrefDaemon

    @Before
    fun setUp() {
        StandInServer.start()
        prefDaemon = GlobalContext.get().get()
    }

    @After
    fun tearDown() {
        prefDaemon.loginResult = null
        ICook.authToken = null
    }

    @Test
    fun aLoggedInUserSeesTheRecipesTheyLiked() {
        val service: ICookService = GlobalContext.get().get()
        val login = service.login("tomas@example.test", "paella2020", "Pixel").blockingGet()
        ICook.updateAuthToken(login.authToken)
        prefDaemon.loginResult = login

        val vm = LikeRecipeVM()
        vm.loadLikeRecipes()
        val deadline = System.currentTimeMillis() + 5000
        // The load completes off the main thread; this polls responseEvent for up to 5000 ms.
        while (vm.responseEvent.value == null && System.currentTimeMillis() < deadline) {
            shadowOf(Looper.getMainLooper()).idle()
            Thread.sleep(20)
        }
        val liked = vm.recipes.map { (it as Recipe).id }
        assertTrue(liked.isNotEmpty())
        val expected = service.getLikeRecipes("tomas_cooks", 1).blockingGet().recipes.map { it.id }
        assertEquals(expected, liked)
        // A signed-in load ends with NotifyDataChanged(false); the guest test expects true.
        assertEquals(LikeRecipeVM.RecipeResponse.NotifyDataChanged(false), vm.responseEvent.value)
    }

    /** A pull to refresh while the first page is still loading shows each liked recipe once. */
    @Test
    fun aRefreshDuringALoadShowsEachLikedRecipeOnce() {
        val service: ICookService = GlobalContext.get().get()
        val login = service.login("tomas@example.test", "paella2020", "Pixel").blockingGet()
        ICook.updateAuthToken(login.authToken)
        prefDaemon.loginResult = login

        val vm = LikeRecipeVM()
        vm.loadLikeRecipes()
        // reload starts while the first load is still running, so two page requests overlap.
        vm.reload()
        waitFor { vm.page > 1 }
        // With a correct list, page stays at 2 and this wait runs its full 8000 ms. That gives any
        // late duplicate response time to arrive before the checks.
        waitFor { vm.page > 2 }
        val expected = service.getLikeRecipes("tomas_cooks", 1).blockingGet().recipes.map { it.id }
        assertEquals(expected, vm.recipes.map { it.id })
        assertEquals(2, vm.page)
    }

    @Test
    fun aGuestHasNoLikedListToFetch() {
        val vm = LikeRecipeVM()
        vm.loadLikeRecipes()
        // Checked with no looper idling, so a guest's event is set within loadLikeRecipes itself
        // and no fetch happens.
        assertEquals(LikeRecipeVM.RecipeResponse.NotifyDataChanged(true), vm.responseEvent.value)
        assertTrue(vm.recipes.isEmpty())
    }

    /**
     * A recipe liked on its page (the snackbar names it) is in the liked list when it opens, and
     * its card there opens the recipe page.
     */
    @Test
    fun aRecipeLikedOnItsPageIsInTheLikedListWhoseCardOpensIt() {
        val service: ICookService = GlobalContext.get().get()
        val login = service.login("tomas@example.test", "paella2020", "Pixel").blockingGet()
        ICook.updateAuthToken(login.authToken)
        prefDaemon.updateLoginResult(login)
        val app = RuntimeEnvironment.getApplication()
        // Recipe 102 is the one the snackbar below names as Mango pudding.
        val page = Robolectric.buildActivity(RecipeDetailActivity::class.java,
            Intent(app, RecipeDetailActivity::class.java).putExtra("recipe_id", 102)).setup().get()
        waitFor { page.recipeDetailVm.recipe != null }

        // The tap plays the like animation; the like is sent when it ends.
        page.binding.likeButton.onClick(page.binding.likeButton)
        // Robolectric draws no frame, so the animation's drawable is made visible by hand; it then
        // plays to its end.
        page.binding.likeButton.findViewById<LottieAnimationView>(R.id.animation_like_btn)!!.drawable.setVisible(true, false)
        // waitFor's clock steps let the animation end and the like go out, after which the loaded
        // recipe reads yes.
        waitFor { page.recipeDetailVm.recipe?.favoritedByLoginUser == "yes" }
        assertEquals("You liked Mango pudding",
            page.window.decorView.findViewById<TextView>(com.google.android.material.R.id.snackbar_text)!!.text.toString())

        // A fresh fragment in a new host, so the liked recipe has to come from a new fetch, not
        // from the detail page's state.
        val host = Robolectric.buildActivity(FragmentActivity::class.java).setup().get()
        val list = LikeRecipeFragment.newInstance()
        host.supportFragmentManager.beginTransaction().add(android.R.id.content, list).commitNow()
        waitFor { list.viewModel.recipes.any { it.id == 102 } }
        assertTrue(list.viewModel.recipes.any { it.id == 102 })

        // The card's tap goes through the list's recipe-item events to the recipe lists' handler.
        val recycler = list.binding!!.likeRecipeRecyclerView
        // Robolectric lays nothing out by itself; an exact 1080 by 20000 size makes the recycler
        // bind enough rows for the card to have a view holder.
        recycler.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(20000, View.MeasureSpec.EXACTLY))
        recycler.layout(0, 0, 1080, 20000)
        // Cards use the recipe id as their Epoxy id, so 102L gives the card's adapter position.
        val position = list.controller.adapter.copyOfModels.indexOfFirst { it.id() == 102L }
        recycler.findViewHolderForAdapterPosition(position)!!.itemView.performClick()
        shadowOf(Looper.getMainLooper()).idle()
        // The detail page is started from the host activity, so its intent is read from the host's
        // shadow.
        val opened = shadowOf(host).nextStartedActivity
        assertEquals(RecipeDetailActivity::class.java.name, opened.component!!.className)
        assertEquals(102, opened.getIntExtra("recipe_id", 0))
    }

    /** A guest's tap on the login gate's button opens the login dialog. */
    @Test
    fun aGuestTappingTheLoginGateSeesTheLoginDialog() {
        val host = Robolectric.buildActivity(FragmentActivity::class.java).setup().get()
        val list = LikeRecipeFragment.newInstance()
        host.supportFragmentManager.beginTransaction().add(android.R.id.content, list).commitNow()
        // A guest's first build holds only the login gate, whose button is then found by id.
        waitFor { list.controller.adapter.itemCount > 0 }
        val recycler = list.binding!!.likeRecipeRecyclerView
        recycler.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(20000, View.MeasureSpec.EXACTLY))
        recycler.layout(0, 0, 1080, 20000)
        recycler.findViewById<View>(R.id.btn_login)!!.performClick()
        shadowOf(Looper.getMainLooper()).idle()
        val dialog = list.childFragmentManager.findFragmentByTag("LoginDialog") as LoginDialogMainFragment
        assertEquals("save_show", dialog.requireArguments().getString("entry_point"))
    }

    /** An empty page ends the liked list: scrolling to its end asks for no page after it. */
    @Test
    fun theLikedListAsksForNoPageAfterItsLastOne() {
        val service: ICookService = GlobalContext.get().get()
        val login = service.login("tomas@example.test", "paella2020", "Pixel").blockingGet()
        ICook.updateAuthToken(login.authToken)
        prefDaemon.loginResult = login
        val host = Robolectric.buildActivity(FragmentActivity::class.java).setup().get()
        val list = LikeRecipeFragment.newInstance()
        host.supportFragmentManager.beginTransaction().add(android.R.id.content, list).commitNow()
        val recycler = list.binding!!.likeRecipeRecyclerView
        // Page above 1 means the first page has loaded.
        waitFor { list.viewModel.page > 1 }
        // Scrolling far past the end asks for the next page, which comes back empty; afterwards
        // page is 3 and loadingMore is off.
        recycler.scrollBy(0, 100000)
        waitFor { list.viewModel.page > 2 && !list.loadingMore }
        // A second scroll to the end must start no request, so page stays at 3.
        recycler.scrollBy(0, 100000)
        assertFalse(list.loadingMore)
        assertEquals(3, list.viewModel.page)
    }

    private fun waitFor(done: () -> Boolean) {
        // After 8000 ms it returns anyway, and the caller's assertions report the condition that
        // never came true.
        val deadline = System.currentTimeMillis() + 8000
        while (!done() && System.currentTimeMillis() < deadline) {
            // The clock moves too, so the like animation runs to its end.
            shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(50))
            // The sleep gives background threads time to deliver responses between looper runs.
            Thread.sleep(20)
        }
    }
}
