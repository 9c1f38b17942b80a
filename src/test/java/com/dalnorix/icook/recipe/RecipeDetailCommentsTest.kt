/*
 * Opens recipe 101's page under Robolectric, waits until the controller has built a comment model,
 * then calls that comment's user and reply click listeners directly. The user click must start
 * UserPageActivity with the commenter's username. The reply click must add a CommentDialogFragment
 * and start nothing, which the empty start queue shows because the first start was already taken
 * off it. The test ends by waiting for the view model's child jobs, as the other recipe page tests
 * do.
 */
package com.dalnorix.icook.recipe

import android.content.Intent
import android.os.Looper
import androidx.lifecycle.viewModelScope
import com.dalnorix.icook.account.UserPageActivity
import com.dalnorix.icook.comment.CommentDialogFragment
import com.dalnorix.icook.recipe.modelview.RecipeDetailCommentViewModel_
import kotlinx.coroutines.Job
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import stubs.server.StandInServer

/** A comment on the recipe page: its commenter's name opens the commenter's page, its Reply the reply dialog. */
@RunWith(RobolectricTestRunner::class)
class RecipeDetailCommentsTest {

    @Test
    fun theCommentersNameOpensTheirPageAndReplyOpensTheReplyDialog() {
        StandInServer.start()
        val intent = Intent(RuntimeEnvironment.getApplication(), RecipeDetailActivity::class.java).putExtra("recipe_id", 101)
        val activity = Robolectric.buildActivity(RecipeDetailActivity::class.java, intent).setup().get()
        var tries = 0
        // Polls up to 400 times, 25 ms apart, until the comments have arrived and a comment model
        // is in the list.
        while (activity.recipeDetailController.adapter.copyOfModels
                .none { it is RecipeDetailCommentViewModel_ } && tries++ < 400) {
            Thread.sleep(25)
            shadowOf(Looper.getMainLooper()).idle()
        }
        val comment = activity.recipeDetailController.adapter.copyOfModels
            .filterIsInstance<RecipeDetailCommentViewModel_>().first()

        comment.btnUserClick!!.onClick(activity.binding.recyclerView)
        shadowOf(Looper.getMainLooper()).idle()
        val started = shadowOf(activity).nextStartedActivity
        assertEquals(UserPageActivity::class.java.name, started.component!!.className)
        assertEquals(comment.comment!!.user.username, started.getStringExtra("username"))

        comment.replyClick!!.onClick(activity.binding.recyclerView)
        shadowOf(Looper.getMainLooper()).idle()
        assertTrue(activity.supportFragmentManager.fragments.any { it is CommentDialogFragment })
        // null means no activity was started after the user page, so Reply stayed on this screen.
        assertEquals(null, shadowOf(activity).nextStartedActivity)

        val job = activity.recipeDetailVm.viewModelScope.coroutineContext[Job]!!
        tries = 0
        while (job.children.any { it.isActive } && tries++ < 400) Thread.sleep(25)
    }
}
