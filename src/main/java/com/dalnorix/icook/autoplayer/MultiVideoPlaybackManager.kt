/*
 * Keeps a video player on every grid item that is more than half visible, and takes it away when
 * the item drops below that share or leaves the visible range. Scroll events and attaching to the
 * window re-run `updatePlayers`. Detaching saves positions and then stops playback. `visibleItems`
 * is the shared state: it holds the adapter positions that currently have a player. Players come
 * from `ExoPlayerPool`, and positions are copied into `VideoPositionTracker` before a player is
 * given up.
 */
package com.dalnorix.icook.autoplayer

import android.graphics.Rect
import android.view.View
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.dalnorix.icook.R
import com.dalnorix.icook.search.modelview.ExploreVideoItemView

/**
 * Manages video playback for a RecyclerView displaying multiple video items featuring {@link ExploreVideoItemView}.
 * @param recyclerView The RecyclerView to manage videos for.
 * @param playerPool The pool of ExoPlayer instances.
 * @param positionTracker Tracks video playback positions.
 * @param autoplay Whether videos should autoplay when displayed.
 */
class MultiVideoPlaybackManager(
    val recyclerView: RecyclerView,
    private val playerPool: ExoPlayerPool,
    private val positionTracker: VideoPositionTracker,
    var autoplay: Boolean
) {
    /**
     * Adapter positions that were given a player in an earlier pass; `updatePlayers` uses it to
     * tell new items from ones already playing.
     */
    val visibleItems = hashSetOf<Int>()

    init {
        recyclerView.addOnScrollListener(object : RecyclerView.OnScrollListener() {
            override fun onScrolled(
                recyclerView: RecyclerView,
                dx: Int,
                dy: Int
            ) {
                updatePlayers()
            }
        })
        recyclerView.addOnAttachStateChangeListener(object : View.OnAttachStateChangeListener {
            override fun onViewAttachedToWindow(v: View) {
                updatePlayers()
            }

            // Positions are saved first because `stopPlayback` empties `visibleItems`, after which
            // nothing would be left to save.
            override fun onViewDetachedFromWindow(v: View) {
                savePositions()
                stopPlayback()
            }
        })
    }

    /**
     * Saves positions for all currently playing videos
     */
    fun savePositions() {
        // An item whose view holder is no longer bound gives a null player, so it is skipped.
        visibleItems.forEach { position ->
            val holder = recyclerView.findViewHolderForAdapterPosition(position)
            val player = holder?.itemView?.findViewById<ExploreVideoItemView>(R.id.video_item)
            player?.recipe?.videoUrl?.let { url ->
                val pos = playerPool.getPosition(url)
                positionTracker.savePosition(pos, url)
            }
        }
    }

    /**
     * Stops playback for all visible items
     */
    fun stopPlayback() {
        visibleItems.forEach { position ->
            val holder = recyclerView.findViewHolderForAdapterPosition(position)
            val player = holder?.itemView?.findViewById<ExploreVideoItemView>(R.id.video_item)
            player?.releasePlayer(playerPool)
        }
        // Clearing the set makes the next `updatePlayers` pass treat every visible item as new and
        // acquire it again.
        visibleItems.clear()
    }

    /**
     * Updates video players based on visible items
     */
    fun updatePlayers() {
        // This cast throws if the RecyclerView uses anything other than a `GridLayoutManager`.
        val layoutManager = recyclerView.layoutManager as GridLayoutManager
        val firstVisibleItem = layoutManager.findFirstVisibleItemPosition()
        val lastVisibleItem = layoutManager.findLastVisibleItemPosition()

        val newVisibleItems = hashSetOf<Int>()
        val currentPlayerPool = playerPool
        // This is the same set as `visibleItems`, not a copy, so adding and removing here changes
        // the field directly.
        val currentVisibleItems = visibleItems

        // Handle visible items
        if (firstVisibleItem <= lastVisibleItem) {
            for (i in firstVisibleItem..lastVisibleItem) {
                val holder = recyclerView.findViewHolderForAdapterPosition(i)
                val player = holder?.itemView?.findViewById<ExploreVideoItemView>(R.id.video_item)
                val url = player?.recipe?.videoUrl

                if (url != null) {
                    val itemView = holder.itemView
                    val visibleRect = Rect()
                    val isVisible = itemView.getGlobalVisibleRect(visibleRect)

                    if (isVisible) {
                        // This is the visible area divided by the full area. For a 400x600 item
                        // showing 400x300, it gives 0.5, which does not pass the strict `> 0.5`
                        // test below.
                        val visibilityRatio = visibleRect.height().toDouble() * visibleRect.width() / (itemView.height * itemView.width)

                        if (visibilityRatio > 0.5) {
                            newVisibleItems.add(i)
                            // Items that were already playing keep their player; only newly
                            // qualifying items acquire one, muted and set to `autoplay`.
                            if (!currentVisibleItems.contains(i)) {
                                player.recipe?.videoUrl?.let { videoUrl ->
                                    val exoPlayer = currentPlayerPool.acquirePlayer(
                                        videoUrl = videoUrl,
                                        playWhenReady = autoplay,
                                        mute = true
                                    )
                                    player.binding.playerView.player = exoPlayer
                                }

                                currentVisibleItems.add(i)
                            }
                        }
                    }
                }
            }
        }

        // Handle items that need to be removed
        val iterator = currentVisibleItems.iterator()
        // `iterator.remove()` is used because removing from the set while a `forEach` loop runs
        // over it would throw.
        while (iterator.hasNext()) {
            val index = iterator.next()
            if (!newVisibleItems.contains(index)) {
                // If the item has scrolled out and its holder is gone, `player` is null, so no
                // position is saved and no release happens, but the index is still dropped.
                val holder = recyclerView.findViewHolderForAdapterPosition(index)
                val player = holder?.itemView?.findViewById<ExploreVideoItemView>(R.id.video_item)

                // Save position immediately before releasing the player
                player?.recipe?.videoUrl?.let { url ->
                    val pos = currentPlayerPool.getPosition(url)
                    positionTracker.savePosition(pos, url)
                }

                player?.releasePlayer(currentPlayerPool)
                iterator.remove()
            }
        }
    }
}
