/*
 * Plays at most one video at a time: the topmost item whose visible height reaches 95% of its full
 * height. `playingPosition` and `playingUrl` record which item owns the player. Scroll events and
 * attaching to the window re-run `updatePlayingItem`. Detaching saves the position and releases
 * the player. When the chosen item changes, the old position is saved, the old player goes back to
 * `ExoPlayerPool`, and the new item attaches a fresh one.
 */
package com.dalnorix.icook.autoplayer

import android.graphics.Rect
import android.view.View
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.dalnorix.icook.R
import com.dalnorix.icook.recipelist.modelview.StoryItemRecipeWithVideoView

/**
 * Manages video playback for a RecyclerView displaying a single video item featuring {@link StoryItemRecipeWithVideoView}.
 * @param recyclerView The RecyclerView to manage videos for.
 * @param playerPool The pool of ExoPlayer instances.
 * @param positionTracker Tracks video playback positions.
 * @param autoplay Whether videos should autoplay when displayed.
 */
class SingleVideoPlaybackManager(
    private val recyclerView: RecyclerView,
    private val playerPool: ExoPlayerPool,
    private val positionTracker: VideoPositionTracker,
    private var autoplay: Boolean
) {
    /**
     * When null, nothing is playing; it is set together with `playingUrl` and cleared together
     * with it.
     */
    private var playingPosition: Int? = null
    private var playingUrl: String? = null

    init {
        recyclerView.addOnScrollListener(object : RecyclerView.OnScrollListener() {
            override fun onScrollStateChanged(recyclerView: RecyclerView, newState: Int) {
                if (newState == RecyclerView.SCROLL_STATE_IDLE) {
                    updatePlayingItem()
                }
            }

            override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
                updatePlayingItem()
            }
        })
        recyclerView.addOnAttachStateChangeListener(object : View.OnAttachStateChangeListener {
            override fun onViewAttachedToWindow(v: View) {
                updatePlayingItem()
            }

            // The position must be saved before `releasePlayer`, because that call clears
            // `playingUrl` and `savePosition` then returns without saving.
            override fun onViewDetachedFromWindow(v: View) {
                savePosition()
                releasePlayer()
            }
        })
    }

    fun setAutoplay(autoplay: Boolean) {
        this.autoplay = autoplay
        // If the item changes, the new player is attached with the new `autoplay`; the lines below
        // also apply it to a player that stayed on the same item.
        updatePlayingItem()
        playingPosition?.let {
            (recyclerView.findViewHolderForAdapterPosition(it)?.itemView?.findViewById<StoryItemRecipeWithVideoView>(R.id.video_item))
                ?.binding?.playerView?.player?.let { player -> player.playWhenReady = autoplay }
        }
    }

    fun pausePlayback() {
        // The player stays attached and `playingPosition` is kept, so a later `setAutoplay(true)`
        // can resume this same item.
        savePosition()
        playingPosition?.let {
            (recyclerView.findViewHolderForAdapterPosition(it)?.itemView?.findViewById<StoryItemRecipeWithVideoView>(R.id.video_item))
                ?.binding?.playerView?.player?.let { player -> player.playWhenReady = false }
        }
    }

    /**
     * Saves the playback position for the currently playing video
     */
    fun savePosition() {
        val url = playingUrl ?: return
        // Returns the live position if the pool still has an active player for the URL, otherwise
        // the pool's saved value, or 0.
        val pos = playerPool.getPosition(url)
        positionTracker.savePosition(pos, url)
    }

    /**
     * Releases the player for the currently playing video
     */
    fun releasePlayer() {
        playingPosition?.let { position ->
            val holder = recyclerView.findViewHolderForAdapterPosition(position)
            val player = holder?.itemView?.findViewById<StoryItemRecipeWithVideoView>(R.id.video_item)
            (playingUrl ?: player?.recipe?.videoUrl)?.let { url ->
                player?.binding?.playerView?.player = null
                playerPool.releasePlayer(url)
            }
            // The fields are reset even when no URL could be found, so a stale position is never
            // reused.
            playingPosition = null
            playingUrl = null
        }
    }

    /**
     * Updates the currently playing video based on visibility
     */
    fun updatePlayingItem() {
        val layoutManager = recyclerView.layoutManager as LinearLayoutManager
        val firstVisibleItem = layoutManager.findFirstVisibleItemPosition()
        val lastVisibleItem = layoutManager.findLastVisibleItemPosition()

        var newPosition: Int? = null
        var newUrl: String? = null

        if (firstVisibleItem <= lastVisibleItem) {
            for (i in firstVisibleItem..lastVisibleItem) {
                val holder = recyclerView.findViewHolderForAdapterPosition(i)
                val player = holder?.itemView?.findViewById<StoryItemRecipeWithVideoView>(R.id.video_item)
                val url = player?.recipe?.videoUrl
                if (url != null) {
                    val itemView = holder.itemView
                    val visibleRect = Rect()
                    if (itemView.getGlobalVisibleRect(visibleRect)) {
                        // Only height is checked. For a 1000-pixel item, 950 visible pixels
                        // qualify and 949 do not; `break` picks the topmost qualifying item.
                        if (visibleRect.height() >= itemView.height * 0.95) {
                            newPosition = i
                            newUrl = url
                            break
                        }
                    }
                }
            }
        }

        // Changes are detected by adapter position only, so a different URL at the same position
        // does not cause a switch.
        if (playingPosition != newPosition) {
            savePosition()
            releasePlayer()

            if (newPosition != null && newUrl != null) {
                val holder = recyclerView.findViewHolderForAdapterPosition(newPosition)
                val player = holder?.itemView?.findViewById<StoryItemRecipeWithVideoView>(R.id.video_item)
                // If the holder is gone, nothing is attached, but the position and URL are still
                // recorded as playing.
                player?.attachPlayer(playerPool, autoplay)
                playingPosition = newPosition
                playingUrl = newUrl
            }
        }
    }
}
