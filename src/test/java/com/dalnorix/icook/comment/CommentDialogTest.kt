/*
 * Shows CommentDialogFragment over a themed AppCompatActivity and checks that its send button
 * follows the text field. The button is clickable only while the field holds text. Clicking it
 * puts that text into the dialog's relay.
 */
package com.dalnorix.icook.comment

import android.os.Looper
import androidx.appcompat.app.AppCompatActivity
import androidx.core.os.bundleOf
import com.dalnorix.icook.R
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class CommentDialogTest {

    @Test
    fun sendIsOnlyClickableWithTextAndHandsTheTextOn() {
        val controller = Robolectric.buildActivity(AppCompatActivity::class.java)
        // The theme is set before setup(), so the activity is created with it.
        controller.get().setTheme(R.style.AppTheme)
        val activity = controller.setup().get()
        val dialog = CommentDialogFragment()
        // The content is empty, so the editor starts with nothing to send.
        dialog.arguments = bundleOf("recipeId" to "1", "type" to "new", "content" to "")
        dialog.show(activity.supportFragmentManager, "comment")
        // show() commits asynchronously; idling creates the dialog and its binding before they are
        // read.
        shadowOf(Looper.getMainLooper()).idle()
        val binding = dialog.binding!!

        // An empty comment cannot be sent.
        assertFalse(binding.textEditorEnter.isClickable)
        binding.editCommentMessage.text = "Lovely sauce"
        // The idle lets the text listener update the button before the check.
        shadowOf(Looper.getMainLooper()).idle()
        assertTrue(binding.textEditorEnter.isClickable)
        binding.editCommentMessage.text = ""
        shadowOf(Looper.getMainLooper()).idle()
        assertFalse(binding.textEditorEnter.isClickable)

        binding.editCommentMessage.text = "Lovely sauce"
        shadowOf(Looper.getMainLooper()).idle()
        binding.textEditorEnter.performClick()
        assertEquals("Lovely sauce", dialog.relay.value)
    }
}
