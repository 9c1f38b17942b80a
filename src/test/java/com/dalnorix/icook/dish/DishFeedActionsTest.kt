/*
 * Exercises one dish feed card's taps on DishFeedActivity against StandInServer. setUp signs in
 * and posts a dish for recipe 102, tearDown deletes it and signs out, and openFeed waits until
 * that dish is the first card. The tests like the dish, comment through DishCommentDialogFragment,
 * and open the share sheet, the dish page and the recipe page. They also check the signed-out,
 * blank-comment and refused-comment paths. Dialogs are looked up by tag in the feed fragment's
 * child fragment manager.
 */
package com.dalnorix.icook.dish

import android.os.Looper
import android.view.View
import android.widget.TextView
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.RecyclerView
import com.dalnorix.icook.ICook
import com.dalnorix.icook.R
import com.dalnorix.icook.daemons.PrefDaemon
import com.dalnorix.icook.dish.modelview.DishFeedDishItemView
import com.dalnorix.icook.identity.LoginDialogMainFragment
import com.dalnorix.icook.models.Dish
import com.dalnorix.icook.network.ICookService
import com.dalnorix.icook.recipe.RecipeDetailActivity
import com.dalnorix.icook.settle
import com.dalnorix.icook.share.IntentActivitiesShareBottomSheetDialogFragment
import com.dalnorix.icook.views.IconTextView
import okhttp3.MediaType.Companion.toMediaTypeOrNull
import okhttp3.RequestBody.Companion.toRequestBody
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
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ActivityController
import stubs.server.StandInServer

/** A dish feed card's like, comment, share, photo and recipe taps, against the stand-in server. */
@RunWith(RobolectricTestRunner::class)
class DishFeedActionsTest {

    private lateinit var service: ICookService
    /**
     * A fresh dish is posted before every test and deleted after it.
     */
    private lateinit var posted: Dish

    @Before
    fun setUp() {
        StandInServer.start()
        service = GlobalContext.get().get()
        GlobalContext.get().get<PrefDaemon>().updateLoginResult(service.login("mei@example.test", "dumpling88", "Pixel").blockingGet())
        val text = "text/plain".toMediaTypeOrNull()
        posted = service.postDish(
            "102".toRequestBody(text), "Golden crust".toRequestBody(text),
            ByteArray(64) { it.toByte() }.toRequestBody("image/jpeg".toMediaTypeOrNull()), null, null, null
        ).blockingGet().dish!!
    }

    @After
    fun tearDown() {
        // The delete runs before the token is cleared, while mei is still signed in.
        service.deleteDish(posted.id).blockingGet()
        ICook.authToken = null
    }

    /** The feed, and the card of the posted dish once it shows (newest first: the first card). */
    private fun openFeed(): Pair<ActivityController<DishFeedActivity>, DishFeedDishItemView> {
        val screen = Robolectric.buildActivity(DishFeedActivity::class.java).setup()
        val list = screen.get().findViewById<RecyclerView>(R.id.feed_recycler_view)!!
        // Null until the holder at position 0 is bound as a dish card.
        fun card() = list.findViewHolderForAdapterPosition(0)?.itemView as? DishFeedDishItemView
        // The feed is newest first, so the dish posted in setUp is expected at position 0.
        settle { card()?.dish?.id == posted.id }
        return screen to card()!!
    }

    private fun fragment(screen: ActivityController<DishFeedActivity>) = screen.get().fragment!!

    /**
     * Returns null both when no fragment has the tag and when it has another type.
     */
    private inline fun <reified T : Fragment> shown(screen: ActivityController<DishFeedActivity>, tag: String): T? =
        fragment(screen).childFragmentManager.findFragmentByTag(tag) as? T

