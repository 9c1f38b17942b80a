package com.dalnorix.icook.ad

import android.os.Bundle
import com.google.android.gms.ads.AdSize
import com.google.android.gms.ads.admanager.AdManagerAdView
import com.google.android.gms.ads.nativead.NativeAd
import com.google.firebase.remoteconfig.FirebaseRemoteConfig
import com.dalnorix.icook.util.BuildEnvironment
import io.reactivex.disposables.Disposable
import java.lang.ref.WeakReference
import java.util.EnumSet
import java.util.LinkedList
import java.util.WeakHashMap
import java.util.concurrent.atomic.AtomicBoolean
import java.util.concurrent.atomic.AtomicLong
import org.koin.core.component.KoinComponent
import org.koin.core.component.inject
import timber.log.Timber
import tv.melsadex.sdk.AdOpportunityTrackerView
import tv.melsadex.sdk.AdRatio
import tv.melsadex.sdk.MelsadexMediationSettings
import tv.melsadex.sdk.mediation.MelsadexAdapterListener
import tv.melsadex.sdk.mediation.MelsadexHelper

/**
 * Ad position on some page
 *
 * Each Position holds one adUnit, read from the remote config entry named by configKey.
 */
class Position(
    configKey: String,
    private val cacheSize: Int,
    private val adSize: AdSize?,
    private val adTypes: EnumSet<BaseAdLoader.LoadAdType>,
    val isAutoFill: Boolean,
    private val prebidConfig: PrebidConfig? = null
) : KoinComponent {

    private val buildEnvironment: BuildEnvironment by inject()
    private val remoteConfig: FirebaseRemoteConfig by inject()
    /**
     * buildEnvironment is injected lazily and first resolved here, so it must be declared above
     * this line.
     */
    private val adUnitId: String = remoteConfig.getString(configKey)

    val isLoading = AtomicBoolean(false)

    /**
     * Static,Dynamic's cache
     */
    private val cachedAds: MutableList<Any> = mutableListOf()

    private val adQueue = LinkedList<Any>()

    private val nativeAds = LinkedList<NativeAd>()
    private val adViews = LinkedList<AdManagerAdView>()

    /** A queue to store all loaded ads.  */
    private val loadedAds = LinkedList<Any>()

    /** A queue to store previously failed ads.  */
    private val failedAds = LinkedList<Any>()

    /**
     * Weak keys let entries disappear once an ad is no longer referenced elsewhere.
     */
    val loadTimes = WeakHashMap<Any, Long>()


    // 上次请求的时间戳，初始值设为当前时间
    private val lastRequestTime = AtomicLong(System.currentTimeMillis())

    // 间隔时间：10 分钟
    private val refreshIntervalMillis = 1000L * 60 * 10

    private lateinit var adRequestExtras: Bundle

    private lateinit var melsadexExtras: Bundle

    init {
        // This runs before subscription is initialized, because property initializers and init
        // blocks run in declaration order.
        initAdRequest(null)
    }

    // Re-initializes the ad request extras on ad loader events.
    private var subscription: Disposable = WeakReference(this).let { ref ->
        BaseAdLoader.events
            .filter { it != null }
            .takeWhile { ref.get() != null }
            .subscribe(
                { ref.get()?.initAdRequest(null) },
                { Timber.e(it) }
            )
    }

    /**
     * Returns 0 for items that were never recorded or have been collected. Expiry checks therefore
     * treat such items as expired.
     */
    fun getLoadedTime(item: Any): Long {
        if (!loadTimes.containsKey(item)) {
            Timber.e("Can't find gotten time, this item may be not belong here: unit = $adUnitId")
            return 0
        }

        return loadTimes[item]!!
    }

    /**
     * Each call builds new extras with npa set to "1" and attaches a new Melsadex listener key.
     * cachedAds is replaced only by a non-empty list; null or empty keeps the old entries.
     */
    fun initAdRequest(nativeCallback: List<Any>?) {
        adRequestExtras = Bundle().apply {
            putString("npa", "1")
        }

        val l = MelsadexHelper.attachListener(object : MelsadexAdapterListener {
            override fun adOpportunityTrackerView(adOpportunityTrackerView: AdOpportunityTrackerView) {
            }

            override fun onRatioUpdated(adRatio: AdRatio) {
            }
        })
        melsadexExtras = MelsadexMediationSettings.Builder()
            .setMediationListenerKey(l)
            .build().toBundle()

        nativeCallback?.let {
            if (it.isNotEmpty()) {
                cachedAds.clear()
                cachedAds.addAll(it)
            }
        }

    }

    fun isAdExpired(ad: AdManagerAdView): Boolean {
        // Expired once more than 3,600,000 ms (one hour) has passed since loading. Example: loaded
        // at t, the ad expires after t + 3,600,000.
        return getLoadedTime(ad) + 1000 * 3600 < System.currentTimeMillis()
    }


    fun isNativeAdExpired(ad: NativeAd): Boolean {
        return getLoadedTime(ad) + 1000 * 3600 < System.currentTimeMillis()
    }

    // Members BaseAdLoader and AdWrapV3 read (written from their calls).
    fun getAdUnitId(): String = adUnitId
    fun getAdSize(): AdSize? = adSize
    fun getLoadAdTypes(): EnumSet<BaseAdLoader.LoadAdType> = adTypes
    fun getSegments(): List<String> = BaseAdLoader.segments
    fun getAdMobExtras(): Bundle = adRequestExtras
    fun getMelsadexExtras(): Bundle = melsadexExtras
    fun getLoadingFlag(): AtomicBoolean = isLoading
    fun isAdManagerAdViewDisabled(): Boolean = adSize == null

    val requestTypes: EnumSet<BaseAdLoader.LoadAdType> get() = adTypes
    val preLoadSize: Int get() = cacheSize
    val nativeCacheCount: Int get() = nativeAds.count { it.mediaContent?.hasVideoContent() != true }
    val mediaCacheCount: Int get() = nativeAds.count { it.mediaContent?.hasVideoContent() == true }
    val bannerCacheCount: Int get() = adViews.size
    val cacheCount: Int get() = nativeAds.size + adViews.size

    fun isFull(): Boolean = cacheCount >= cacheSize

    fun isNeedPreLoadAd(): Boolean = isAutoFill && !isFull()

    fun addNativeAd(ad: NativeAd) {
        loadTimes[ad] = System.currentTimeMillis()
        nativeAds.add(ad)
    }

    fun addAdManagerAdView(ad: AdManagerAdView) {
        loadTimes[ad] = System.currentTimeMillis()
        adViews.add(ad)
    }

    fun hasNativeAd(): Boolean = nativeAds.isNotEmpty()

    fun hasAdManagerAdView(): Boolean = adViews.isNotEmpty()

    /** The oldest cached ad that has not expired; expired ones are destroyed on the way. */
    fun getNativeAd(): NativeAd? {
        while (nativeAds.isNotEmpty()) {
            val ad = nativeAds.poll()!!
            if (!isNativeAdExpired(ad)) return ad
            ad.destroy()
        }
        return null
    }

    fun getAdManagerAdView(): AdManagerAdView? {
        while (adViews.isNotEmpty()) {
            val ad = adViews.poll()!!
            if (!isAdExpired(ad)) return ad
            ad.destroy()
        }
        return null
    }

    /** An ad that was taken but never shown goes back to the head of the cache. */
    fun returnNativeAd(ad: NativeAd) {
        if (!nativeAds.contains(ad)) nativeAds.addFirst(ad)
    }

    fun returnAdManagerAdView(ad: AdManagerAdView) {
        if (!adViews.contains(ad)) adViews.addFirst(ad)
    }
}
