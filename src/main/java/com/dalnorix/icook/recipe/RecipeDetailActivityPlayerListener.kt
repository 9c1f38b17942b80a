/*
 * Mirrors ExoPlayer events onto the recipe activity. Playback states switch the loading indicator,
 * playing switches between the video and the image cover, and seeks or automatic transitions store
 * the new position in the view model.
 */
package com.dalnorix.icook.recipe

import androidx.media3.common.PlaybackException
import androidx.media3.common.Player
import timber.log.Timber

class RecipeDetailActivityPlayerListener(
    private val activity: RecipeDetailActivity,
) : Player.Listener {

    override fun onPlaybackStateChanged(playbackState: Int) {
        // awaitingReady is cleared by the first READY state after it was set.
        if (activity.awaitingReady && playbackState == Player.STATE_READY) {
            activity.awaitingReady = false
        }
        when (playbackState) {
            Player.STATE_IDLE -> {
                // Idle removes any pending hide callback from the activity's handler before hiding
                // the loading state.
                activity.hideRunnable?.let { activity.handler.removeCallbacks(it) }
                activity.showLoadingState(false)
            }
            Player.STATE_BUFFERING -> {
                activity.showLoadingState(true)
            }
            Player.STATE_READY -> {
                activity.showLoadingState(false)
            }
            Player.STATE_ENDED -> {
                activity.showLoadingState(false)
                // When playback ends, the cover image shows again in place of the video.
                activity.showImageCover()
            }
        }
    }

    override fun onIsPlayingChanged(isPlaying: Boolean) {
        if (isPlaying) {
            // Any start of playback clears pausedByUser. Any stop shows the cover, whatever the
            // cause.
            activity.pausedByUser = false
            activity.showVideoPlayer()
        } else {
            activity.showImageCover()
        }
    }

    override fun onPositionDiscontinuity(
        oldPosition: Player.PositionInfo,
        newPosition: Player.PositionInfo,
        reason: Int,
    ) {
        // Only automatic transitions and seeks are handled. Other discontinuities leave
        // skipNextSeek and the stored position as they were.
        if (reason != Player.DISCONTINUITY_REASON_AUTO_TRANSITION && reason != Player.DISCONTINUITY_REASON_SEEK) return
        if (reason == Player.DISCONTINUITY_REASON_SEEK) {
            activity.skipNextSeek = true
        }
        activity.recipeDetailVM.positionMs = newPosition.positionMs
        if (activity.exoPlayer?.isPlaying == true) {
            // A seek while playing clears the flag again; otherwise it stays set.
            if (reason == Player.DISCONTINUITY_REASON_SEEK) {
                activity.skipNextSeek = false
            }
        }
    }

    override fun onPlayerError(error: PlaybackException) {
        Timber.d(error)
    }
}
