/*
 * Checks the per-comment controls of the dish page with two accounts. mei posts a dish and a
 * comment, tomas adds a second comment, and the token is switched back to mei before the page
 * opens. The avatar of the second comment then leads to tomas's profile. mei's own menu edits and
 * deletes her comment, and tomas's comment is reported, with the server's comments or recorded
 * reports checked after each step. row scrolls to a position and waits for its comment view; menu
 * opens that row's ⋯ dialog and clicks an item by position.
 */
package com.dalnorix.icook.dish

import android.content.DialogInterface
import android.content.Intent
import android.os.Looper
import android.view.View
import com.afollestad.materialdialogs.MaterialDialog
import com.afollestad.materialdialogs.WhichButton
import com.afollestad.materialdialogs.actions.getActionButton
import com.afollestad.materialdialogs.list.getRecyclerView
import com.dalnorix.icook.ICook
import com.dalnorix.icook.account.UserPageActivity
import com.dalnorix.icook.daemons.PrefDaemon
import com.dalnorix.icook.dish.modelview.DishCommentView
import com.dalnorix.icook.network.ICookService
import com.dalnorix.icook.settle
import okhttp3.MediaType.Companion.toMediaTypeOrNull
import okhttp3.RequestBody.Companion.toRequestBody
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.GlobalContext
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowAlertDialog
import org.robolectric.shadows.ShadowDialog
import stubs.server.StandInServer
import java.time.Duration

/** A dish comment's avatar opens its commenter's page; its ⋯ edits or deletes one's own comment and reports another's. */
@RunWith(RobolectricTestRunner::class)
class DishCommentActionsTest {

    @After
    fun tearDown() {
        ICook.authToken = null
    }

    @Test
    fun aCommentsAvatarAndMenuReachTheCommenterAndTheServer() {
        StandInServer.start()
        val service: ICookService = GlobalContext.get().get()
        val mei = service.login("mei@example.test", "dumpling88", "Pixel").blockingGet()
        GlobalContext.get().get<PrefDaemon>().updateLoginResult(mei)
        val text = "text/plain".toMediaTypeOrNull()
        val dish = service.postDish("101".toRequestBody(text), "Crispy".toRequestBody(text),
            ByteArray(64) { it.toByte() }.toRequestBody("image/jpeg".toMediaTypeOrNull()), null, null, null).blockingGet().dish!!.id
        service.postDishComment(dish, "Looks tasty").blockingGet()
        // Only the token changes. PrefDaemon still holds mei's login while tomas's comment is
        // posted.
        ICook.updateAuthToken(service.login("tomas@example.test", "paella2020", "Pixel").blockingGet().authToken)
        val other = service.postDishComment(dish, "Needs salt").blockingGet().comment.id
        ICook.updateAuthToken(mei.authToken)
        // Page 1 messages in server order. After the edit below, this reads ["Looks very tasty",
        // "Needs salt"].
        fun atServer() = service.getDishComments(dish, 1).blockingGet().comments.map { it.message }

        val activity = Robolectric.buildActivity(DishActivity::class.java, Intent().putExtra("id", dish)).setup().get()
        val list = activity.binding.dishRecyclerView
        // Waits until the adapter has the position, then scrolls so its holder gets bound, then
        // waits until that holder is a comment view.
        fun row(position: Int): DishCommentView {
            settle { list.adapter!!.itemCount > position }
            list.scrollToPosition(position)
            settle { list.findViewHolderForAdapterPosition(position)?.itemView is DishCommentView }
            return list.findViewHolderForAdapterPosition(position)!!.itemView as DishCommentView
        }
        fun menu(position: Int, item: Int) {
            row(position).binding.btnMore.performClick()
            shadowOf(Looper.getMainLooper()).idle()
            val items = (ShadowDialog.getLatestDialog() as MaterialDialog).getRecyclerView()
            items.findViewHolderForAdapterPosition(item)!!.itemView.performClick()
            // Advances the main looper's clock by 400 ms, so work the chosen item posts with a
            // delay runs before the next step.
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(400))
        }

        // Position 2 is the second comment, tomas's, as the username extra checked below confirms.
        // Position 1 is mei's.
        row(2).binding.imgAuthor.performClick()
        settle { shadowOf(activity).peekNextStartedActivity() != null }
        val profile = shadowOf(activity).nextStartedActivity
        assertEquals(UserPageActivity::class.java.name, profile.component!!.className)
        assertEquals("tomas_cooks", profile.getStringExtra("username"))

        // One's own comment: edit fills the field, which shows Edit and Cancel.
        menu(1, 0)
        val binding = activity.binding
        assertEquals("Looks tasty", binding.editTextComment.text.toString())
        assertEquals(listOf(View.GONE, View.VISIBLE, View.VISIBLE),
            listOf(binding.btnPostComment.visibility, binding.btnModifyComment.visibility, binding.btnCancelModify.visibility))
        binding.editTextComment.setText("Looks very tasty")
        binding.btnModifyComment.performClick()
        settle { atServer().first() == "Looks very tasty" }
        assertEquals(listOf("Looks very tasty", "Needs salt"), atServer())

        menu(1, 1)
        // Delete asks for confirmation in an alert dialog. Pressing its positive button sends the
        // delete.
        ShadowAlertDialog.getLatestAlertDialog().getButton(DialogInterface.BUTTON_POSITIVE).performClick()
        settle { atServer().size == 1 }
        assertEquals(listOf("Needs salt"), atServer())

        // Another's comment: its menu reports it once confirmed.
        settle { list.adapter!!.itemCount == 2 }
        menu(1, 0)
        (ShadowDialog.getLatestDialog() as MaterialDialog).getActionButton(WhichButton.POSITIVE).performClick()
        settle { StandInServer.reports().any { it.startsWith("comments/$other:") } }
        // Reports are recorded as strings starting with "comments/<id>:". A count of 1 shows that
        // the comment was reported exactly once.
        assertEquals(1, StandInServer.reports().count { it.startsWith("comments/$other:") })
    }
}
