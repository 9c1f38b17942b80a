/*
 * Plays an HLS video full screen in a loop and, for users who are not ad-free, shows an
 * interstitial ad on the first back press before closing. onCreate builds the player and starts
 * the ad load through loadInterstitialAd. It also attaches a listener that logs a "Video Watched"
 * event the first time playback is ready. onBackPressed and the ad's dismiss callback together
 * decide when the activity finishes, and both return keyInterstitialAdStatus in the result.
 * onDestroy logs "Video Left" with the position and duration in seconds, and the other lifecycle
 * methods pause playback and toggle keep-screen-on.
 */
package com.dalnorix.icook.activities

import android.app.Activity
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.view.View
import android.view.WindowManager
import androidx.preference.PreferenceManager
import com.cookpad.puree.Puree
import com.google.android.exoplayer2.MediaItem
import com.google.android.exoplayer2.Player
import com.google.android.exoplayer2.SimpleExoPlayer
import com.google.android.exoplayer2.source.hls.HlsMediaSource
import com.google.android.exoplayer2.upstream.DefaultBandwidthMeter
import com.google.android.exoplayer2.upstream.DefaultDataSourceFactory
import com.google.android.exoplayer2.util.MimeTypes
import com.google.android.exoplayer2.util.Util
import com.google.android.gms.ads.FullScreenContentCallback
import com.google.android.gms.ads.LoadAdError
import com.google.android.gms.ads.admanager.AdManagerAdRequest
import com.google.android.gms.ads.admanager.AdManagerInterstitialAd
import com.google.android.gms.ads.admanager.AdManagerInterstitialAdLoadCallback
import com.google.firebase.remoteconfig.FirebaseRemoteConfig
import com.dalnorix.icook.Constants
import com.dalnorix.icook.R
import com.dalnorix.icook.ad.I2wUtils
import com.dalnorix.icook.daemons.PrefDaemon
import com.dalnorix.icook.databinding.LayoutVideoBinding
import com.dalnorix.icook.util.VideoLog
import com.trello.rxlifecycle3.components.support.RxAppCompatActivity
import kotlin.random.Random
import org.koin.core.component.KoinComponent
import org.koin.core.component.inject
import timber.log.Timber

class VideoActivity : RxAppCompatActivity(), KoinComponent {
    private var videoUrl: String? = null
    private var player: SimpleExoPlayer? = null
    private var interstitialAd: AdManagerInterstitialAd? = null
    /**
     * Set on the first back press that tries to show the ad; the dismiss callback finishes the
     * activity only when this is true.
     */
    private var backPressed: Boolean = false
    /**
     * True after onCreate unless the user is ad-free; it is cleared once an ad is shown, so later
     * back presses exit directly.
     */
    private var adsEnabled: Boolean = false

    /**
     * Both values are in milliseconds from the player and are divided by 1000 for the leave log,
     * so 65432 ms is logged as "65".
     */
    private var lastPosition: Long = 0
    private var duration: Long = 0
    private var videoId: Int? = null
    private var recipeId: Int? = null
    private var recipeUri: String? = null
    private lateinit var binding: LayoutVideoBinding
    /**
     * STATE_READY can be reached more than once, for example after buffering, so this flag limits
     * the "Video Watched" log to one send.
     */
    private var watchLogPending = true

    val remoteConfig: FirebaseRemoteConfig by inject()
    val prefDaemon: PrefDaemon by inject()

    /**
     * Keeps the loaded ad and attaches a callback, so that dismissing an ad shown by a back press
     * finishes the activity with status true.
     */
    private val adLoadCallback = object : AdManagerInterstitialAdLoadCallback() {
        override fun onAdLoaded(ad: AdManagerInterstitialAd) {
            super.onAdLoaded(ad)
            interstitialAd = ad
            interstitialAd?.fullScreenContentCallback = object : FullScreenContentCallback() {
                override fun onAdDismissedFullScreenContent() {
                    super.onAdDismissedFullScreenContent()
                    if (backPressed && !isFinishing) {
                        setResult(Activity.RESULT_OK, Intent().putExtra("keyInterstitialAdStatus", true))
                        finish()
                    }
                }

                override fun onAdImpression() {
                    super.onAdImpression()
                    // Clearing the reference after an impression makes showInterstitialAd's null
                    // check skip this ad from then on.
                    interstitialAd = null
                }
            }
        }

        override fun onAdFailedToLoad(adError: LoadAdError) {
            super.onAdFailedToLoad(adError)
            Timber.d(adError.message)
        }
    }

    companion object {

    }

    private fun loadInterstitialAd() {
        val adRequestBuilder = AdManagerAdRequest.Builder()
        // About 9 in 10 loads are marked optimized. The same flag picks both the TrafficType and
        // the "true"/"false" targeting value, so the two always agree.
        val isOptimized = Random.nextDouble() < 0.9

        val targetingMap = I2wUtils.buildAdParams(
            this,
            if (isOptimized) I2wUtils.TrafficType.Optimized else I2wUtils.TrafficType.Benchmark,
            I2wUtils.AdFormat.getDefaultFormat()
        )
        adRequestBuilder.addCustomTargeting(
            "intowow_optimized",
            if (isOptimized) "true" else "false"
        )

        // Adds every key/value pair from the built map as extra custom targeting on the same
        // request.
        targetingMap.forEach { (key, value) -> adRequestBuilder.addCustomTargeting(key, value) }

        val adRequest = adRequestBuilder.build()
        AdManagerInterstitialAd.load(
            this,
            remoteConfig.getString(Constants.getVideoInterstitialAdUnitKey()),
            adRequest,
            adLoadCallback
        )
    }

