/*
 * Exercises CommentsActivity against StandInServer, which lives for the whole test run and so may
 * already hold comments from other tests. setUp starts the server and swaps the io scheduler.
 * tearDown deletes every id gathered in added, signs out and restores the scheduler. Tests sign in
 * through the Koin-provided service and open the screen with openComments. They then read rows by
 * scrolling them into view, and reach menus and dialogs through the row views and the fragment
 * managers.
 */
package com.dalnorix.icook.comment

import android.content.Intent
import android.os.Looper
import android.view.View
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.afollestad.materialdialogs.MaterialDialog
import com.afollestad.materialdialogs.WhichButton
import com.afollestad.materialdialogs.actions.getActionButton
import org.robolectric.RuntimeEnvironment
import com.dalnorix.icook.ICook
import com.dalnorix.icook.R
import com.dalnorix.icook.comment.modelview.CommentItemView
import com.dalnorix.icook.daemons.PrefDaemon
import com.dalnorix.icook.identity.LoginDialogMainFragment
import com.dalnorix.icook.identity.SignInUpUtils
import com.dalnorix.icook.network.ICookService
import io.reactivex.plugins.RxJavaPlugins
import io.reactivex.schedulers.Schedulers
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.GlobalContext
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import stubs.server.StandInServer

/** A recipe's comments (CommentsActivity) are listed from the server; a signed-in user adds one. */
@RunWith(RobolectricTestRunner::class)
class CommentsActivityTest {

    /**
     * These getters resolve from Koin on each use rather than holding an instance.
     */
    private val koin get() = GlobalContext.get()
    private val prefDaemon get() = koin.get<PrefDaemon>()
    private val service get() = koin.get<ICookService>()
    /**
     * Holds the ids of comments and replies made on the server, for tearDown to delete. A test
     * removes an id it has already deleted itself.
     */
    private val added = mutableListOf<Int>()

    @Before
    fun setUp() {
        StandInServer.start()
        // Requests run inside the call that starts them, so none is still running when a step
        // or the test ends.
        RxJavaPlugins.setIoSchedulerHandler { Schedulers.trampoline() }
    }

    @After
    fun tearDown() {
        // The server lives for the whole test run: the comments added here go again.
        added.forEach { service.deleteComment(it).blockingGet() }
        ICook.authToken = null
        prefDaemon.loginResult = null
        RxJavaPlugins.setIoSchedulerHandler(null)
    }

    /**
     * Idles and checks up to 200 times, 25 ms apart. It returns quietly on timeout and leaves the
     * following assertion to fail.
     */
    private fun waitFor(done: () -> Boolean) {
        repeat(200) {
            shadowOf(Looper.getMainLooper()).idle()
            if (done()) return
            Thread.sleep(25)
        }
    }

    /**
     * Starts the screen with the recipe id as an Int extra and returns the comment list from the
     * fragment's view, which exists once setup() has run.
     */
    private fun openComments(recipeId: Int): Pair<CommentsActivity, RecyclerView> {
        val intent = Intent(RuntimeEnvironment.getApplication(), CommentsActivity::class.java).putExtra("id", recipeId)
        val activity = Robolectric.buildActivity(CommentsActivity::class.java, intent).setup().get()
        shadowOf(Looper.getMainLooper()).idle()
        val list = activity.commentsFragment!!.requireView().findViewById<RecyclerView>(R.id.comment_recycler_view)!!
        return activity to list
    }

    /** The shown text of the row at [position], after scrolling it into view. */
    private fun rowText(list: RecyclerView, position: Int, id: Int): String {
        list.scrollToPosition(position)
        shadowOf(Looper.getMainLooper()).idle()
        // findViewHolderForAdapterPosition gives null for a row that is not laid out, hence the
        // scroll first.
        return list.findViewHolderForAdapterPosition(position)!!.itemView.findViewById<TextView>(id)!!.text.toString()
    }

    /**
     * Reads every row's message in adapter order, scrolling to each row in turn.
     */
    private fun messages(list: RecyclerView): List<String> =
        (0 until list.adapter!!.itemCount).map { rowText(list, it, R.id.text_comment_message) }

