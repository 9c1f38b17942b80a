/*
 * Wraps one ExoPlayer bound to one StyledPlayerView and drives it from a host Activity or Fragment
 * lifecycle: resume starts playback, pause holds it, and destroy releases the player. All
 * instances share a static data source factory, an optional on-disk cache and a load control. Init
 * builds or rebuilds these, and onDestroy tears them down when the last instance goes. The host
 * attaches a lifecycle, registers an AutoPlayerListener, then calls load, which infers the stream
 * type from the URL, wraps the source for looping and prepares the player. State callbacks become
 * listener events, and a main-thread Handler runs a repeating progress report while playback runs.
 */
package com.dalnorix.icook.autoplayer

import android.content.Context
import android.net.Uri
import android.os.Handler
import android.os.Looper
import android.view.View

import androidx.appcompat.app.AppCompatActivity
import androidx.fragment.app.Fragment
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleObserver
import androidx.lifecycle.OnLifecycleEvent

import com.google.android.exoplayer2.C
import com.google.android.exoplayer2.DefaultLoadControl
import com.google.android.exoplayer2.DefaultRenderersFactory
import com.google.android.exoplayer2.ExoPlayer
import com.google.android.exoplayer2.MediaItem
import com.google.android.exoplayer2.Player
import com.google.android.exoplayer2.PlaybackException
import com.google.android.exoplayer2.database.StandaloneDatabaseProvider
import com.google.android.exoplayer2.source.LoopingMediaSource
import com.google.android.exoplayer2.source.MediaSource
import com.google.android.exoplayer2.source.ProgressiveMediaSource
import com.google.android.exoplayer2.source.dash.DashMediaSource
import com.google.android.exoplayer2.source.hls.HlsMediaSource
import com.google.android.exoplayer2.source.smoothstreaming.SsMediaSource
import com.google.android.exoplayer2.trackselection.DefaultTrackSelector
import com.google.android.exoplayer2.ui.StyledPlayerView
import com.google.android.exoplayer2.upstream.DataSource
import com.google.android.exoplayer2.upstream.DefaultAllocator
import com.google.android.exoplayer2.upstream.DefaultBandwidthMeter
import com.google.android.exoplayer2.upstream.DefaultDataSource
import com.google.android.exoplayer2.upstream.FileDataSource
import com.google.android.exoplayer2.upstream.cache.CacheDataSink
import com.google.android.exoplayer2.upstream.cache.CacheDataSource
import com.google.android.exoplayer2.upstream.cache.LeastRecentlyUsedCacheEvictor
import com.google.android.exoplayer2.upstream.cache.SimpleCache
import com.google.android.exoplayer2.util.Util

import java.io.File

import timber.log.Timber

/**
 * An AutoPlayer obeying the following rules:
 * Permanent:
 * -- Tied to a PlayerView (one-one).
 * -- MUST be attached to lifecycle, provide a centralized onPlayerError control.
 * -- Cache and load control params passed in constructor, singleton across instances.
 * Dynamic:
 * -- Can load or stop a video element dynamically (no load unless the lifecycle is resumed).
 * -- Provides Player.Listener events, event on progress configurable.
 *
 */
