/*
 * Drives the dish page on Robolectric against StandInServer while signed in. The main test posts a
 * dish, finds its tile in recipe 101's dishes grid and follows the started intent into
 * DishActivity. There it checks the description, cover images, comment posting, both share sheets
 * and comment deletion, each in the page's adapter models and at the server. The other tests check
 * which header and buttons the comment field shows or hides, and that a non-numeric deep-link id
 * still opens the page. Each settle call waits on a condition before the step that depends on it.
 */
package com.dalnorix.icook.dish

import android.content.Intent
import android.os.Looper
import android.view.View
import androidx.appcompat.app.AlertDialog
import app.dish.DeleteConfirmListener
import com.dalnorix.icook.R
import com.dalnorix.icook.ICook
import com.dalnorix.icook.daemons.PrefDaemon
import com.dalnorix.icook.dish.modelview.DishCommentViewModel_
import com.dalnorix.icook.dish.modelview.DishInformationViewModel_
import com.dalnorix.icook.dish.modelview.DishItemViewModel_
import com.dalnorix.icook.network.ICookService
import com.dalnorix.icook.settle
import com.dalnorix.icook.share.ShareBottomSheetDialogFragment
import okhttp3.MediaType.Companion.toMediaTypeOrNull
import okhttp3.RequestBody.Companion.toRequestBody
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.GlobalContext
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.fakes.RoboMenuItem
import stubs.server.StandInServer
import android.view.ViewGroup
import androidx.core.view.children
import com.dalnorix.icook.share.modelview.ShareItemView

/** A dish tapped in a recipe's dishes grid opens the dish page, where a comment posts and shows. */
@RunWith(RobolectricTestRunner::class)
class DishActivityTest {

    private lateinit var service: ICookService

    @Before
    fun setUp() {
        StandInServer.start()
        service = GlobalContext.get().get()
        // Stores the login result in PrefDaemon so the screens under test see a signed-in user.
        GlobalContext.get().get<PrefDaemon>().updateLoginResult(service.login("mei@example.test", "dumpling88", "Pixel").blockingGet())
    }

    @After
    fun tearDown() {
        // Clears the token so the next test does not start signed in.
        ICook.authToken = null
    }

    @Test
    fun aDishFromTheGridOpensAndTakesAComment() {
        val text = "text/plain".toMediaTypeOrNull()
        // The multipart parts are the recipe id "101", the description and 64 bytes sent as
        // image/jpeg. The three other parts are left null.
        val posted = service.postDish(
            "101".toRequestBody(text), "Crispy edges".toRequestBody(text),
            ByteArray(64) { it.toByte() }.toRequestBody("image/jpeg".toMediaTypeOrNull()), null, null, null
        ).blockingGet().dish!!

        val grid = Robolectric.buildActivity(DishesActivity::class.java, Intent().putExtra("id", 101)).setup()
        val fragment = grid.get().supportFragmentManager.fragments.filterIsInstance<DishesFragment>().single()
        // Reads the models again on each call, because the grid's list changes as pages load.
        fun tiles() = fragment.dishesController!!.adapter.copyOfModels.filterIsInstance<DishItemViewModel_>()
        settle { tiles().any { it.dish?.id == posted.id } }
        // The click starts DishActivity instead of changing this screen, so nextStartedActivity
        // below captures the intent.
        tiles().single { it.dish?.id == posted.id }.onImageClick!!.onClick(View(grid.get()))
        val opened = shadowOf(grid.get()).nextStartedActivity
        assertEquals(DishActivity::class.java.name, opened.component!!.className)
        // The grid is destroyed before the dish page is built from the same intent, so the page
        // receives exactly the extras the grid put.
        grid.pause().stop().destroy()

        val page = Robolectric.buildActivity(DishActivity::class.java, opened).setup()
        val activity = page.get()
        fun models() = activity.controller.adapter.copyOfModels
        // Waiting for comments to load as well keeps that load from landing after the posted
        // comment and replacing it.
        settle { models().any { it is DishInformationViewModel_ } && activity.dishVM.isCommentsLoaded }
        assertEquals("Crispy edges", models().filterIsInstance<DishInformationViewModel_>().single().description)
        // The dish's photo, as the server sends it (square, medium, large), shows as the page's cover.
        assertTrue(posted.photos.largeURL.isNotEmpty())
        // The image view's controller text names the request it loads, so finding the large URL
        // there shows which photo was set.
        settle { activity.binding.imgCover.controller?.toString()?.contains(posted.photos.largeURL) == true }
        assertTrue(activity.binding.imgCover.controller.toString().contains(posted.photos.largeURL))
        // Behind it, the same photo blurred, sized to the backdrop's width.
        assertTrue(activity.binding.imgBlurCover.controller.toString().contains(posted.photos.largeURL))

        activity.binding.editTextComment.setText("Looks tasty")
        activity.binding.btnPostComment.performClick()
        settle { models().any { it is DishCommentViewModel_ } }
        assertEquals(listOf("Looks tasty"), models().filterIsInstance<DishCommentViewModel_>().map { it.message })
        // Page 1 of the server's comments must hold the same single message.
        assertEquals("Looks tasty", service.getDishComments(posted.id, 1).blockingGet().comments.single().message)

        // Share opens the share sheet, whose row hands the share on to the app-list sheet.
        activity.onOptionsItemSelected(RoboMenuItem(R.id.action_share))
        // Lets the fragment transaction commit, so the sheet can be found by its tag.
        shadowOf(Looper.getMainLooper()).idle()
        val sheet = activity.supportFragmentManager.findFragmentByTag("share") as ShareBottomSheetDialogFragment
        sheet.requireView().findViewById<ViewGroup>(R.id.recycler_view)!!.children.single { (it as ShareItemView).item == "other" }.performClick()
        shadowOf(Looper.getMainLooper()).idle()
        assertNotNull(activity.supportFragmentManager.findFragmentByTag("IntentActivitiesShareBottomSheetDialogFragment"))

        // Confirming a comment's delete removes it at the server and from the page.
        DeleteConfirmListener(false, activity, 0).onClick(AlertDialog.Builder(activity).create(), 0)
        settle { models().none { it is DishCommentViewModel_ } }
        assertTrue(models().none { it is DishCommentViewModel_ })
        assertTrue(service.getDishComments(posted.id, 1).blockingGet().comments.isEmpty())
        page.pause().stop().destroy()
        // Deletes the dish so it does not appear in later tests' grids and feeds.
        service.deleteDish(posted.id).blockingGet()
    }

