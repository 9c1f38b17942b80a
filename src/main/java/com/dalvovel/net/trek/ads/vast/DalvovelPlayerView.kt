/*
 * Shows a native video ad in a media3 PlayerView, with a mute toggle and playback driven by
 * visibility. Every constructor runs init, which hides the built-in controller and adds a volume
 * icon at the bottom end. initialize replaces any PlayerLoader, starts it on the ad's tag URI and
 * starts an ImpressionProvider whose visibility reports play or pause the video. Clicking the icon
 * toggles mute through the loader's AudioFocusChangeLoader. Overlay views collected here are
 * reported together with the base class's own through getAdOverlayInfos, and destroy releases the
 * player and cancels tracking.
 */
package com.dalvovel.net.trek.ads.vast

import android.content.Context
import android.util.AttributeSet
import android.util.Log
import android.view.Gravity
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import androidx.media3.common.AdOverlayInfo
import androidx.media3.ui.PlayerView
import androidx.multidex.MultiDex
import com.dalvovel.net.dto.trek.response.TrekNativeAd
import com.dalvovel.net.trek.ads.CustomTrekMediaViewListener
import com.dalvovel.trek.impression.ImpressionListener
import com.dalvovel.trek.impression.ImpressionProvider
import kotlinx.coroutines.cancel

class DalvovelPlayerView : PlayerView, ImpressionListener {

    private var playerLoader: PlayerLoader? = null
    private var impressionProvider: ImpressionProvider? = null
    private var TAG = DalvovelPlayerView::class.java.simpleName
    private var dalvovelPlayerViewListener: DalvovelPlayerViewListener? = null
    /**
     * Created during field initialization, before init attaches it as a child.
     */
    private var volumeImageView = ImageView(context)

    /**
     * Each setVolumeImageView or addFriendlyObstructionView call appends an entry, and nothing
     * here clears the list.
     */
    private val friendlyObstructions: MutableList<AdOverlayInfo> = ArrayList()

    interface DalvovelPlayerViewListener {
        fun onVideoReady()
    }

    /**
     * A volume of exactly 1f counts as unmuted, so focus is released, which mutes. Any other
     * value, including a missing player, requests focus, which unmutes only if granted. With no
     * loader, both branches do nothing.
     */
    private fun handleVolumeClick() {
        (if (playerLoader?.player?.volume == 1f) {
            playerLoader?.audioFocusChangeLoader?.releaseAbandonAudioFocus()
            Log.i(TAG, "Player muted.")
        } else {
            playerLoader?.audioFocusChangeLoader?.requestAudioFocus()
            Log.i(TAG, "Player not muted.")
        })
    }

    /**
     * Set this before initialize, because initialize hands the current value to the new
     * PlayerLoader, and reassigning this field later does not change the loader's copy.
     */
    fun setDalvovelPlayerViewListener(dalvovelPlayerViewListener: DalvovelPlayerViewListener?) {
        this.dalvovelPlayerViewListener = dalvovelPlayerViewListener
    }

    constructor(context: Context, attrs: AttributeSet?, defStyle: Int) : super(
        context,
        attrs,
        defStyle
    ) {
        init()
    }

    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs) {
        init()
    }

    constructor(context: Context) : super(context, null) {
        init()
    }

    private fun init() {
        layoutParams = LayoutParams(
            LayoutParams.MATCH_PARENT,
            LayoutParams.MATCH_PARENT
        )

        MultiDex.install(context)
        useController = false
        setVolumeImageView()
    }

    /**
     * The old loader is released before the new one is built. If adTagUri is null, the new loader
     * is still stored but never initialized, and no new impression tracker starts.
     */
    fun initialize(trekNativeAd: TrekNativeAd, customTrekMediaViewListener: CustomTrekMediaViewListener?) {
        playerLoader?.releasePlayer()
        val player = PlayerLoader(
            context = context,
            dalvovelPlayerViewListener = dalvovelPlayerViewListener,
            styledPlayerView = this@DalvovelPlayerView,
            volumeImageView = volumeImageView,
            trekNativeAd = trekNativeAd,
            customTrekMediaViewListener = customTrekMediaViewListener,
        )
        trekNativeAd.mediaSrc.adTagUri?.let { url ->
            player.initializePlayer(url)
            launchImpressionTracker(this)
        }
        playerLoader = player
    }

    /**
     * Any existing tracker is cancelled first, so only one provider reports to this view.
     */
    private fun launchImpressionTracker(playerView: View) {
        destroyImpressionTracker()

        impressionProvider = ImpressionProvider(playerView).also {
            it.setImpressionListener(this)
            it.launchImpression()
        }
    }

    private fun destroyImpressionTracker() {
        impressionProvider?.countDownTimer?.coroutineScope?.cancel()
        impressionProvider = null
    }

    /**
     * The threshold 0.5 is inclusive: 0.5 plays and 0.49 pauses.
     */
    override fun onVisibleRangePercent(percent: Double) {
        when (percent >= 0.5) {
            true -> play()
            false -> pause()
        }
    }

    override fun onImpression(view: View) {}

    override fun onRatio(ratio: Double) {}

    /**
     * Playback is not started here; it starts only from onVisibleRangePercent.
     */
    fun resume() {
        impressionProvider?.resumeImpression()
    }

    private fun play() {
        playerLoader?.playPlayer()
    }

    fun pause() {
        playerLoader?.pausePlayer()
    }

    /**
     * The silent-mode icon matches the muted state that AudioFocusChangeLoader sets on
     * construction. The 15 margins are pixels.
     */
    private fun setVolumeImageView() {
        // Avoid duplicates if called multiple times
        removeView(volumeImageView)
        addView(volumeImageView)

        val lp = LayoutParams(
            ViewGroup.LayoutParams.WRAP_CONTENT,
            ViewGroup.LayoutParams.WRAP_CONTENT
        ).apply {
            gravity = Gravity.BOTTOM or Gravity.END
            setMargins(0, 0, 15, 15)
        }

        volumeImageView.layoutParams = lp
        volumeImageView.setImageResource(android.R.drawable.ic_lock_silent_mode)
        volumeImageView.setOnClickListener { handleVolumeClick() }

        // Calling this again appends another entry for the same icon.
        friendlyObstructions.add(AdOverlayInfo(volumeImageView, AdOverlayInfo.PURPOSE_CONTROLS))
    }

    /**
     * Each call appends an entry, and the same view is not checked for duplicates.
     */
    fun addFriendlyObstructionView(friendlyObstructionView: View) {
        friendlyObstructions.add(
            AdOverlayInfo(
                friendlyObstructionView,
                4,
                "Does not impact viewability"
            )
        )
    }

    /**
     * A new list is built on each call, with this view's overlays ahead of the base class's, so
     * changing the result leaves the stored list untouched.
     */
    override fun getAdOverlayInfos(): MutableList<AdOverlayInfo> {
        return ArrayList(friendlyObstructions).apply{
            addAll(super.getAdOverlayInfos())
        }
    }

    fun destroy() {
        playerLoader?.releasePlayer()
        destroyImpressionTracker()
    }

}
