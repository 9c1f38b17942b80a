/*
 * Opens CommentActivity for comment "501" against StandInServer and checks what the loaded screen
 * shows. The first list row must hold the comment's message and its reply, and the fragment's view
 * must hold the recipe's name and a visible link area. The screen loads on its own, so the test
 * only polls the list.
 */
package com.dalnorix.icook.comment

import android.content.Intent
import android.os.Looper
import android.view.View
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.dalnorix.icook.R
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import stubs.server.StandInServer

/** The single-comment screen (CommentActivity) shows one comment with its reply and the recipe it is on. */
@RunWith(RobolectricTestRunner::class)
class CommentActivityTest {

    @Test
    fun showsTheCommentItsReplyAndTheRecipe() {
        StandInServer.start()
        // The id extra is passed as a string here.
        val intent = Intent(RuntimeEnvironment.getApplication(), CommentActivity::class.java).putExtra("id", "501")
        val activity = Robolectric.buildActivity(CommentActivity::class.java, intent).setup().get()
        val view = activity.commentFragment!!.requireView()
        val list = view.findViewById<RecyclerView>(R.id.comment_recycler_view)!!
        // Idles the main looper up to 200 times, 25 ms apart, for about five seconds, and stops
        // once a row is laid out. On timeout, getChildAt(0) gives null and the !! fails.
        for (i in 0 until 200) {
            shadowOf(Looper.getMainLooper()).idle()
            if (list.childCount > 0) break
            Thread.sleep(25)
        }
        val row = list.getChildAt(0)!!
        assertEquals("Made this tonight, the kids loved it.", row.findViewById<TextView>(R.id.text_comment_message)!!.text.toString())
        assertEquals("So glad to hear it!", row.findViewById<TextView>(R.id.text_reply_message)!!.text.toString())
        assertEquals("Tomato egg drop soup", view.findViewById<TextView>(R.id.recipe_name)!!.text.toString())
        assertEquals(View.VISIBLE, view.findViewById<View>(R.id.recipe_link_layout)!!.visibility)
    }
}
