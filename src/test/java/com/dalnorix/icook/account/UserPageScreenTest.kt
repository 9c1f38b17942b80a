/*
 * Runs the user page under Robolectric for a signed-in account. setUp starts StandInServer, logs
 * in through the ICookService from Koin and stores the result in PrefDaemon. open() builds
 * UserPageActivity with that user's name and nickname and returns its one UserPageFragment. Each
 * test hands settle a condition on view model and view state before it asserts. Tests destroy the
 * controllers they build, the dish test deletes the dishes it posts, and tearDown clears
 * ICook.authToken so the sign-in does not carry into the next test.
 */
package com.dalnorix.icook.account

import android.content.Intent
import android.view.View
import android.widget.TextView
import com.dalnorix.icook.R
import com.dalnorix.icook.ICook
import com.dalnorix.icook.daemons.PrefDaemon
import com.dalnorix.icook.network.ICookService
import okhttp3.MediaType.Companion.toMediaTypeOrNull
import okhttp3.RequestBody.Companion.toRequestBody
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.GlobalContext
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.android.controller.ActivityController
import stubs.server.StandInServer
import android.view.ViewGroup
import androidx.core.view.children
import androidx.core.view.isVisible
import androidx.recyclerview.widget.RecyclerView
import com.dalnorix.icook.dish.modelview.DishItemView
import org.robolectric.Shadows.shadowOf
import com.dalnorix.icook.settle
import com.dalnorix.icook.share.modelview.ShareItemView

/** The user page fragment, in its host activity, shows the signed-in user's page from the server. */
@RunWith(RobolectricTestRunner::class)
class UserPageScreenTest {

    /**
     * open() reads the username and nickname from here, so the login in setUp must store its
     * result before any test opens the page.
     */
    private lateinit var prefs: PrefDaemon

    @Before
    fun setUp() {
        // Started before the login below, which goes through the service taken from Koin's global
        // context.
        StandInServer.start()
        val service: ICookService = GlobalContext.get().get()
        prefs = GlobalContext.get().get()
        // blockingGet waits for the login Single, so the preferences hold the session before setUp
        // returns.
        prefs.updateLoginResult(service.login("mei@example.test", "dumpling88", "Pixel").blockingGet())
    }

    @After
    fun tearDown() {
        // The token is held on ICook rather than on the test instance, so without this reset the
        // next test would start signed in.
        ICook.authToken = null
    }

    /**
     * single() fails the test if the activity holds no UserPageFragment or more than one.
     */
    private fun open(): Pair<ActivityController<UserPageActivity>, UserPageFragment> {
        // The tab and the activity both hand the fragment the user's name and nickname.
        val intent = Intent().putExtra("username", prefs.getUsername).putExtra("nickname", prefs.getNickname)
        // setup() runs create, start, resume and visible, so the fragment is attached by the next
        // line.
        val controller = Robolectric.buildActivity(UserPageActivity::class.java, intent).setup()
        val fragment = controller.get().supportFragmentManager.fragments.filterIsInstance<UserPageFragment>().single()
        return controller to fragment
    }

