/*
 * Ties an ExoPlayer's volume and a mute icon to Android audio focus. Construction builds an API
 * 26+ transient focus request with this object as its listener, then starts muted.
 * requestAudioFocus unmutes only when the system grants focus, releaseAbandonAudioFocus gives
 * focus back and mutes, and focus callbacks mute or unmute in between. setMuted is the only place
 * that changes the icon and the volume, so the two stay in step. After destroy the request is
 * null, so on API 26+ a later requestAudioFocus yields -1 and leaves the player muted.
 */
package com.dalvovel.net.trek.ads.vast

import android.content.Context
import android.media.AudioAttributes
import android.media.AudioFocusRequest
import android.media.AudioManager
import android.os.Build
import android.widget.ImageView
import androidx.media3.exoplayer.ExoPlayer

/**
 * The class registers itself as the focus listener; with a null player only the icon changes.
 */
class AudioFocusChangeLoader(
    private val context: Context,
    private val player: ExoPlayer?,
    private val volumeImageView: ImageView) : AudioManager.OnAudioFocusChangeListener {

    private var TAG: String = AudioFocusChangeLoader::class.java.simpleName
    private var audioAttributes: AudioAttributes? = null
    private var audioFocusRequest: AudioFocusRequest? = null
    private var audioManager: AudioManager =
        context.getSystemService(Context.AUDIO_SERVICE) as AudioManager
    /**
     * Holds the last requestAudioFocus result and stays -1 until then, or whenever no request
     * object exists.
     */
    private var focusRequest: Int = -1

    init {
        initializeAbandonAudioFocus()
    }

    /**
     * The request object is built only on O and later; older versions leave both fields null and
     * use the stream-based focus calls instead.
     */
    private fun initializeAbandonAudioFocus() {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            audioAttributes = AudioAttributes.Builder()
                .setUsage(AudioAttributes.USAGE_MEDIA)
                .setContentType(AudioAttributes.CONTENT_TYPE_MUSIC)
                .build()
            audioFocusRequest = AudioFocusRequest.Builder(AudioManager.AUDIOFOCUS_GAIN_TRANSIENT)
                .setAudioAttributes(audioAttributes!!)
                .setAcceptsDelayedFocusGain(true)
                .setOnAudioFocusChangeListener(this)
                .build()
        }
        setMuted(true)
    }

    fun destroy() {
        releaseAbandonAudioFocus()
        audioAttributes = null
        audioFocusRequest = null
    }

    /**
     * Gains unmute and full or transient losses mute; any other change value leaves the volume as
     * it is.
     */
    override fun onAudioFocusChange(focusChange: Int) {
        when (focusChange) {
            AudioManager.AUDIOFOCUS_GAIN -> {
                setMuted(false)
            }
            AudioManager.AUDIOFOCUS_GAIN_TRANSIENT -> {
                setMuted(false)
            }
            AudioManager.AUDIOFOCUS_LOSS -> {
                setMuted(true)
            }
            AudioManager.AUDIOFOCUS_LOSS_TRANSIENT -> {
                setMuted(true)
            }
        }
    }

    /**
     * Ends muted even when no request object exists.
     */
    fun releaseAbandonAudioFocus() {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            audioFocusRequest?.let {
                audioManager.abandonAudioFocusRequest(
                    audioFocusRequest!!
                )
            }
        } else {
            audioManager.abandonAudioFocus(this)
        }
        setMuted(true)
    }

    fun requestAudioFocus() {
        focusRequest = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            audioFocusRequest?.let {
                audioManager.requestAudioFocus(audioFocusRequest!!)
            } ?: -1
        } else {
            audioManager.requestAudioFocus(
                this,
                AudioManager.STREAM_MUSIC,
                AudioManager.AUDIOFOCUS_GAIN_TRANSIENT
            )
        }
        // A failed or delayed answer leaves the volume as it was.
        if (focusRequest == AudioManager.AUDIOFOCUS_REQUEST_GRANTED) {
            setMuted(false)
        }
    }

    /**
     * Volume is only ever 1f or 0f, and DalvovelPlayerView compares against exactly 1f to pick the
     * toggle direction.
     */
    fun setMuted(isMute: Boolean) {
        if (!isMute) {
            volumeImageView.setImageDrawable(context.getDrawable(android.R.drawable.ic_lock_silent_mode_off))
            player?.volume = 1f
        } else {
            volumeImageView.setImageDrawable(context.getDrawable(android.R.drawable.ic_lock_silent_mode))
            player?.volume = 0f
        }
    }
}
