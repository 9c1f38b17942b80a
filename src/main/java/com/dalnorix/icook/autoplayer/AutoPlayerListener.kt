/*
 * Declares the player event callbacks: buffering, playback start and completion, controller
 * visibility, seeking, progress, duration and errors. Each method has an empty default body, so
 * implementers override only what they need.
 */
package com.dalnorix.icook.autoplayer

import com.google.android.exoplayer2.PlaybackException

interface AutoPlayerListener {

    fun onBufferingChanged(isBuffering: Boolean) {}

    fun onPlaybackStarted() {}

    fun onControllerVisibilityChanged(isVisible: Boolean) {}

    fun onPositionChanged(oldPositionMs: Long, newPositionMs: Long) {}

    fun onPlayerIdle() {}

    fun onPlaybackCompleted() {}

    fun onProgressSeeked(oldPositionMs: Long, newPositionMs: Long) {}

    fun onDurationChanged(duration: Long) {}

    fun onPlayerError(error: PlaybackException) {}

    fun onPlayerProgress(positionMs: Long) {}
}
