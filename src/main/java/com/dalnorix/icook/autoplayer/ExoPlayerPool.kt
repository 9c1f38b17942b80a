package com.dalnorix.icook.autoplayer

import android.content.Context
import android.net.Uri
import androidx.media3.common.BasePlayer
import androidx.media3.common.MediaItem
import androidx.media3.exoplayer.ExoPlayer
import com.google.common.collect.ImmutableList

/**
 * Manages a pool of reusable ExoPlayer instances.
 */
class ExoPlayerPool(val context: Context) {
    /**
     * Idle players are reused oldest first; releasePlayer keeps at most three and releases any
     * beyond that.
     */
    val idlePlayers = mutableListOf<ExoPlayer>()
    /**
     * Keyed by URL, so each URL has at most one active player at a time.
     */
    val activePlayers = mutableMapOf<String, ExoPlayer>()
    /**
     * Positions outlive their players. They are written on release and releaseAll, read on the
     * next acquire for that URL, and never removed here.
     */
    val savedPositions = mutableMapOf<String, Long>()

    /**
     * Acquires an ExoPlayer instance for a given video URL.
     * If an active player for the URL exists, it's returned.
     * Otherwise, it creates a new player or reuses an idle one.
     * The player is configured with the provided settings and saved position.
     */
    fun acquirePlayer(
        videoUrl: String,
        playWhenReady: Boolean,
        mute: Boolean
    ): ExoPlayer {
        // An active URL is returned with only its settings reapplied. Its media is not reloaded or
        // prepared again.
        activePlayers[videoUrl]?.let {
            it.playWhenReady = playWhenReady
            it.volume = if (mute) 0f else 1f
            return it
        }

        val player = if (idlePlayers.isNotEmpty()) {
            idlePlayers.removeAt(0)
        } else {
            ExoPlayer.Builder(context)
                .build().apply {
                    repeatMode = androidx.media3.common.Player.REPEAT_MODE_ALL
                }
        }
        player.playWhenReady = playWhenReady
        player.volume = if (mute) 0f else 1f

        // A URL with no saved position starts at 0.
        val lastPosition = savedPositions[videoUrl] ?: 0L
        val mediaItem = MediaItem.Builder().setUri(Uri.parse(videoUrl)).build()
        val basePlayer = player as BasePlayer
        // Load the video and restore the saved playback position
        basePlayer.setMediaItems(ImmutableList.of(mediaItem))
        player.prepare()
        basePlayer.seekTo(lastPosition)

        activePlayers[videoUrl] = player
        return player
    }

    /**
     * Releases an active player associated with a video URL.
     * The player is stopped and returned to the idle pool for reuse.
     * The current playback position is saved.
     */
    fun releasePlayer(videoUrl: String) {
        activePlayers[videoUrl]?.let {
            savedPositions[videoUrl] = it.currentPosition
            it.stop()
            (it as BasePlayer).clearMediaItems()
            // Caps the idle list at three, so the fourth and later returned players are released
            // instead of kept.
            if (idlePlayers.size < 3) {
                idlePlayers.add(it)
            } else {
                it.release()
            }
        }
        // Removing a URL that is not active changes nothing.
        activePlayers.remove(videoUrl)
    }

    /**
     * Releases all active and idle players in the pool.
     * Player positions are saved before every active player is released.
     */
    fun releaseAll() {
        // Positions must be read before the release calls below.
        activePlayers.forEach { (url, player) ->
            savedPositions[url] = player.currentPosition
        }
        idlePlayers.forEach { it.release() }
        activePlayers.values.forEach { it.release() }
        idlePlayers.clear()
        activePlayers.clear()
    }

    /**
     * Returns the currently saved playback position for a given video URL.
     * If an active player exists, its current position is returned.
     * Otherwise, the last saved position is returned, or 0 if no position is found.
     */
    fun getPosition(videoUrl: String): Long {
        // A live player takes priority over a saved value, so an active URL reports where it is
        // now.
        return activePlayers[videoUrl]?.currentPosition ?: savedPositions[videoUrl] ?: 0L
    }
}
