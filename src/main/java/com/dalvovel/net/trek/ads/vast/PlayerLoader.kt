/*
 * Wraps an ExoPlayer wired to an IMA ads loader so a VAST ad tag plays inside the given
 * PlayerView. initializePlayer builds the loader, a media source factory that is handed the loader
 * and the view, and the player, then prepares one media item whose ads configuration carries the
 * tag URI, left paused until playPlayer. The class listens to its own player: the ready state goes
 * to the view listener, and an ended state or an error-free idle state releases everything and
 * rebuilds from the stored tag. Pausing, errors and release all go through the
 * AudioFocusChangeLoader that is created for each new player.
 */
package com.dalvovel.net.trek.ads.vast

import android.content.Context
import android.net.Uri
import android.util.Log
import android.widget.ImageView

import androidx.media3.common.BasePlayer
import androidx.media3.common.MediaItem
import androidx.media3.common.PlaybackException
import androidx.media3.common.Player
import androidx.media3.datasource.DefaultDataSource
import androidx.media3.exoplayer.ExoPlayer
import androidx.media3.exoplayer.ima.ImaAdsLoader
import androidx.media3.exoplayer.source.DefaultMediaSourceFactory
import androidx.media3.ui.AspectRatioFrameLayout
import androidx.media3.ui.PlayerView

import com.dalvovel.net.dto.trek.response.TrekNativeAd
import com.dalvovel.net.trek.ads.CustomTrekMediaViewListener
import com.google.ads.interactivemedia.v3.api.AdEvent
import com.google.ads.interactivemedia.v3.api.ImaSdkFactory
import com.google.common.collect.ImmutableList

import java.util.Locale

internal class PlayerLoader(
    private val context: Context,
    private val dalvovelPlayerViewListener: DalvovelPlayerView.DalvovelPlayerViewListener?,
    private var styledPlayerView: PlayerView,
    private val volumeImageView: ImageView,
    private val trekNativeAd: TrekNativeAd,
    private val customTrekMediaViewListener: CustomTrekMediaViewListener?
): Player.Listener {
    private var TAG = PlayerLoader::class.java.simpleName

    var player: ExoPlayer? = null

    var imaAdsLoader: ImaAdsLoader? = null

    var audioFocusChangeLoader: AudioFocusChangeLoader? = null

    /**
     * Kept so onPlaybackStateChanged can rebuild the player after a release; it stays null until
     * the first initializePlayer call.
     */
    private var adTagUri: Uri? = null

    /**
     * Returns the bare language code except for Traditional Chinese in Taiwan, so zh with TW gives
     * "zh_tw", zh with CN gives "zh", and en with US gives "en".
     */
    private fun getLanguage(): String {
        val language = Locale.getDefault().language
        val country = Locale.getDefault().country
        val langCode = when {
            (language == "zh" && country == "TW") or (language == "zh" && country == "tw") -> {
                "${language}_tw"
            } else -> language
        }
        return langCode
    }

    fun initializePlayer(adTagUri: Uri) {
        this.adTagUri = adTagUri

        val sdkFactory = ImaSdkFactory.getInstance()
        val imaSdkSettings = sdkFactory.createImaSdkSettings()
        imaSdkSettings.language = getLanguage()

        val builder = ImaAdsLoader.Builder(context.applicationContext)
        builder.setImaSdkSettings(imaSdkSettings)
        // Only CLICKED events are forwarded, with the ad's originalUrl; every other IMA event is
        // ignored.
        builder.setAdEventListener { event ->
            when (event.type) {
                AdEvent.AdEventType.CLICKED -> { customTrekMediaViewListener?.onVideoAdClick(trekNativeAd.originalUrl) }
                else -> {}
            }
        }
        imaAdsLoader = builder.build()

        styledPlayerView.resizeMode = AspectRatioFrameLayout.RESIZE_MODE_FILL

        val dataSourceFactory = DefaultDataSource.Factory(context.applicationContext)

        val mediaSourceFactory = DefaultMediaSourceFactory(dataSourceFactory)

        // The lambda reads the imaAdsLoader field when it is called, so it returns whatever loader
        // is current at that moment.
        mediaSourceFactory.setAdsLoaderProvider { imaAdsLoader }
        mediaSourceFactory.setAdViewProvider(styledPlayerView) // 添加播放器元件

        player = ExoPlayer.Builder(context.applicationContext)
            .setMediaSourceFactory(mediaSourceFactory)
            .build()
        styledPlayerView.player = player

        // The loader is attached to the player before any media item is set or prepared.
        imaAdsLoader?.setPlayer(player)

        val mediaItem = MediaItem.Builder()
            .setUri(Uri.parse(""))
            .setAdsConfiguration(MediaItem.AdsConfiguration.Builder(adTagUri).build())
            .build()
        player?.apply {
            (this as BasePlayer).setMediaItems(ImmutableList.of(mediaItem))
            // Registering this object is what routes state changes and errors to the overrides
            // below.
            this.addListener(this@PlayerLoader)
            this.prepare()
            // The player is prepared but not started, so nothing plays until playPlayer sets
            // playWhenReady.
            this.playWhenReady = false

            // A new focus loader is made for each player; releasePlayer destroys the previous one
            // before a rebuild.
            audioFocusChangeLoader = AudioFocusChangeLoader(context, player, volumeImageView)
            Log.i(TAG, "Player initialized.")
        }
    }

    /**
     * ENDED, and IDLE without a player error, tear down and rebuild from the stored tag URI, so
     * the ad is ready to replay. The listener is removed before release(), so the release does not re-enter this
     * handler.
     */
    override fun onPlaybackStateChanged(state: Int) {
        when (state) {
            Player.STATE_READY -> dalvovelPlayerViewListener?.onVideoReady()
            Player.STATE_ENDED -> {
                customTrekMediaViewListener?.onVideoAdEnded()
                releasePlayer()
                adTagUri?.let { initializePlayer(it) }
            }
            Player.STATE_IDLE -> {
                // An idle state that carries a player error is not rebuilt; onPlayerError handles
                // that case.
                if (player?.playerError == null) {
                    releasePlayer()
                    adTagUri?.let { initializePlayer(it) }
                }
            }
        }
    }

    override fun onPlayerError(error: PlaybackException) {
        // On error, only audio focus is given up; the player is kept and no rebuild happens here.
        audioFocusChangeLoader?.releaseAbandonAudioFocus()
    }

    fun pausePlayer() {
        // Acts only while play is requested, so repeated calls don't abandon focus twice.
        if (player?.playWhenReady == true) {
            audioFocusChangeLoader?.releaseAbandonAudioFocus()

            player?.playWhenReady = false

            Log.i(TAG, "Player paused.")
        }
    }

    fun playPlayer() {
        // When player is null the comparison is null, not false, so the call does nothing.
        if (player?.isPlaying == false) {
            player?.playWhenReady = true

            Log.i(TAG, "Player played.")
        }
    }

    fun releasePlayer() {
        // Pausing first gives up audio focus while the focus loader still exists.
        pausePlayer()
        audioFocusChangeLoader?.destroy()
        imaAdsLoader?.let {
            // The player is detached from the loader before the loader is released.
            it.setPlayer(null)
            it.release()
            imaAdsLoader = null
        }
        player?.removeListener(this)
        player?.release()
        // Clearing the field turns later pause and play calls into no-ops until initializePlayer
        // runs again.
        player = null

        Log.i(TAG, "Player released.")
    }
}
