package com.dalnorix.icook.autoplayer

import androidx.media3.common.BasePlayer

/**
 * Tracks and manages video playback positions for each URL
 */
class VideoPositionTracker {
    /**
     * Holds the last saved position per URL; each save overwrites the previous value.
     */
    val positions = mutableMapOf<String, Long>()

    fun savePosition(position: Long, videoUrl: String) {
        positions[videoUrl] = position
    }

    /**
     * Overwrites the pool's saved position for every tracked URL, even ones the pool recorded more
     * recently.
     */
    fun restorePositions(exoPlayerPool: ExoPlayerPool) {
        positions.forEach { (videoUrl, position) ->
            // Set saved position into pool's savedPositions map
            exoPlayerPool.savedPositions[videoUrl] = position
            // Also update player if it's currently active
            exoPlayerPool.activePlayers[videoUrl]?.let { (it as BasePlayer).seekTo(position) }
        }
    }
}
