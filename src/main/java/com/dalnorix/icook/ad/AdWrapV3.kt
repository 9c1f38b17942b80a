/*
 * Holds at most one native ad and one ad-manager banner view for a single configured ad unit. It
 * takes them from a BaseAdLoader's cache and later hands them back or destroys them.
 * resolveAdType() pulls an ad from the cache on demand, trying native first, and each attempt asks
 * the loader to refill. While nothing is cached, observeCache() watches the loader's
 * loaded-position stream and notifies a one-shot listener once an ad appears. release() ends the
 * cycle: it drops the subscriptions, then destroys the ads if markConsumed() was called or returns
 * them if not.
 */
package com.dalnorix.icook.ad

import com.google.android.gms.ads.admanager.AdManagerAdView
import com.google.android.gms.ads.nativead.NativeAd
import com.dalnorix.icook.recipe.modelview.RecipeDetailRuntimeDividerView
import io.reactivex.disposables.Disposable
import timber.log.Timber

class AdWrapV3(
    private val loader: BaseAdLoader,
    val configKey: String,
): RecipeDetailRuntimeDividerView.ShouldShowChecker {
    /**
     * Resolved once, at construction, from the config key; every later loader call and the
     * cache-event filter use this ad unit id.
     */
    private val adUnit: String = loader.getPosition(configKey = configKey).getAdUnitId()

    var nativeAd: NativeAd? = null
        private set
    var publisherAd: AdManagerAdView? = null
        private set

    private var reNewAd = false

    // Set once the ad has been shown to the user; decides whether recycleAds() destroys or returns the ads
    private var consumed = false

    private var consumedCount = 0

    private var readyListener: OnAdReadyListener? = null
    private val disposables = mutableSetOf<Disposable>()

    /**
     * Native takes priority when both are held, so a held banner is reported only while no native
     * ad is present.
     */
    val adType: AdType
        get() = when {
            nativeAd != null -> AdType.NATIVE_AD
            publisherAd != null -> AdType.PUBLISHER_AD
            else -> AdType.NO_AD
        }

    /**
     * A key that changes with the held ad (written from the list and recipe controllers, which put
     * it in a model id so a slot whose ad arrived is bound afresh).
     */
    fun stateKey(): String = "${adType.name}:${(nativeAd ?: publisherAd)?.let { System.identityHashCode(it) } ?: 0}"

    /**
     * True as soon as either ad is held; it only reads the held fields and never triggers a load.
     */
    override fun shouldShow(): Boolean {
        return adType != AdType.NO_AD
    }

    val debugInfo: String
        get() {
            // Builds a multi-line report of config key, ad unit, request types and status,
            // followed by either the native ad's adapter and video flag or the banner's adapter
            // plus the position's cache and loading figures.
            val position: Position = loader.getPosition(adUnit = adUnit)
            val requestType = position.requestTypes.toTypedArray().contentToString()
            val status = adType
            // Cache details are only listed when no native ad is held
            val statusInfo = if (status == AdType.NATIVE_AD) {
                val mediationAdapter = nativeAd?.responseInfo?.mediationAdapterClassName
                val isVideo = nativeAd?.mediaContent?.hasVideoContent()
                "＊MediationAdapter： $mediationAdapter\n＊Is VideoContent?：$isVideo\n"
            } else {
                val publisherInfo = if (status == AdType.PUBLISHER_AD) {
                    val mediationAdapter = publisherAd?.responseInfo?.mediationAdapterClassName
                    "＊MediationAdapter： $mediationAdapter\n"
                } else {
                    ""
                }
                val preLoadSize = position.preLoadSize
                val isAutoFill = position.isAutoFill
                var isLoading = position.isLoading
                val cacheCount = position.cacheCount
                val nativeCount = position.nativeCacheCount
                val mediaCount = position.mediaCacheCount
                val bannerCount = position.bannerCacheCount
                publisherInfo +
                        "＊PreLoadSize：$preLoadSize" +
                        "\nIs autoFill?：$isAutoFill" +
                        "\nIs loading?：" + isLoading +
                        "\n＊Current Cache count：$cacheCount(Native:$nativeCount,Media:$mediaCount,Banner:$bannerCount)"
            }
            return "＊ConfigKey：" + configKey +
                    "\n＊AdUnit：" + adUnit +
                    "\n＊Request type：" + requestType +
                    "\n＊Current status：" + status +
                    "\n" + statusInfo
        }

    override fun equals(other: Any?): Boolean {
        return if (this === other) {
            true
        } else if (other !is AdWrapV3) {
            false
        } else {
            toString() == other.toString()
        }
    }

    override fun hashCode(): Int {
        return super.hashCode()
    }

    /**
     * Returns an already held banner untouched. Otherwise it takes one from the loader's cache
     * and, if that succeeds, clears consumed so the fresh ad is returned rather than destroyed on
     * recycle. A refill is requested whether or not the take succeeded.
     */
    private fun loadPublisherAd(): AdManagerAdView? {
        if (publisherAd != null) return publisherAd
        publisherAd = loader.getAdManagerAdView(adUnit)
        if (publisherAd != null) consumed = false
        loader.loadAdToCache(adUnit)
        return publisherAd
    }

    /**
     * Same flow as loadPublisherAd(): reuse the held ad, else take one from the cache, reset
     * consumed on success, and always request a refill.
     */
    private fun loadNativeAd(): NativeAd? {
        if (nativeAd != null) return nativeAd
        nativeAd = loader.getNativeAd(adUnit)
        if (nativeAd != null) consumed = false
        loader.loadAdToCache(adUnit)
        return nativeAd
    }

    /**
     * Held ads are reported without any loader call. Only an empty slot goes to the cache, native
     * first, so this call can fill nativeAd or publisherAd as a side effect.
     */
    fun resolveAdType(): AdType = when {
        nativeAd!= null -> AdType.NATIVE_AD
        nativeAd == null && publisherAd != null -> AdType.PUBLISHER_AD
        nativeAd == null && publisherAd == null ->
            when {
                loadNativeAd() != null -> AdType.NATIVE_AD
                loadPublisherAd() != null -> AdType.PUBLISHER_AD
                else -> AdType.NO_AD
            }
        else -> {
            loader.loadAdToCache(adUnit)
            AdType.NO_AD
        }
    }

    /**
     * Clears the listener and disposes every cache subscription; the held ads are left in place
     * for recycleAds().
     */
    fun unsubscribeAll() {
        readyListener = null
        disposables.forEach { it.dispose() }
    }

    fun setReNewAd() {
        Timber.d("setReNewAd")
        reNewAd = true
    }

    /**
     * Marks the ad as shown to the user, so recycleAds() destroys it instead of returning it to the cache.
     */
    fun markConsumed() {
        consumed = true
        Timber.d("adUnit:" + adUnit + " consumed by user")
    }

    /**
     * Unsubscribes and recycles the ads: destroys them if markConsumed() was called,
     * otherwise returns them to the cache.
     */
    fun release() {
        unsubscribeAll()
        recycleAds()
    }

    /**
     * Destroys the ads if consumed, otherwise returns them to the loader's cache.
     */
    fun recycleAds() {
        if (consumed) {
            // Ad was shown to the user: destroy it
            publisherAd?.destroy()
            nativeAd?.destroy()
        } else {
            // Ad was never shown: return it to the cache
            Timber.d("return ad $adUnit")
            loader.returnNativeAd(nativeAd, adUnit)
            loader.returnAdManagerAdView(publisherAd, adUnit)
        }
    }

    /**
     * Subscribes to the loader's loaded-position stream, keeping only events for this ad unit.
     * Each event runs resolveAdType(), which may take an ad from the cache, and then requests
     * another load.
     */
    fun observeCache(listener: OnAdReadyListener) {
        readyListener = listener
        val d = loader.loadedPositionRelayValue
            .filter { position -> matchesAdUnit(this, position) }
            .subscribe { position ->
                val oldAdType = adType
                val newAdType = resolveAdType()
                // Only the change from NO_AD to an ad fires the listener. It fires once: the
                // listener is then cleared and all subscriptions disposed, so later events are not
                // handled.
                if (oldAdType == AdType.NO_AD && newAdType != AdType.NO_AD) {
                    readyListener?.onAdReady()
                    readyListener = null
                    disposables.forEach { it.dispose() }
                }
                loader.loadAdToCache(adUnit)
            }
        // Kept so that unsubscribeAll() or the first successful resolve can dispose it.
        disposables.add(d)
    }

    fun incrementConsumedCount() {
        consumedCount++
    }

    interface OnAdReadyListener {
        fun onAdReady()
    }

    enum class AdType { NO_AD, NATIVE_AD, PUBLISHER_AD }

    companion object {
        /**
         * A null position never matches, because its null ad unit id is compared with this
         * wrapper's non-null ad unit.
         */
        private fun matchesAdUnit(
            v: AdWrapV3,
            position: Position?
        ): Boolean = position?.getAdUnitId() == v.adUnit
    }
}
