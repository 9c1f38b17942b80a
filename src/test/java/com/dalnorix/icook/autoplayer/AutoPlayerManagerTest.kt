/*
 * Robolectric test of NormalAutoPlayerManager, which moves one shared player view between
 * AutoPlayer items. The activity gets AppTheme before setup, and the manager's setup with a resize
 * mode runs before any playAtPosition. Setting autoPlayer and then calling playAtPosition attaches
 * the shared playerView to that item and prepares its url on the one player. Switching items
 * detaches the view from the old item and shows its placeholder again. pausePlayback leaves the
 * player idle.
 */
package com.dalnorix.icook.autoplayer

import android.os.Looper
import android.view.View
import androidx.appcompat.app.AppCompatActivity
import com.dalnorix.icook.R
import com.google.android.exoplayer2.Player
import com.google.android.exoplayer2.ui.AspectRatioFrameLayout
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertSame
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class AutoPlayerManagerTest {

    @Test
    fun theSharedPlayerViewMovesIntoTheItemThatPlaysAndItsUrlIsPrepared() {
        val controller = Robolectric.buildActivity(AppCompatActivity::class.java)
        // The theme is set before setup, on the activity that is not yet created, so its views
        // inflate with the app's AppCompat theme.
        controller.get().setTheme(R.style.AppTheme)
        val activity = controller.setup().get()
        val manager = NormalAutoPlayerManager(activity)
        manager.setup(AspectRatioFrameLayout.RESIZE_MODE_FIT)
        val cover = View(activity)
        // The cover is the first item's placeholder, which is checked for visibility once the view
        // moves away.
        val first = AutoPlayer(activity).apply { url = "http://127.0.0.1/videos/a.mp4"; placeholderView = cover }
        val second = AutoPlayer(activity).apply { url = "http://127.0.0.1/videos/b.mp4" }

        manager.autoPlayer = first
        manager.playAtPosition(0)
        assertSame(manager.playerView, first.playerView)
        // This player belongs to the shared view and is checked again after the switch, so the
        // second url is prepared on the same instance.
        val player = manager.playerView.player!!
        assertEquals("http://127.0.0.1/videos/a.mp4", player.currentMediaItem!!.localConfiguration!!.uri.toString())
        assertTrue(player.playWhenReady)

        // The next item takes the one player view; the first gets its cover back.
        manager.autoPlayer = second
        manager.playAtPosition(0)
        // Idling runs the work that moving the view posts, such as restoring the first item's
        // cover.
        shadowOf(Looper.getMainLooper()).idle()
        assertSame(manager.playerView, second.playerView)
        assertNull(first.playerView)
        assertEquals(View.VISIBLE, cover.visibility)
        assertEquals("http://127.0.0.1/videos/b.mp4", player.currentMediaItem!!.localConfiguration!!.uri.toString())

        manager.pausePlayback()
        // STATE_IDLE means playback was stopped, not just paused with its media kept ready.
        assertEquals(Player.STATE_IDLE, player.playbackState)
        // The player is released at the end so it does not outlive the test.
        player.release()
    }
}
