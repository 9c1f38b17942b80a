/*
 * Tests ExoPlayerPool together with VideoPositionTracker. restorePositions copies the tracker's
 * saved positions into the pool's savedPositions, and overwrites a value the pool already held for
 * the same url: 3000 becomes 12000. acquirePlayer returns a player prepared with the url. A second
 * call for that url returns the same instance, with its volume changed from 0 to 1 by the other
 * flag values. releaseAll frees the pool's players at the end.
 */
package com.dalnorix.icook.autoplayer

import org.junit.Assert.assertEquals
import org.junit.Assert.assertSame
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

@RunWith(RobolectricTestRunner::class)
class VideoPlaybackTest {

    @Test
    fun poolHandsTheVideoUrlToTheMedia3PlayerAndResumesWhereTheTrackerLeftIt() {
        val url = "http://127.0.0.1/videos/garlic-shrimp.mp4"
        val pool = ExoPlayerPool(RuntimeEnvironment.getApplication())
        val tracker = VideoPositionTracker()
        tracker.savePosition(12_000L, url)
        // The tracker's position wins over one the pool recorded itself.
        pool.savedPositions[url] = 3_000L
        tracker.restorePositions(pool)
        assertEquals(12_000L, pool.getPosition(url))

        val player = pool.acquirePlayer(url, false, true)
        assertEquals(url, player.currentMediaItem!!.localConfiguration!!.uri.toString())
        assertEquals(0f, player.volume)
        assertSame(player, pool.acquirePlayer(url, true, false))
        assertEquals(1f, player.volume)
        pool.releaseAll()
    }
}