    @Test
    fun listsTheRecipesCommentsAndKeepsAndShowsANewOne() {
        val login = service.login("tomas@example.test", "paella2020", "Pixel").blockingGet()
        ICook.updateAuthToken(login.authToken)
        prefDaemon.loginResult = login

        // the server is shared by the whole test run: other tests may have commented on 101 already
        val before = service.getRecipeComments(101, 1).blockingGet().comments.map { it.message }
        val (activity, list) = openComments(101)
        // Waits until the screen shows as many comments as the server returned.
        waitFor { list.adapter!!.itemCount == before.size }
        assertEquals(before, messages(list))
        assertEquals(listOf("Made this tonight, the kids loved it.", "Would cherry tomatoes work too?"), before.take(2))
        // The recipe author's reply shows under the first comment.
        assertEquals("So glad to hear it!", rowText(list, 0, R.id.text_reply_message))

        activity.commentsFragment!!.requireView().findViewById<TextView>(R.id.button_add_comment_or_dish)!!.performClick()
        shadowOf(Looper.getMainLooper()).idle()
        // The add button shows the dialog tagged with its class name.
        val dialog = activity.supportFragmentManager.findFragmentByTag(CommentDialogFragment::class.java.name) as CommentDialogFragment
        dialog.binding!!.editCommentMessage.text = "Added a little ginger."
        shadowOf(Looper.getMainLooper()).idle()
        dialog.binding!!.textEditorEnter.performClick()

        // The new comment appears at the end of the list.
        waitFor { list.adapter!!.itemCount == before.size + 1 }
        assertEquals("Added a little ginger.", messages(list).last())
        val kept = service.getRecipeComments(101, 1).blockingGet().comments
        // The new comment's id is collected for cleanup; exactly one match shows the comment was
        // stored once.
        added += kept.filter { it.message == "Added a little ginger." }.map { it.id!! }
        assertEquals(1, added.size)
        assertEquals("Tomas", kept.last().user.nickname)
    }

    @Test
    fun aSignedOutUserIsSentToLoginAndThenToTheCommentDialog() {
        // No one is signed in here, since tearDown clears the token and the login.
        val (activity, list) = openComments(103)
        waitFor { list.adapter!!.itemCount >= 1 }

        val fragment = activity.commentsFragment!!
        fragment.requireView().findViewById<TextView>(R.id.button_add_comment_or_dish)!!.performClick()
        shadowOf(Looper.getMainLooper()).idle()
        // The add button opens the login dialog instead, and no comment dialog exists yet.
        assertTrue(fragment.childFragmentManager.findFragmentByTag("LoginDialog") is LoginDialogMainFragment)
        assertNull(activity.supportFragmentManager.findFragmentByTag(CommentDialogFragment::class.java.name))

        // Once signed in, the login flow hands the entry point on: the comment dialog opens, once.
        signIn("mei@example.test", "dumpling88")
        SignInUpUtils.entryPointRelay.accept("recipe_add_comment")
        shadowOf(Looper.getMainLooper()).idle()
        assertTrue(activity.supportFragmentManager.findFragmentByTag(CommentDialogFragment::class.java.name) is CommentDialogFragment)
        // The relay is left empty after the dialog opens, so the entry point is not acted on
        // again.
        assertEquals("", SignInUpUtils.entryPointRelay.value)
    }

    private fun signIn(email: String, password: String) {
        val login = service.login(email, password, "Pixel").blockingGet()
        ICook.updateAuthToken(login.authToken)
        prefDaemon.loginResult = login
    }

    @Test
    fun theAuthorOfACommentDeletesItFromItsMenu() {
        signIn("tomas@example.test", "paella2020")
        // Made through the service directly and recorded for cleanup before any later step can
        // fail.
        val id = service.commentRecipe(104, "Too much salt for me.", null).blockingGet().comment!!.id!!
        added += id
        // The count includes the new comment, which is expected as the last row.
        val count = service.getRecipeComments(104, 1).blockingGet().comments.size
        val (_, list) = openComments(104)
        waitFor { list.adapter!!.itemCount == count }

        list.scrollToPosition(count - 1)
        shadowOf(Looper.getMainLooper()).idle()
        // The row view itself is a CommentItemView, holding its binding and its popup menu.
        val row = list.findViewHolderForAdapterPosition(count - 1)!!.itemView as CommentItemView
        row.binding.moreButton.performClick()
        val menu = row.popupMenu!!.menu
        // The author may edit or delete, and has nothing to report.
        assertTrue(menu.findItem(R.id.action_delete).isVisible && menu.findItem(R.id.action_modify).isVisible)
        assertFalse(menu.findItem(R.id.action_report).isVisible)
        // Runs the delete item as if it were chosen from the menu.
        menu.performIdentifierAction(R.id.action_delete, 0)

        waitFor { list.adapter!!.itemCount == count - 1 }
        assertEquals(count - 1, list.adapter!!.itemCount)
        assertTrue(service.getRecipeComments(104, 1).blockingGet().comments.none { it.id == id })
        // Already gone from the server, so tearDown must not delete it again.
        added -= id
    }

