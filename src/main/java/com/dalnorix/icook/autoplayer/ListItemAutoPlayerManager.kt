/*
 * Auto-plays video items in a RecyclerView: when scrolling settles, or 500 ms after a child
 * attaches, it scans the visible children for an AutoPlayer with id playerViewId, picks one and
 * moves the shared playerView into it to start playback. onScrolled records the first and last
 * visible positions that the idle handler reads, so the scan covers only the range seen at the
 * last scroll event. playingIndex holds the adapter position now playing, or -1, and stops the
 * same item from being restarted. attachRecyclerView must run after a LinearLayoutManager is set.
 */
package com.dalnorix.icook.autoplayer

import android.os.Handler
import android.os.Looper
import android.view.View
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.dalnorix.icook.utils.ICookUtils
import timber.log.Timber

class ListItemAutoPlayerManager(
    fragment: Fragment
) : AutoPlayerManager(fragment) {

    /**
     * Main-looper handler, used only to debounce child attach events onto the UI thread.
     */
    private val handler: Handler = Handler(Looper.getMainLooper())
    /**
     * Id of the AutoPlayer inside each item view; while it is null no item is ever found, so
     * nothing plays.
     */
    var playerViewId: Int? = null

    /**
     * Adapter position of the playing item, or -1 for none; any value other than the chosen index
     * makes the next idle scan start playback.
     */
    var playingIndex = -1

    private val onScrollListener = object : RecyclerView.OnScrollListener() {

        // These three hold 0 until the first onScrolled, so an idle scan before any scroll checks
        // no children.
        private var firstVisible: Int = 0
        private var lastVisible: Int = 0
        private var visibleCount: Int = 0

        override fun onScrollStateChanged(recyclerView: RecyclerView, newState: Int) {
            super.onScrollStateChanged(recyclerView, newState)
            when (newState) {
                RecyclerView.SCROLL_STATE_IDLE -> {
                    Timber.e("onScrollStateChanged: visibleCount: $visibleCount")
                    val visiblePlayers = HashMap<Int, View>()

                    // count visible children and make them in a hashmap
                    for (i in 0 until visibleCount) {

                        Timber.e("onScrollStateChanged: for: $i")
                        // Child index i is keyed as adapter position firstVisible + i, e.g. with
                        // firstVisible 3, child 1 is stored under 4.
                        val child = recyclerView.getChildAt(i)
                        if (child != null) {
                            val player: View? = playerViewId?.let { child.findViewById(it) }
                            if (player is AutoPlayer) {
                                Timber.e("onScrollStateChanged: for: $i autoPlayExoPlayer not null so play")
                                visiblePlayers[firstVisible + i] = player

                            }
                        }
                    }

                    // determine which video to play
                    var indexToPlay = -1
                    // A lone candidate plays however little of it is on screen.
                    val playerForPlay: View? = if (visiblePlayers.size == 1) { //only one visible video - play it
                        val index = visiblePlayers.keys.first()
                        indexToPlay = index
                        visiblePlayers[index]
                    } else { //several videos on screen - find the first one that is visible enough
                        // Takes an entry that ICookUtils.isViewVisible accepts, setting
                        // indexToPlay as a side effect; an empty map yields null and leaves
                        // indexToPlay at -1.
                        visiblePlayers.entries.firstOrNull {
                            val visible = ICookUtils.isViewVisible(it.value)
                            if (visible) {
                                indexToPlay = it.key
                                return@firstOrNull visible
                            }
                            return@firstOrNull false
                        }?.value
                    }

                    // pick the video that must be playing
                    if (playerForPlay != null) {
                        Timber.e("playerForPlay is not null, and current player and player for play is same: " + (playingIndex == indexToPlay))
                        // When the chosen position already plays, nothing is reloaded.
                        if (playingIndex != indexToPlay) {
                            playingIndex = indexToPlay
                            startPlayback(playerForPlay)
                        }
                    } else {
                        Timber.e("playerForPlay is null, and current player is null: " + (playingIndex < 0))
                        // No candidate qualifies: stop and hide the current host, then reset to -1
                        // so the next candidate starts fresh.
                        if (playingIndex >= 0) {
                            repeat(visibleCount) {
                                this@ListItemAutoPlayerManager.player?.stop()
                                playerView.parentAutoPlayer?.setPlayerHidden(true)
                            }
                            playingIndex = -1
                        }
                    }
                }
            }
        }

        override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
            super.onScrolled(recyclerView, dx, dy)
            // calculate the count of visible children
            val lm = recyclerView.layoutManager as LinearLayoutManager
            // Both calls return -1 on an empty list, which gives visibleCount 1; getChildAt(0) is
            // then null and is skipped.
            firstVisible = lm.findFirstVisibleItemPosition()
            lastVisible = lm.findLastVisibleItemPosition()
            visibleCount = lastVisible - firstVisible + 1
        }
    }

    /**
     * Re-runs the idle selection for the RecyclerView handed over at each post.
     */
    private val childAttachRunnable = object : Runnable {

        private var recyclerView: RecyclerView? = null

        fun setRecyclerView(recyclerView: RecyclerView?) {
            this.recyclerView = recyclerView
        }

        override fun run() {
            recyclerView?.let {
                onScrollListener.onScrollStateChanged(it, RecyclerView.SCROLL_STATE_IDLE)
            }
        }
    }

    private val onChildAttachStateChangeListener =
        object : RecyclerView.OnChildAttachStateChangeListener {

            private var recyclerView: RecyclerView? = null

            fun setRecyclerView(recyclerView: RecyclerView?) {
                this.recyclerView = recyclerView
            }

            // Only stops playback if the leaving item currently hosts the player view.
            override fun onChildViewDetachedFromWindow(view: View) {
                pausePlayback(view)
            }

            override fun onChildViewAttachedToWindow(view: View) {
                // Removing the pending run before posting debounces a burst of attaches during
                // layout into one selection 500 ms after the last.
                handler.removeCallbacks(childAttachRunnable)
                handler.postDelayed(childAttachRunnable.apply {
                    setRecyclerView(recyclerView)
                }, 500L)
            }
        }

    /**
     * Does nothing if autoplay is off or the item already hosts the player view, so the same item
     * is never reloaded here.
     */
    @Synchronized
    private fun startPlayback(view: View) {
        if (!autoPlayEnabled) return

        (playerViewId?.let { view.findViewById<View>(it) })?.let { player ->
            if (player is AutoPlayer && player.playerView == null) {

                // hide the currently attached player
                playerView.parentAutoPlayer?.setPlayerHidden(true)
                // The single view from playerView moves into this item; the hide above must
                // run first, while it still belongs to the previous one.
                player.attachPlayerView(playerView)

                // start playing
                player.url?.let { url ->
                    if (url.isNotBlank()) {
                        // Playback is muted while controllerVisible is true and unmuted otherwise.
                        player.setMute(controllerVisible)
                        if (controllerVisible) {
                            this@ListItemAutoPlayerManager.player?.mute()
                        } else {
                            this@ListItemAutoPlayerManager.player?.unmute()
                        }
                        this@ListItemAutoPlayerManager.player?.load(url, autoPlayEnabled)
                    }
                }
                // The new host's listener is notified even when its url is null or blank and
                // nothing was loaded.
                playerView.parentAutoPlayer?.playerListener?.onPlaybackStarted()
            }
        }
    }


    /**
     * Counterpart of startPlayback for a detached item: acts only when its AutoPlayer holds the
     * player view, and clears playingIndex so the item can play again when it scrolls back.
     */
    private fun pausePlayback(view: View) {
        (playerViewId?.let { view.findViewById<View>(it) })?.let { player ->
            if (player is AutoPlayer && player.playerView != null) {
                this@ListItemAutoPlayerManager.player?.stop()
                player.setPlayerHidden(true)
                playingIndex = -1
            }
        }
    }

    /**
     * Registers the scroll and child attach listeners on the RecyclerView
     * so that the visible AutoPlayer found by [playerViewId] gets played.
     * <p>
     * IMPORTANT: set RecyclerView.LayoutManager to your RecyclerView before calling this method.
     */
    @Suppress("unused")
    fun attachRecyclerView(recyclerView: RecyclerView) {

        // Checked here because onScrolled casts the layout manager to LinearLayoutManager.
        if (recyclerView.layoutManager == null) {
            throw RuntimeException("call attachRecyclerView() after setting RecyclerView.layoutManager to your RecyclerView.")
        }

        // add OnScrollListener
        recyclerView.removeOnScrollListener(onScrollListener) //clean up previous listeners
        recyclerView.removeOnChildAttachStateChangeListener(onChildAttachStateChangeListener) //clean up previous listeners
        recyclerView.addOnScrollListener(onScrollListener)
        // The attach listener keeps this RecyclerView so its debounced runnable can run the scan
        // on it.
        recyclerView.addOnChildAttachStateChangeListener(onChildAttachStateChangeListener.apply {
            setRecyclerView(recyclerView)
        })
    }
}
