package com.dalnorix.icook.autoplayer

import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import com.google.android.exoplayer2.ui.StyledPlayerView

/**
 * A list item's video slot. The managers move their one shared StyledPlayerView into the AutoPlayer
 * that should play (attachPlayerView) and out again (setPlayerHidden(true)); while no player view is
 * attached the placeholder (the cover image) shows. Player events reach [playerListener] through the
 * manager, which finds this view as the player view's parent.
 */
class AutoPlayer @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) : FrameLayout(context, attrs) {

    /** The video this slot plays; blank or null plays nothing. */
    var url: String? = null

    /** Fade time, in ms, of the placeholder when the video shows or hides. */
    var animationTime: Int = 0

    var placeholderView: View? = null

    var playerListener: AutoPlayerListener? = null

    /** The shared player view while it sits in this slot, else null. */
    var playerView: StyledPlayerView? = null
        private set

    private var muted = false

    fun setMute(mute: Boolean) {
        muted = mute
    }

    fun isMuted(): Boolean = muted

    /** Takes the shared player view out of the slot it is in and shows it here over the placeholder. */
    fun attachPlayerView(view: StyledPlayerView) {
        (view.parent as? AutoPlayer)?.setPlayerHidden(true)
        (view.parent as? ViewGroup)?.removeView(view)
        addView(view, LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT))
        playerView = view
        setPlayerHidden(false)
    }

    /**
     * Hidden: the placeholder comes back and the player view leaves this slot, so the slot can take it
     * again later. Shown: the placeholder fades out over the player view.
     */
    fun setPlayerHidden(hidden: Boolean) {
        if (hidden) {
            placeholderView?.animate()?.cancel()
            placeholderView?.alpha = 1f
            placeholderView?.visibility = View.VISIBLE
            playerView?.let { removeView(it) }
            playerView = null
        } else {
            playerView?.visibility = View.VISIBLE
            placeholderView?.animate()?.alpha(0f)?.setDuration(animationTime.toLong())
                ?.withEndAction { placeholderView?.visibility = View.GONE }?.start()
        }
    }

    /** Seeks the player of the manager whose player view sits here. */
    fun seekTo(positionMs: Long) {
        (playerView?.tag as? AutoPlayerManager)?.player?.seekTo(positionMs)
    }
}