    @Test
    fun theRecipeAuthorRepliesToACommentThatHasNoReply() {
        signIn("mei@example.test", "dumpling88")
        val (activity, list) = openComments(101)
        waitFor { list.adapter!!.itemCount >= 2 }
        list.scrollToPosition(1)
        shadowOf(Looper.getMainLooper()).idle()
        val row = list.findViewHolderForAdapterPosition(1)!!.itemView as CommentItemView
        // The reply button shows because row 1 has no reply yet.
        assertEquals(View.VISIBLE, row.binding.layoutReplybutton.visibility)

        row.binding.replycomment.performClick()
        shadowOf(Looper.getMainLooper()).idle()
        // This dialog is tagged with the leave_comment string, not with the class name.
        val dialog = activity.supportFragmentManager.findFragmentByTag(activity.getString(R.string.leave_comment)) as CommentDialogFragment
        dialog.binding!!.editCommentMessage.text = "Yes, halve them first."
        shadowOf(Looper.getMainLooper()).idle()
        dialog.binding!!.textEditorEnter.performClick()

        waitFor { rowText(list, 1, R.id.text_reply_message) == "Yes, halve them first." }
        assertEquals("Yes, halve them first.", rowText(list, 1, R.id.text_reply_message))
        // Index 1 on the server matches row 1 on screen; the reply ids go to cleanup.
        val replies = service.getRecipeComments(101, 1).blockingGet().comments[1].commentReplies
        added += replies.map { it.id!! }
        assertEquals(listOf("Yes, halve them first."), replies.map { it.message })
    }

    @Test
    fun aReportIsSentWhenConfirmedAndNotWhenCancelled() {
        signIn("mei@example.test", "dumpling88")
        val (_, list) = openComments(101)
        waitFor { list.adapter!!.itemCount >= 2 }
        // Counts the reports StandInServer has recorded for comment 503.
        fun sent() = StandInServer.reports().count { it.startsWith("comments/503:") }
        // Tomas's question (row 1): its menu's report asks first, and the answer decides.
        fun report(answer: WhichButton) {
            list.scrollToPosition(1)
            shadowOf(Looper.getMainLooper()).idle()
            val row = list.findViewHolderForAdapterPosition(1)!!.itemView as CommentItemView
            row.binding.moreButton.performClick()
            row.popupMenu!!.menu.performIdentifierAction(R.id.action_report, 0)
            shadowOf(Looper.getMainLooper()).idle()
            (ShadowDialog.getLatestDialog() as MaterialDialog).getActionButton(answer).performClick()
            shadowOf(Looper.getMainLooper()).idle()
        }
        val before = sent()
        report(WhichButton.NEGATIVE)
        // After a cancel, the wait runs its full five seconds, which gives a late report time to
        // arrive. The count must still be unchanged afterwards.
        waitFor { sent() > before }
        assertEquals(before, sent())
        report(WhichButton.POSITIVE)
        // Confirming adds exactly one report.
        waitFor { sent() > before }
        assertEquals(before + 1, sent())
    }

    @Test
    fun aReplysReportReportsTheReply() {
        signIn("tomas@example.test", "paella2020")
        val (_, list) = openComments(101)
        waitFor { list.adapter!!.itemCount >= 2 }
        fun sent(id: Int) = StandInServer.reports().count { it.startsWith("comments/$id:") }
        val before = sent(502)
        // Tomas's comment (row 0) holds Mei's reply 502: the reply's menu reports the reply.
        list.scrollToPosition(0)
        shadowOf(Looper.getMainLooper()).idle()
        val row = list.findViewHolderForAdapterPosition(0)!!.itemView as CommentItemView
        // The reply's own more button, not the comment's, opens this menu.
        row.binding.moreButtonReplyUser.performClick()
        row.popupMenu!!.menu.performIdentifierAction(R.id.action_report, 0)
        shadowOf(Looper.getMainLooper()).idle()
        (ShadowDialog.getLatestDialog() as MaterialDialog).getActionButton(WhichButton.POSITIVE).performClick()
        waitFor { sent(502) > before }
        assertEquals(before + 1, sent(502))
    }

    @Test
    fun aRecreatedScreenShowsOneCommentList() {
        val intent = Intent(RuntimeEnvironment.getApplication(), CommentsActivity::class.java).putExtra("id", 103)
        val controller = Robolectric.buildActivity(CommentsActivity::class.java, intent).setup()
        // recreate() destroys and rebuilds the activity; the restored fragment must not be joined
        // by a second one.
        controller.recreate()
        shadowOf(Looper.getMainLooper()).idle()
        assertEquals(1, controller.get().supportFragmentManager.fragments.filterIsInstance<CommentsFragment>().size)
        controller.pause().stop().destroy()
    }
}