class HelperForExoPlayer(
    mContext: Context,
    playerView: StyledPlayerView,
    enableCache: Boolean,
    loopVideo: Boolean,
    loopCount: Int
) : LifecycleObserver {
    private val context = mContext
    private val playerView: StyledPlayerView = playerView
    private val loopVideo: Boolean = loopVideo
    private val loopCount: Int = loopCount
    private var progressIntervalMs: Long = 500
    private val player: ExoPlayer
    private var progressRequired = false
    private var mediaSource: MediaSource? = null
    private var startPending = false                                    // set on load, cleared once the player is ready
    /**
     * Null until attachToActivity or attachToFragment runs; while it is null, load does nothing.
     */
    private var lifecycle: Lifecycle? = null
    /**
     * Created only by setPlayerListener when progress is requested; the post and cancel helpers
     * skip their work while it is null.
     */
    private var progressRunnable: Runnable? = null
    private var currentUrl = ""
    /**
     * Bound to the main looper, so progress callbacks run on the UI thread.
     */
    private val handler = Handler(Looper.getMainLooper())

    /**
     * Removes every pending post of the progress runnable; it does nothing when progress reporting
     * was not requested.
     */
    private fun cancelProgressUpdate() {
        if (progressRequired && progressRunnable != null) {
            handler.removeCallbacks(progressRunnable!!)
        }
    }

    fun unmute() {
        player.volume = 1f
    }

    fun isPlaying(): Boolean {
        return player.isPlaying
    }

    /**
     * Picks the factory from the type Util.inferContentType derives from the URI, chiefly its
     * extension. A path ending in .m3u8 becomes HLS, .mpd becomes DASH, and a plain .mp4 falls to
     * TYPE_OTHER and a progressive source. Any other inferred type throws. It needs the shared
     * factory, which init sets and the last onDestroy clears.
     */
    private fun createMediaSource(uri: Uri): MediaSource {
        if (mDataSourceFactory == null) { throw IllegalStateException("mDataSourceFactory == null") }
        return when (val type = Util.inferContentType(uri)) {
            C.TYPE_DASH -> {
                DashMediaSource.Factory(mDataSourceFactory!!).createMediaSource(MediaItem.fromUri(uri))
            }
            C.TYPE_SS -> {
                SsMediaSource.Factory(mDataSourceFactory!!).createMediaSource(MediaItem.fromUri(uri))
            }
            C.TYPE_HLS -> {
                HlsMediaSource.Factory(mDataSourceFactory!!).createMediaSource(MediaItem.fromUri(uri))
            }
            C.TYPE_OTHER -> {
                ProgressiveMediaSource.Factory(mDataSourceFactory!!).createMediaSource(MediaItem.fromUri(uri))
            }
            else -> {
                throw IllegalStateException("Unsupported type: $type")
            }
        }
    }

    /**
     * Replaces the source with a wrapper that plays it loopCount times in all, so loopCount 3
     * gives three plays. It must run after createMediaSource, because it dereferences mediaSource.
     */
    private fun applyLooping() {
        if (loopVideo) {
            mediaSource = LoopingMediaSource(mediaSource!!, loopCount)
        }
    }

    @OnLifecycleEvent(Lifecycle.Event.ON_DESTROY)
    private fun onDestroy() {
        // The cache is shared, so it is released only when the last instance is destroyed. Nulling
        // it and the factory lets a later rebuild in init create new ones.
        instanceCount--
        if (instanceCount == 0) {
            cache?.let {
                cache!!.release()
            }
            cache = null
            mDataSourceFactory = null
        }
        // The player belongs to this instance alone, so unlike the shared cache it is released on
        // every destroy.
        player.playWhenReady = false
        player.release()
    }

    /**
     * Pause and resume only toggle playWhenReady; the prepared source and position stay, so a
     * resumed host continues where it stopped.
     */
    @OnLifecycleEvent(Lifecycle.Event.ON_PAUSE)
    private fun onPause() {
        player.playWhenReady = false
    }

    @OnLifecycleEvent(Lifecycle.Event.ON_RESUME)
    private fun onResume() {
        player.playWhenReady = true
    }

    /**
     * One of the attach methods must run before load, which checks this lifecycle's state.
     */
    fun attachToActivity(activity: AppCompatActivity) {
        lifecycle = activity.lifecycle
        activity.lifecycle.addObserver(this)
    }

    fun attachToFragment(fragment: Fragment) {
        lifecycle = fragment.lifecycle
        fragment.lifecycle.addObserver(this)
    }

    /**
     * Starts the progress loop after a short first delay of 17 ms; reportProgress then reposts
     * every 500 ms while the player is playing.
     */
    private fun postProgressUpdate() {
        if (progressRequired && progressRunnable != null) {
            handler.postDelayed(progressRunnable!!, 17)
        }
    }

    fun mute() {
        player.volume = 0f
    }

    fun pause() {
        player.playWhenReady = false
    }

    fun play() {
        player.playWhenReady = true
    }

    fun seekTo(positionMs: Long) {
        player.seekTo(positionMs)
    }

    /**
     * Each call adds another Player.Listener and replaces the controller visibility listener. Call
     * it before load so the first READY after load reaches onPlaybackStarted.
     */
    fun setPlayerListener(progressRequired: Boolean, playerListener: AutoPlayerListener) {
        this.progressRequired = progressRequired
        player.addListener(object : Player.Listener {
            override fun onPlayerError(error: PlaybackException) {
                playerListener.onPlayerError(error)
            }

            override fun onPlayerStateChanged(playWhenReady: Boolean, playbackState: Int) {
                // The first READY after load reports start and duration once, whether or not
                // playback is set to run. It then still falls through to the state switch below.
                if (startPending && playbackState == Player.STATE_READY) {
                    startPending = false
                    playerListener.onPlaybackStarted()
                    playerListener.onDurationChanged(player.duration)
                }
                when (playbackState) {
                    Player.STATE_IDLE -> {
                        cancelProgressUpdate()
                        playerListener.onBufferingChanged(false)
                        // A failure can leave the player IDLE with a stored error, which is
                        // forwarded here as well as through onPlayerError.
                        player.playerError?.let { playerListener.onPlayerError(it) }
                    }
                    Player.STATE_BUFFERING -> {
                        playerListener.onBufferingChanged(true)
                    }
                    Player.STATE_READY -> {
                        playerListener.onBufferingChanged(false)
                        // READY with playWhenReady false means loaded but paused, which the
                        // listener sees as idle; with true, progress reporting begins.
                        if (playWhenReady) {
                            postProgressUpdate()
                        } else {
                            cancelProgressUpdate()
                            playerListener.onPlayerIdle()
                        }
                    }
                    Player.STATE_ENDED -> {
                        Timber.d("Player.STATE_ENDED")
                        playerListener.onBufferingChanged(false)
                        cancelProgressUpdate()
                        playerListener.onPlaybackCompleted()
                    }
                }
            }

            override fun onPositionDiscontinuity(
                oldPosition: Player.PositionInfo,
                newPosition: Player.PositionInfo,
                reason: Int
            ) {
                super.onPositionDiscontinuity(oldPosition, newPosition, reason)
                // Only automatic transitions, such as a loop restarting, and seeks are forwarded;
                // other discontinuity reasons are ignored.
                when (reason) {
                    Player.DISCONTINUITY_REASON_AUTO_TRANSITION -> {
                        playerListener.onPositionChanged(oldPosition.positionMs, newPosition.positionMs)
                    }
                    Player.DISCONTINUITY_REASON_SEEK -> {
                        playerListener.onProgressSeeked(oldPosition.positionMs, newPosition.positionMs)
                    }
                }
            }
        })
        playerView.setControllerVisibilityListener(StyledPlayerView.ControllerVisibilityListener { visibility ->
            playerListener.onControllerVisibilityChanged(visibility == View.VISIBLE)
        })
        if (progressRequired) {
            // reportProgress reposts whichever runnable is current, so after a later call with
            // progress requested, the loop moves to the newest listener.
            progressRunnable = Runnable {
                reportProgress(playerListener, this)
            }
        }
    }

    /**
     * Loads [url] only while the attached lifecycle is resumed.
     */
    fun load(url: String, autoPlay: Boolean) {
        // Outside the RESUMED state, or with no lifecycle attached, the call is dropped without
        // notice, and nothing is queued for later.
        if (lifecycle?.currentState == Lifecycle.State.RESUMED) {
            currentUrl = url
            val uri = Uri.parse(url)
            mediaSource = createMediaSource(uri)
            applyLooping()
            player.playWhenReady = autoPlay
            // Set before prepare so the READY that prepare leads to is taken as the start of this
            // load.
            startPending = true
            mediaSource?.let {
                player.setMediaSource(it)
            }
            player.prepare()
        }
    }

    fun stop() {
        player.stop()
    }

    /**
     * Shared by all instances: every player reuses the factory, cache and load control built in
     * init, and instanceCount counts live instances for onDestroy.
     */
    companion object {
        private var mDataSourceFactory: DataSource.Factory? = null
        private var cache: SimpleCache? = null
        private var cacheEnabled = false
        private var loadControl: DefaultLoadControl? = null
        private var instanceCount = 0

        /**
         * Reports the current position, then reschedules itself 500 ms later only while playing.
         * Once playback stops, the loop ends until a READY with playWhenReady posts it again.
         */
        private fun reportProgress(playerListener: AutoPlayerListener, player: HelperForExoPlayer) {
            playerListener.onPlayerProgress(player.player.currentPosition)
            if (player.player.isPlaying)
                player.progressRunnable?.let { player.handler.postDelayed(it, 500) }
        }
    }

    init {
        // Rebuilds the shared factory and load control when none exists, or when this instance
        // asks for a different cache setting than the last one. Existing instances also use the
        // new factory on later loads, since createMediaSource reads it from the companion.
        if (cacheEnabled != enableCache || mDataSourceFactory == null) {
            mDataSourceFactory = null
            mDataSourceFactory = DefaultDataSource.Factory(context).setTransferListener(
                DefaultBandwidthMeter
                    .Builder(context).build()
            )
            // All four thresholds are 5 s, so playback starts, or restarts after a stall, only
            // once 5 s are buffered, and loading stops 5 s ahead. The allocator hands out 2 MiB
            // (2,097,152 byte) segments, and time thresholds win over size.
            loadControl = DefaultLoadControl.Builder()
                .setAllocator(DefaultAllocator(true, 2 * 1024 * 1024))
                .setBufferDurationsMs(
                    /* minBufferMs = */ 5_000,
                    /* maxBufferMs = */ 5_000,
                    /* bufferForPlaybackMs = */ 5_000,
                    /* bufferForPlaybackAfterRebufferMs = */ 5_000
                )
                .setPrioritizeTimeOverSizeThresholds(true)
                .build()
            if (enableCache) {
                // An open cache is reused, since only one SimpleCache may use a folder at a time;
                // a second caching instance gets the existing one.
                if (cache == null) {
                    cache = SimpleCache(
                        File(context.cacheDir, "media"),
                        LeastRecentlyUsedCacheEvictor(progressIntervalMs * 1024 * 1024),
                        StandaloneDatabaseProvider(context)
                    )
                }
                // Wraps the network factory: hits are read from cached files, and misses go
                // upstream and are written to the cache in 2 MiB fragments. A reader waits on a
                // span another reader has locked, and a cache error makes the request bypass the
                // cache.
                mDataSourceFactory = CacheDataSource.Factory()
                    .setCache(cache!!)
                    .setUpstreamDataSourceFactory(mDataSourceFactory!!)
                    .setCacheReadDataSourceFactory(FileDataSource.Factory())
                    .setCacheWriteDataSinkFactory(
                        CacheDataSink.Factory()
                            .setCache(cache!!)
                            .setFragmentSize(2 * 1024 * 1024)
                    )
                    .setFlags(CacheDataSource.FLAG_BLOCK_ON_CACHE or CacheDataSource.FLAG_IGNORE_CACHE_ON_ERROR)
            }
        }
        // Recorded after the check so the next instance compares its setting against this one.
        cacheEnabled = enableCache
        // onDestroy decrements this count and frees the shared cache when it reaches zero.
        instanceCount++
        player = ExoPlayer.Builder(context, DefaultRenderersFactory(context))
            .setTrackSelector(DefaultTrackSelector(context))
            .setLoadControl(loadControl!!)
            .build()
        // A transparent shutter lets the view's background show through until the first frame
        // renders.
        playerView.setShutterBackgroundColor(android.graphics.Color.TRANSPARENT)
        playerView.player = player
    }
}