    @Test
    fun theSignedInUsersPageShowsTheirHeaderAndRecipes() {
        val text = "text/plain".toMediaTypeOrNull()
        val photo = ByteArray(64).toRequestBody("image/jpeg".toMediaTypeOrNull())
        val service: ICookService = GlobalContext.get().get()
        // The dishes are posted before open() so that the page loads with them; dish!! fails the
        // test if the answer carries none.
        val dishes = List(2) { service.postDish("101".toRequestBody(text), "Dish $it".toRequestBody(text), photo, null, null, null).blockingGet().dish!! }
        val (controller, fragment) = open()
        val vm = fragment.viewModel
        // Both the loaded user and the visible content are awaited before the binding is read.
        settle { vm.user != null && fragment.binding!!.layoutContent.visibility == View.VISIBLE }
        assertEquals(prefs.getUsername, vm.user!!.username)
        // The owner's page: no follow button, the owner's actions shown, the sections built.
        val binding = fragment.binding!!
        assertEquals(View.GONE, binding.btnFollow.visibility)
        assertEquals(View.VISIBLE, binding.layoutOwnerActions.visibility)
        assertEquals(View.GONE, binding.layoutLoginHint.visibility)
        assertTrue(vm.recentSection!!.recipes!!.isNotEmpty())
        // The list is built from the page: the owner's latest recipes and drafts headers among its rows.
        settle { fragment.controller.adapter.itemCount > 0 }
        val models = fragment.controller.adapter.copyOfModels
        assertTrue(models.any { it is com.dalnorix.icook.account.modelview.UserPageNicknameViewModel_ })
        // Either a drafts row or a carousel counts as the built section.
        assertTrue(models.any { it is com.dalnorix.icook.account.modelview.UserPageSectionItemDraftViewModel_ || it is com.airbnb.epoxy.CarouselModel_ })
        // Her two dishes are counted.
        settle { fragment.view?.findViewById<TextView>(R.id.text_dish_count) != null }
        // Expects exactly the two dishes posted above; any dish the account already had would
        // change this count.
        assertEquals("2", fragment.requireView().findViewById<TextView>(R.id.text_dish_count)!!.text.toString())
        // A tap on the count opens her dishes page, which lists both.
        fragment.requireView().findViewById<View>(R.id.layout_dish_count)!!.performClick()
        // The intent from the click is taken off the shadow and given to a new controller, because
        // Robolectric does not launch started activities itself.
        val dishPage = Robolectric.buildActivity(UserPageMetadataActivity::class.java, shadowOf(controller.get()).nextStartedActivity).setup()
        val list = dishPage.get().findViewById<RecyclerView>(R.id.items_recycler_view)!!
        settle { list.isVisible && list.childCount == 2 }
        assertTrue(list.isVisible)
        // Compared as sets of ids, so the order of the list does not matter.
        assertEquals(dishes.map { it.id }.toSet(), list.children.map { (it as DishItemView).dish.id }.toSet())
        dishPage.pause().stop().destroy()
        // Deleting the posted dishes keeps later tests on this account from seeing extra dishes.
        dishes.forEach { service.deleteDish(it.id).blockingGet() }
        controller.pause().stop().destroy()
    }

    @Test
    fun theShareButtonOpensTheAppsShareSheetWhichHandsTheProfileLinkOn() {
        val (controller, fragment) = open()
        val vm = fragment.viewModel
        settle { vm.user != null && fragment.binding!!.layoutContent.visibility == View.VISIBLE }
        fragment.binding!!.actionShare.performClick()
        val fm = fragment.childFragmentManager
        // Waiting for the sheet's view means its recycler exists before its rows are read.
        settle { fm.findFragmentByTag("share")?.view != null }
        val sheet = fm.findFragmentByTag("share") as com.dalnorix.icook.share.ShareBottomSheetDialogFragment
        assertTrue(sheet.clickListener is ShareSheetListener)
        // Its row hands the profile link on to the app-list sheet.
        sheet.requireView().findViewById<ViewGroup>(com.dalnorix.icook.R.id.recycler_view)!!.children.single { (it as ShareItemView).item == "other" }.performClick()
        settle { fm.findFragmentByTag("IntentActivitiesShareBottomSheetDialogFragment") != null }
        val apps = fm.findFragmentByTag("IntentActivitiesShareBottomSheetDialogFragment")!!
        // The app-list sheet carries its ShareEventParams as a Serializable argument under
        // share_event_param.
        val params = apps.requireArguments().getSerializable("share_event_param") as com.dalnorix.icook.models.ShareEventParams
        // The expected content is the site's users path followed by the signed-in username.
        assertEquals("https://recipes.example/users/" + prefs.getUsername, params.content)
        controller.pause().stop().destroy()
    }

    @Test
    fun aRecreatedUserPageShowsASinglePage() {
        val (controller, _) = open()
        // recreate() destroys and rebuilds the activity, so a restored fragment plus a newly added
        // one would be counted as two here.
        controller.recreate()
        assertEquals(1, controller.get().supportFragmentManager.fragments.filterIsInstance<UserPageFragment>().size)
        controller.pause().stop().destroy()
    }
}
