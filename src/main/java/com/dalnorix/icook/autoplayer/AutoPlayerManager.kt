/*
 * Builds a StyledPlayerView and a HelperForExoPlayer for an activity or a fragment, then relays
 * each player event to whichever AutoPlayer is the view's parent at that moment. Call the
 * configuration setters before setup, because setup reads the threshold and the controller flag
 * once, when it creates the view and the helper. After setup the view carries the manager as its
 * tag, and the helper is attached to the owning activity or fragment. The view can move between
 * AutoPlayer hosts, and events follow it.
 */
package com.dalnorix.icook.autoplayer

import android.content.Context
import androidx.appcompat.app.AppCompatActivity
import androidx.fragment.app.Fragment
import com.google.android.exoplayer2.PlaybackException
import com.google.android.exoplayer2.ui.StyledPlayerView

abstract class AutoPlayerManager {

    private val tag = AutoPlayerManager::class.java.simpleName

    var player: HelperForExoPlayer? = null
        private set

    /**
     * Assigned only in setup, so reading it earlier throws UninitializedPropertyAccessException.
     */
    lateinit var playerView: StyledPlayerView

    var autoPlayEnabled = true
    var controllerVisible = true
    private var useController = false

    /**
     * With the default Int.MAX_VALUE, the fourth argument setup passes to the helper is true;
     * setting it to zero or below makes that argument false.
     */
    private var visibilityThreshold = Int.MAX_VALUE

    private var playWhenReady = false

    private var activity: AppCompatActivity? = null
    private var fragment: Fragment? = null

    constructor(activity: AppCompatActivity) {
        this.activity = activity
    }

    constructor(fragment: Fragment) {
        this.fragment = fragment
    }

    /**
     * Each constructor sets exactly one of activity and fragment, so the fragment branch runs only
     * for a manager built from a fragment; requireContext throws if that fragment is not attached.
     */
    private fun getContext(): Context = activity ?: fragment!!.requireContext()

    /**
     * Reads the parent on every access, so it yields null when the view is detached or sits in a
     * container that is not an AutoPlayer.
     */
    val StyledPlayerView.parentAutoPlayer: AutoPlayer?
        get() = if (this.parent != null && this.parent is AutoPlayer) {
            this.parent as AutoPlayer
        } else {
            null
        }

    fun setVisibilityThreshold(threshold: Int) {
        visibilityThreshold = threshold
    }

    fun setUseController(value: Boolean) {
        useController = value
    }

    fun setup(resizeMode: Int, isControllerFullyVisible: Boolean = false) {
        playerView = StyledPlayerView(getContext())
        playerView.resizeMode = resizeMode
        playerView.useController = useController
        playerView.setShowRewindButton(false)
        playerView.setShowFastForwardButton(false)
        playerView.setShowPreviousButton(false)
        playerView.setShowNextButton(false)
        playerView.setShowShuffleButton(false)
        // A timeout of 0 stops the controller from hiding on its own, and turning off
        // hide-on-touch stops taps from hiding it.
        if (isControllerFullyVisible) {
            playerView.controllerShowTimeoutMs = 0
            playerView.controllerHideOnTouch = false
            playerView.showController()
        }

        player = HelperForExoPlayer(
            getContext(),
            playerView,
            playWhenReady,
            visibilityThreshold > 0,
            visibilityThreshold
        )

        // Forwards player events to the AutoPlayer that currently hosts the player view.
        player!!.setPlayerListener(true, object : AutoPlayerListener {
            // The interface defaults are empty, so each super call does nothing; the host is
            // looked up per event, so an AutoPlayer that no longer holds the view receives
            // nothing.
            override fun onBufferingChanged(isBuffering: Boolean) {
                super.onBufferingChanged(isBuffering)
                playerView.parentAutoPlayer?.playerListener?.onBufferingChanged(isBuffering)
            }

            override fun onPlaybackStarted() {
                super.onPlaybackStarted()
                playerView.parentAutoPlayer?.playerListener?.onPlaybackStarted()
            }

            override fun onControllerVisibilityChanged(isVisible: Boolean) {
                super.onControllerVisibilityChanged(isVisible)
                playerView.parentAutoPlayer?.playerListener?.onControllerVisibilityChanged(isVisible)
            }

            override fun onPositionChanged(oldPositionMs: Long, newPositionMs: Long) {
                super.onPositionChanged(oldPositionMs, newPositionMs)
                playerView.parentAutoPlayer?.playerListener?.onPositionChanged(oldPositionMs, newPositionMs)
            }

            override fun onPlayerIdle() {
                super.onPlayerIdle()
                playerView.parentAutoPlayer?.playerListener?.onPlayerIdle()
            }

            override fun onPlaybackCompleted() {
                super.onPlaybackCompleted()
                // Calls seekTo(0) on the host before notifying its listener; with no AutoPlayer
                // parent, both calls are skipped.
                playerView.parentAutoPlayer?.seekTo(0)
                playerView.parentAutoPlayer?.playerListener?.onPlaybackCompleted()
            }

            override fun onProgressSeeked(oldPositionMs: Long, newPositionMs: Long) {
                super.onProgressSeeked(oldPositionMs, newPositionMs)
                playerView.parentAutoPlayer?.playerListener?.onProgressSeeked(oldPositionMs, newPositionMs)
            }

            override fun onDurationChanged(duration: Long) {
                super.onDurationChanged(duration)
                playerView.parentAutoPlayer?.playerListener?.onDurationChanged(duration)
            }

            override fun onPlayerError(error: PlaybackException) {
                super.onPlayerError(error)
                playerView.parentAutoPlayer?.playerListener?.onPlayerError(error)
            }

            override fun onPlayerProgress(positionMs: Long) {
                super.onPlayerProgress(positionMs)
                playerView.parentAutoPlayer?.playerListener?.onPlayerProgress(positionMs)
            }
        })

        // Lets code that holds only the view reach this manager.
        playerView.tag = this

        // Attaches to whichever owner the constructor stored; the activity is checked first.
        if (activity != null) {
            player?.attachToActivity(activity!!)
        } else if (fragment != null) {
            player?.attachToFragment(fragment!!)
        }
    }

}