    @Test
    fun theCommentFieldCollapsesTheHeaderAndShowsSendOrUpdate() {
        // Id 0 names no dish. Only the field's focus handling is exercised here.
        val page = Robolectric.buildActivity(DishActivity::class.java, Intent().putExtra("id", 0)).setup()
        val binding = page.get().binding
        binding.editTextComment.requestFocus()
        assertEquals(View.GONE, binding.headerContainer.visibility)
        assertEquals(listOf(View.VISIBLE, View.GONE, View.GONE), listOf(binding.btnPostComment.visibility, binding.btnModifyComment.visibility, binding.btnCancelModify.visibility))

        // Calls the focus listener directly to play a loss of focus.
        binding.editTextComment.onFocusChangeListener.onFocusChange(binding.editTextComment, false)
        assertEquals(View.VISIBLE, binding.headerContainer.visibility)
        // A comment marked for editing (its menu's edit) shows update and cancel instead of send.
        page.get().dishVM.targetIndex = 0
        binding.editTextComment.onFocusChangeListener.onFocusChange(binding.editTextComment, true)
        assertEquals(listOf(View.GONE, View.VISIBLE, View.VISIBLE), listOf(binding.btnPostComment.visibility, binding.btnModifyComment.visibility, binding.btnCancelModify.visibility))
        // Leaving the field hides them again.
        binding.editTextComment.onFocusChangeListener.onFocusChange(binding.editTextComment, false)
        // With focus gone, both edit buttons hide even though targetIndex is still set.
        assertEquals(listOf(View.GONE, View.GONE), listOf(binding.btnModifyComment.visibility, binding.btnCancelModify.visibility))
        page.pause().stop().destroy()
    }

    /** A dish link whose id is no number (recipes://dishes/abc) opens the dish page instead of crashing it. */
    @Test
    fun aDishLinkWhoseIdIsNoNumberStillOpensThePage() {
        // The id arrives as a String under the deep-link flag, and the page falls back to dishId 0
        // instead of failing.
        val link = Intent().putExtra("is_deep_link_flag", true).putExtra("id", "abc")
        val page = Robolectric.buildActivity(DishActivity::class.java, link).setup()
        assertEquals(0, page.get().dishVM.dishId)
        page.pause().stop().destroy()
    }
}