    private fun onExitClick(view: View) {
        onBackPressed()
    }

    private fun showInterstitialAd() {
        // isAdFree is checked again at show time, so a user who has become ad-free since onCreate
        // sees no ad.
        if (interstitialAd != null && !prefDaemon.isAdFree()) {
            interstitialAd?.show(this)
            adsEnabled = false
        }
    }

    override fun onBackPressed() {
        // Trace: on the first press with ads on, backPressed becomes true and the ad shows;
        // dismissing it then finishes the activity. If no ad has loaded, that press shows nothing
        // and the next press takes the else branch with status false.
        if (!backPressed && adsEnabled) {
            backPressed = true
            showInterstitialAd()
        } else {
            setResult(Activity.RESULT_OK, Intent().putExtra("keyInterstitialAdStatus", false))
            super.onBackPressed()
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = LayoutVideoBinding.inflate(layoutInflater)
        setContentView(binding.rootLayout)
        window.setFlags(
            WindowManager.LayoutParams.FLAG_FULLSCREEN,
            WindowManager.LayoutParams.FLAG_FULLSCREEN
        )

        videoId = intent.getIntExtra("videoId", 0)
        recipeId = intent.getIntExtra("recipeId", 0)
        recipeUri = "icook://recipes/$recipeId"

        player = SimpleExoPlayer.Builder(this).build()
        player?.repeatMode = Player.REPEAT_MODE_ALL

        // Show the playback controls.
        binding.playerView.useController = true

        // We'll start the playback.
        player?.playWhenReady = true

        // Bind the player to the view.
        binding.playerView.requestFocus()
        binding.playerView.player = player

        videoUrl = intent.getStringExtra("videoUrl")
        val uri = Uri.parse(videoUrl)

        val bandwidthMeter = DefaultBandwidthMeter.Builder(this).build()
        val dataSourceFactory =
            DefaultDataSourceFactory(this, Util.getUserAgent(this, "icook"), bandwidthMeter)

        val mediaSource = HlsMediaSource.Factory(dataSourceFactory)
            .createMediaSource(
                MediaItem.Builder()
                    .setUri(uri)
                    .setMimeType(MimeTypes.APPLICATION_M3U8)
                    .build()
            )

        // An ad is requested only for users who are not ad-free.
        adsEnabled = !prefDaemon.isAdFree()
        if (adsEnabled) {
            if (interstitialAd == null) {
                loadInterstitialAd()
            }
        }

        player?.addListener(object : Player.Listener {
            override fun onPlaybackStateChanged(playbackState: Int) {
                when (playbackState) {
                    Player.STATE_ENDED -> {
                        window.clearFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON)
                    }
                    Player.STATE_READY -> {
                        // Duration is read once the player is ready, because it is not known
                        // before then; it is kept for the leave log.
                        duration = player!!.duration
                        if (watchLogPending) {
                            val videoLog =
                                VideoLog("Video Watched", videoId!!.toString(), recipeId!!.toString(), recipeUri, null, null, null)
                            Puree.send(videoLog)
                            watchLogPending = false
                        }
                    }
                }
            }
        })

        // Prepare the player with the source.
        player?.setMediaSource(mediaSource)
        player?.prepare()
        // The exo_finish view in the controller layout goes through onBackPressed, so it follows
        // the same ad path as the back key.
        findViewById<View>(R.id.exo_finish)?.setOnClickListener(this::onExitClick)
    }

    override fun onDestroy() {
        super.onDestroy()
        player?.release()
        // The position is read for the leave log, and both values are sent as whole seconds.
        lastPosition = player!!.currentPosition
        val videoLog =
            VideoLog(
                "Video Left",
                videoId!!.toString(),
                recipeId!!.toString(),
                recipeUri,
                "${(lastPosition / 1000)}",
                "${(duration / 1000)}",
                null
            )
        Puree.send(videoLog)
    }

    override fun onPause() {
        super.onPause()
        // Stops playback while the activity is in the background; onResume starts it again.
        player?.playWhenReady = false
    }

    override fun onResume() {
        super.onResume()
        player?.playWhenReady = true
    }

    override fun onStart() {
        super.onStart()
        // The screen stays awake while the activity is visible unless pref_insomnia is set to
        // false; it defaults to true.
        if (PreferenceManager.getDefaultSharedPreferences(this).getBoolean("pref_insomnia", true)) {
            window.addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON)
        }
    }

    override fun onStop() {
        super.onStop()
        // The flag is removed on stop, so the screen can sleep normally once this screen is no
        // longer visible.
        window.clearFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON)
    }
}