    @Test
    fun aCardsActionsLikeCommentShareAndOpen() {
        val (screen, card) = openFeed()

        assertEquals("Like", card.findViewById<IconTextView>(R.id.btn_like)!!.displayTextView.text.toString())
        card.findViewById<View>(R.id.layout_btn_like)!!.performClick()
        // After one like the count reads "1 likes" and the button reads "Liked". The server's flag
        // is checked as well.
        settle { card.findViewById<TextView>(R.id.text_meta_like_count)!!.text.toString() == "1 likes" }
        assertEquals("1 likes", card.findViewById<TextView>(R.id.text_meta_like_count)!!.text.toString())
        assertEquals("Liked", card.findViewById<IconTextView>(R.id.btn_like)!!.displayTextView.text.toString())
        assertTrue(service.getDish(posted.id).blockingGet().dish!!.favoritedByLoginUser)

        card.findViewById<View>(R.id.layout_btn_comment)!!.performClick()
        // Waits until the dialog's view exists, so its fields can be filled.
        settle { shown<DishCommentDialogFragment>(screen, "dialog")?.view != null }
        val dialog = shown<DishCommentDialogFragment>(screen, "dialog")!!
        dialog.requireView().findViewById<TextView>(R.id.text_editor_content)!!.text = "So crisp"
        dialog.requireView().findViewById<View>(R.id.text_editor_enter)!!.performClick()
        // The dialog closes only after the post goes through.
        settle { shown<DishCommentDialogFragment>(screen, "dialog") == null }
        assertEquals(listOf("So crisp"), service.getDishComments(posted.id, 1).blockingGet().comments.map { it.message })

        card.findViewById<View>(R.id.layout_btn_share)!!.performClick()
        shadowOf(Looper.getMainLooper()).idle()
        assertTrue(shown<IntentActivitiesShareBottomSheetDialogFragment>(screen, "share") != null)

        // The card's body opens the dish page, and its recipe area opens recipe 102's page.
        card.performClick()
        val dishPage = shadowOf(screen.get()).nextStartedActivity
        assertEquals(DishActivity::class.java.name, dishPage.component!!.className)
        assertEquals(posted.id, dishPage.getIntExtra("id", 0))
        card.findViewById<View>(R.id.layout_target_recipe)!!.performClick()
        val recipePage = shadowOf(screen.get()).nextStartedActivity
        assertEquals(RecipeDetailActivity::class.java.name, recipePage.component!!.className)
        assertEquals(102, recipePage.getIntExtra("recipe_id", 0))
        screen.pause().stop().destroy()
    }

    @Test
    fun aSignedOutCommentTapAsksForLoginInsteadOfTheDialog() {
        val (screen, card) = openFeed()
        // Signs out after the feed is open, so the card is already shown when the tap runs.
        GlobalContext.get().get<PrefDaemon>().updateLoginResult(null)
        card.findViewById<View>(R.id.layout_btn_comment)!!.performClick()
        shadowOf(Looper.getMainLooper()).idle()
        // The login dialog records "dish_add_comment" as its entry point.
        assertEquals("dish_add_comment", shown<LoginDialogMainFragment>(screen, "LoginDialog")!!.requireArguments().getString("entry_point"))
        assertTrue(shown<DishCommentDialogFragment>(screen, "dialog") == null)
        screen.pause().stop().destroy()
        // Signs back in so the session matches the other tests' state before tearDown.
        GlobalContext.get().get<PrefDaemon>().updateLoginResult(service.login("mei@example.test", "dumpling88", "Pixel").blockingGet())
    }

    @Test
    fun aBlankCommentCannotBePosted() {
        val (screen, card) = openFeed()
        card.findViewById<View>(R.id.layout_btn_comment)!!.performClick()
        settle { shown<DishCommentDialogFragment>(screen, "dialog")?.view != null }
        val view = shown<DishCommentDialogFragment>(screen, "dialog")!!.requireView()
        // Whitespace-only text counts as blank, so the send button stays disabled.
        view.findViewById<TextView>(R.id.text_editor_content)!!.text = "   "
        assertFalse(view.findViewById<View>(R.id.text_editor_enter)!!.isEnabled)
        screen.pause().stop().destroy()
    }

    @Test
    fun aCommentTheServerRefusesKeepsTheDialogOpen() {
        val (screen, card) = openFeed()
        card.findViewById<View>(R.id.layout_btn_comment)!!.performClick()
        settle { shown<DishCommentDialogFragment>(screen, "dialog")?.view != null }
        val view = shown<DishCommentDialogFragment>(screen, "dialog")!!.requireView()
        view.findViewById<TextView>(R.id.text_editor_content)!!.text = "So crisp"
        // The session has run out on the server: the post is refused.
        val token = ICook.authToken
        ICook.authToken = null
        view.findViewById<View>(R.id.text_editor_enter)!!.performClick()
        // The snackbar is looked up from the dialog's root view.
        fun message() = view.rootView.findViewById<TextView>(com.google.android.material.R.id.snackbar_text)?.text?.toString()
        settle { message() != null }
        // Restores the token before the checks below and tearDown, which call the server.
        ICook.authToken = token
        // A refused post shows the generic network error, and the dialog stays open with nothing
        // stored at the server.
        assertEquals("Network error. Please try again.", message())
        assertTrue(shown<DishCommentDialogFragment>(screen, "dialog") != null)
        assertTrue(service.getDishComments(posted.id, 1).blockingGet().comments.isEmpty())
        screen.pause().stop().destroy()
    }
}
