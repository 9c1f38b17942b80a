/*
 * Keeps a small pool of preloaded native ads, split into a video queue and a non-video queue, and
 * refills it through one shared AdLoader. Construction, each take and each load callback push a
 * signal into a throttled relay. The relay's filter starts a new load only when ads are allowed,
 * the combined queue size is below the remote-config preload count, and no load is already
 * running. Callers take an ad of the kind they prefer and get one of the other kind when their
 * queue is empty. Placement numbers for the search and category pages are read from remote config
 * once, at construction.
 */
package com.dalnorix.icook.ad

import android.content.Context
import android.os.Bundle
import com.google.ads.mediation.admob.AdMobAdapter
import com.google.android.gms.ads.AdLoader
import com.google.android.gms.ads.AdRequest
import com.google.android.gms.ads.VideoOptions
import com.google.android.gms.ads.formats.NativeAdOptions
import com.google.android.gms.ads.formats.UnifiedNativeAd
import com.google.firebase.remoteconfig.FirebaseRemoteConfig
import com.jakewharton.rxrelay2.BehaviorRelay
import com.dalnorix.icook.ICook
import com.dalnorix.icook.daemons.PrefDaemon
import com.dalnorix.icook.util.BuildEnvironment
import timber.log.Timber
import java.util.concurrent.LinkedBlockingQueue
import java.util.concurrent.TimeUnit
import javax.inject.Inject

class AdHelperV2(context: Context) {

    @Inject lateinit var prefDaemon: PrefDaemon
    @Inject lateinit var firebaseRemoteConfig: FirebaseRemoteConfig
    @Inject lateinit var buildEnvironment: BuildEnvironment

    /**
     * Signals that a refill may be needed; the values carry no meaning, only the emission matters.
     */
    private val loadTrigger = BehaviorRelay.create<Any>()

    private val categoryInsertKey = "NativeAdInsertNumberInCategoryPage"
    private val categoryPaddingKey = "NativeAdPaddingNumberInCategoryPage"

    private val searchInsertKey = "NativeAdInsertNumberInSearchPage"
    private val searchPaddingKey = "NativeAdPaddingNumberInSearchPage"

    /**
     * Filled by the loader callback and drained by the take methods; their combined size is what
     * the refill check compares with preloadCount.
     */
    private val plainAdQueue = LinkedBlockingQueue<UnifiedNativeAd>()
    private val videoAdQueue = LinkedBlockingQueue<UnifiedNativeAd>()

    private val adUnitId: String?
    val searchInsertNumber: Int
    val searchPaddingNumber: Int
    val categoryInsertNumber: Int
    val categoryPaddingNumber: Int

    private val preloadCount: Int

    private val adLoader: AdLoader
    private val personalizedRequest: AdRequest
    private val nonPersonalizedRequest: AdRequest

    /**
     * Injection must run first, since every later step reads an injected dependency.
     */
    init {
        (context.applicationContext as ICook)
                .appComponent
                .inject(this)

        adUnitId = buildEnvironment.getNativeAdUnitId()

        // Each of these remote config values must be an integer string, because toInt throws
        // otherwise.
        searchInsertNumber = firebaseRemoteConfig.getString(searchInsertKey).toInt()
        searchPaddingNumber = firebaseRemoteConfig.getString(searchPaddingKey).toInt()
        categoryInsertNumber = firebaseRemoteConfig.getString(categoryInsertKey).toInt()
        categoryPaddingNumber = firebaseRemoteConfig.getString(categoryPaddingKey).toInt()

        preloadCount = firebaseRemoteConfig.getString("AdPreloadCount").toInt()

        val videoOptions = VideoOptions.Builder()
                .build()

        val nativeAdOptions = NativeAdOptions.Builder()
                .setVideoOptions(videoOptions)
                .build()

        adLoader = AdLoader.Builder(context, adUnitId)
                .forUnifiedNativeAd(
                        object : UnifiedNativeAd.OnUnifiedNativeAdLoadedListener {
                            override fun onUnifiedNativeAdLoaded(unifiedAd: UnifiedNativeAd) {
                                // Sorts the ad by whether it has video content, then asks for
                                // another load, so the pool keeps filling until it reaches
                                // preloadCount.
                                if (unifiedAd.videoController.hasVideoContent()) {
                                    videoAdQueue.add(unifiedAd)
                                } else {
                                    plainAdQueue.add(unifiedAd)
                                }
                                loadAdsIfNeeded2()
                            }
                        })
                .withNativeAdOptions(
                        nativeAdOptions
                )
                .build()

        val extras = Bundle()
        // With the npa extra set to 1, the AdMob adapter treats the request as non-personalized.
        extras.putString("npa", "1")

        val personalizedAdBuilder = AdRequest.Builder()
        val nonPersonalizedAdBuilder = AdRequest.Builder()

        personalizedRequest = personalizedAdBuilder.build()
        nonPersonalizedRequest = nonPersonalizedAdBuilder
                .addNetworkExtrasBundle(AdMobAdapter::class.java, extras)
                .build()

        // Only the first trigger in each 500 ms window is checked, and a dropped trigger is not
        // replayed later.
        loadTrigger
                .throttleFirst(500, TimeUnit.MILLISECONDS)
                .filter {
                    // Example: with preloadCount 3 and one plain plus one video ad queued, 2 < 3,
                    // so a load starts unless one is already running.
                    isAdsAllowed() &&
                    ((plainAdQueue.size + videoAdQueue.size) < preloadCount && !adLoader.isLoading)
                }
                .subscribe {
                    Timber.a("adLoader.loadAd")
                    adLoader.loadAd(chooseRequest())
                }

        // Starts the first fill as soon as the helper is built.
        loadAdsIfNeeded2()
    }

    /**
     * A forced flag wins over the ad-free flag: if ads are forced this returns true; otherwise ads
     * are allowed only when the user is not ad-free.
     */
    fun isAdsAllowed(): Boolean {
        val prem: Boolean = prefDaemon.isAdForced()

        return if (prem) true else !prefDaemon.isAdFree()
    }

    /**
     * A refill check is triggered after the poll. Returns a plain ad when no video ad is queued,
     * and null only if both queues are empty.
     */
    fun takeVideoAd(): UnifiedNativeAd? {
        val ad = videoAdQueue.poll()
        loadAdsIfNeeded2()
        return ad ?: plainAdQueue.poll()
    }

    /**
     * Mirror of takeVideoAd: it prefers the plain queue and falls back to a video ad.
     */
    fun takePlainAd(): UnifiedNativeAd? {
        val ad = plainAdQueue.poll()
        loadAdsIfNeeded2()
        return ad ?: videoAdQueue.poll()
    }

    /**
     * When the ad unit id is null or empty, nothing is triggered, so no ad is ever loaded.
     */
    private fun loadAdsIfNeeded2() {
        Timber.a("loadAdsIfNeeded()")
        if (!adUnitId.isNullOrEmpty()) {
            loadTrigger.accept(Any())
        }
    }

    /**
     * The request is chosen at each load, so a change in the personalization preference applies to
     * the next request.
     */
    private fun chooseRequest(): AdRequest {
        return if (prefDaemon.isPersonalizedAdAllowed()) personalizedRequest else nonPersonalizedRequest
    }

}
