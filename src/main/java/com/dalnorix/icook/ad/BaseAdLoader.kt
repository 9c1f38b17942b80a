/*
 * Keeps a per-position cache of ads and fills it through the Mobile Ads AdLoader, with each load
 * wrapped in an RxJava Completable. Subclasses call registerPosition, which indexes each Position
 * under both its ad unit id and its remote config key and prepares a loader Completable for it.
 * loadAdsIfNeeded pushes into loadTrigger, and the subscription made in init then runs
 * preloadPositions. That method chains the prepared loads one after another and, once every load
 * succeeds, triggers itself again. loadAdToCache loads a single unit with retries and keeps
 * reloading it until the position reports full, while each Position's loading flag marks a load in
 * flight so that at most one runs per position.
 */
package com.dalnorix.icook.ad

import android.content.Context
import com.google.ads.mediation.admob.AdMobAdapter
import com.google.android.gms.ads.AdListener
import com.google.android.gms.ads.AdLoader
import com.google.android.gms.ads.AdSize
import com.google.android.gms.ads.LoadAdError
import com.google.android.gms.ads.VideoOptions
import com.google.android.gms.ads.admanager.AdManagerAdRequest
import com.google.android.gms.ads.admanager.AdManagerAdView
import com.google.android.gms.ads.nativead.NativeAd
import com.google.android.gms.ads.nativead.NativeAdOptions
import com.jakewharton.rxrelay2.BehaviorRelay
import com.dalnorix.icook.daemons.PrefDaemon
import com.dalnorix.icook.detachFromParent
import com.dalnorix.icook.util.BuildEnvironment
import io.reactivex.Completable
import io.reactivex.Flowable
import io.reactivex.functions.BiFunction
import io.reactivex.schedulers.Schedulers
import tv.melsadex.adapter.admob.MelsadexAdapter
import timber.log.Timber
import java.util.ArrayList
import java.util.EnumSet
import java.util.TreeMap
import java.util.concurrent.Executors
import java.util.concurrent.TimeUnit
import kotlin.random.Random

/**
 * The context is used for every AdLoader and for buildAdParams, env is only exposed through
 * buildEnvironmentValue, and prefDaemon decides whether loads may start at all.
 */
abstract class BaseAdLoader constructor(
    var context: Context,
    private val env: BuildEnvironment,
    private val prefDaemon: PrefDaemon,
) {

    /**
     * A position may ask for one or both formats, and the mix decides which AdLoader callbacks are
     * registered and which size list is sent in the request params.
     */
    enum class LoadAdType {
        TYPE_NATIVE,
        TYPE_PUBLISHER_AD,
    }

    /**
     * Emissions carry no data; each one runs preloadPositions through the subscription made in
     * init.
     */
    private val loadTrigger = BehaviorRelay.create<Any>()

    /**
     * Receives each position right after one of its native ads or ad views has arrived, and is
     * exposed as loadedPositionRelayValue.
     */
    private val loadedPositionRelay = BehaviorRelay.create<Position?>()

    /**
     * When the ad unit id and config key differ, each Position sits here twice, so
     * preloadPositions visits it twice. The second visit finds the loading flag already set and
     * adds nothing.
     */
    private val positions = TreeMap<String, Position>()
    /**
     * Keyed by ad unit id only; each Completable is built once at registration and reused by every
     * preload run.
     */
    private val completables = TreeMap<String, Completable>()


    val buildEnvironmentValue: BuildEnvironment get() = env


    /**
     * Targeting holds the segments only when they are non-empty, the optimized flag from the
     * random draw, and every entry returned by buildAdParams, with the position's network extras
     * attached last.
     */
    private fun buildAdRequest(position: Position): AdManagerAdRequest {
        // Roughly 90% of requests are sent as optimized traffic, the rest as benchmark.
        val random = Random.nextDouble()
        val isOptimized = random < 0.9
        val trafficType = if (isOptimized) I2wUtils.TrafficType.Optimized else I2wUtils.TrafficType.Benchmark
        // Example: EnumSet.allOf gives [FLUID, adSize], EnumSet.of(TYPE_NATIVE) gives [FLUID], and
        // only TYPE_PUBLISHER_AD gives [adSize]. The first and third branches throw if getAdSize()
        // is null.
        val apsExtraParams = if(position.getLoadAdTypes().containsAll(EnumSet.allOf(LoadAdType::class.java))){
            I2wUtils.buildAdParams(
                context,
                trafficType,
                I2wUtils.AdFormat.createFormat(listOf(AdSize.FLUID, position.getAdSize()!!))
            )
        }else if(position.getLoadAdTypes().contains(LoadAdType.TYPE_NATIVE)){
            I2wUtils.buildAdParams(
                context,
                trafficType,
                I2wUtils.AdFormat.createFormat(listOf(AdSize.FLUID))
            )
        }else{
            I2wUtils.buildAdParams(
                context,
                trafficType,
                I2wUtils.AdFormat.createFormat(listOf(position.getAdSize()!!))
            )
        }
        val builder = AdManagerAdRequest.Builder()

        val mutableSetSegments = position.getSegments()
        if (!mutableSetSegments.isNullOrEmpty()) {
            builder.addCustomTargeting("segments", position.getSegments())
        }
        builder.addCustomTargeting("intowow_optimized", if (isOptimized) "true" else "false")
        apsExtraParams.entries.forEach {
            builder.addCustomTargeting(it.key, it.value)
        }
        return builder
            .addNetworkExtrasBundle(AdMobAdapter::class.java, position.getAdMobExtras())
            .addNetworkExtrasBundle(MelsadexAdapter::class.java, position.getMelsadexExtras())
            .build() as AdManagerAdRequest
    }

    /**
     * Completable.create runs its body on every subscription, so the one stored in completables
     * starts a fresh AdLoader each time. It completes on onAdLoaded and errors on
     * onAdFailedToLoad, while the ad itself reaches the cache through the format callbacks.
     * doOnTerminate clears the loading flag on either outcome, but not on disposal.
     */
    private fun getLoaderCompletable(position: Position): Completable {
        return Completable.create {
            val builder = AdLoader.Builder(context, position.getAdUnitId())
                .withAdListener(object : AdListener() {

                    override fun onAdClicked() {
                        super.onAdClicked()
                        // Clicks go to the companion clickRelay, which every loader instance
                        // shares.
                        clickRelay.accept(position)
                    }

                    override fun onAdFailedToLoad(error: LoadAdError) {
                        super.onAdFailedToLoad(error)
                        it.onError(Error("${position.getAdUnitId()} onAdFailedToLoad:$error"))
                    }

                    override fun onAdLoaded() {
                        super.onAdLoaded()
                        it.onComplete()
                    }
                })

            // Native ads are requested with default video options and handed to onNativeAdLoaded.
            if (position.getLoadAdTypes().contains(LoadAdType.TYPE_NATIVE)) {
                builder.forNativeAd { unifiedNativeAd ->
                    onNativeAdLoaded(position, unifiedNativeAd)
                }

                val adLoaderOptions = NativeAdOptions.Builder()
                    .setVideoOptions(VideoOptions.Builder().build())
                    .build()
                builder.withNativeAdOptions(adLoaderOptions)
            }

            // An ad view is requested only when the type includes it and the position has not
            // disabled it. Here getAdSize() must be non-null.
            if (position.getLoadAdTypes().contains(LoadAdType.TYPE_PUBLISHER_AD) && !position.isAdManagerAdViewDisabled()) {
                builder
                    .forAdManagerAdView(
                        { adManagerAdView ->
                            onAdManagerAdViewLoaded(position, adManagerAdView)
                        },
                        position.getAdSize()!!
                    )
            }

            builder
                .build()
                .loadAd(buildAdRequest(position))
            builder.build()
            Timber.d(this.javaClass.simpleName + " " + position.getAdUnitId() + " : startLoading")
        }.doOnTerminate {
            resetPreloadFlag(position)
        }
    }

    /**
     * Stores the ad in whichever Position is registered under this unit id, then announces the
     * position even when none was found.
     */
    private fun onNativeAdLoaded(position: Position, unifiedNativeAd: NativeAd) {
        Timber.d(this.javaClass.simpleName + " " + position.getAdUnitId() + " onLoadUnifiedNativeAd")
        val p = positions[position.getAdUnitId()]
        p?.addNativeAd(unifiedNativeAd)
        loadedPositionRelay.accept(position)
    }

    private fun onAdManagerAdViewLoaded(position: Position, adManagerAdView: AdManagerAdView) {
        Timber.d(this.javaClass.simpleName + " " + position.getAdUnitId() + " OnAdManagerAdViewLoadedListener")
        val p = positions[position.getAdUnitId()]
        p?.addAdManagerAdView(adManagerAdView)
        loadedPositionRelay.accept(position)
    }

    private fun resetPreloadFlag(position: Position) {
        position.getLoadingFlag().set(false)
    }

    /**
     * Returns null for an unknown unit; otherwise the result is whatever the Position hands out.
     */
    fun getNativeAd(unitId: String): NativeAd? {
        return positions[unitId]?.getNativeAd()
    }

    val loadedPositionRelayValue: BehaviorRelay<Position?> get() = loadedPositionRelay

    /**
     * Registering again with the same ad unit id or config key replaces the earlier entry in both
     * maps.
     */
    fun registerPosition(
        remoteConfigKey: String,
        cacheSize: Int,
        adSize: AdSize,
        type: EnumSet<LoadAdType>,
        isAutoFill: Boolean,
        prebidConfig: PrebidConfig? = null,
    ) {
        val position = Position(
            remoteConfigKey,
            cacheSize,
            adSize,
            type,
            isAutoFill,
            prebidConfig
        )
        positions[position.getAdUnitId()] = position
        positions[remoteConfigKey] = position
        completables[position.getAdUnitId()] = getLoaderCompletable(position)
    }

    /**
     * adUnit takes precedence when both are given. An unknown key throws a NullPointerException
     * from !!, and two null or blank keys throw Exception.
     */
    fun getPosition(adUnit: String? = null, configKey: String? = null): Position {
        if (adUnit.isNullOrBlank().not()) {
            return positions[adUnit!!]!!
        } else if (configKey.isNullOrBlank().not()) {
            return positions[configKey!!]!!
        } else {
            throw Exception("Both NullOrBlank are not allowed")
        }
    }

    fun getAdManagerAdView(unitId: String): AdManagerAdView? {
        return positions[unitId]?.getAdManagerAdView()
    }

    /**
     * True when either the native cache or the ad view cache of the position holds something.
     */
    fun isAdReady(unitId: String): Boolean {
        return positions[unitId]?.hasNativeAd() == true || positions[unitId]?.hasAdManagerAdView() == true
    }

    /**
     * Force-show overrides the ad-free setting.
     */
    fun canLoadAds(): Boolean {
        if (prefDaemon.isForceShowAd()) {
            return true
        }
        return prefDaemon.isAdFree().not()
    }

    /**
     * Does nothing for an unknown unit or a full position. getAndSet(true) lets only one load per
     * position run at a time, across both this method and preloadPositions. startTime is taken per
     * call, so the logged time covers retries too.
     */
    fun loadAdToCache(unitId: String) {
        if (canLoadAds()) {
            Timber.d("${javaClass.simpleName} loadAdToCacheLimit($unitId)")
            val startTime = System.currentTimeMillis()
            positions[unitId]?.let {
                if (it.isFull()) {
                    Timber.d(Position::class.java.simpleName + " " + unitId + " is full ,return")
                    return
                }
                // Retries are driven by retryWithDelay(5, 500): up to five retries, each 500 ms
                // after its failure. A sixth failure reaches logLoadError.
                if (!it.getLoadingFlag().getAndSet(true)) {
                    getLoaderCompletable(it)
                        .subscribeOn(workerScheduler)
                        .retryWhen { errors ->
                            retryWithDelay(5, 500, it, unitId, errors)
                        }
                        .doOnDispose { onLoadDisposed(it, unitId) }
                        .subscribe({
                            onLoadFinished(unitId, startTime, it, this)
                        }, this::logLoadError)
                }
            }
        }
    }

    /**
     * BehaviorRelay delivers synchronously, so preloadPositions runs on the calling thread, and
     * that method only schedules the loads on workerScheduler.
     */
    fun loadAdsIfNeeded() {
        if (!canLoadAds()) {
            return
        }
        Timber.d("${javaClass.simpleName} loadAdsIfNeeded()")
        loadTrigger.accept(Any())
    }


    /**
     * A failed detach is logged and swallowed so that the view still goes back to its position.
     */
    fun returnAdManagerAdView(ad: AdManagerAdView?, adUnit: String) {
        ad?.let {
            try {
                it.detachFromParent()
            } catch (e: Exception) {
                Timber.d(e)
            }
            positions[adUnit]?.returnAdManagerAdView(it)
            Timber.d("returnAd$adUnit")
        }
    }

    fun returnNativeAd(ad: NativeAd?, adUnit: String) {
        ad?.let {
            positions[adUnit]?.returnNativeAd(it)
            Timber.d("returnAd$adUnit")
        }
    }

    /**
     * zipWith pairs each error with an index from 0 to maxRetries, and each delayed emission
     * resubscribes. Example with maxRetries 5: errors one to five get indices 0 to 4 and are
     * retried after 500 ms each; error six gets index 5 and is thrown, so at most six attempts
     * run.
     */
    private fun retryWithDelay(
        maxRetries: Int,
        retryDelayInMillis: Long,
        position: Position,
        unitId: String,
        errors: Flowable<Throwable>,
    ): Flowable<*> {
        return errors
            .zipWith(Flowable.range(0, maxRetries + 1), BiFunction<Throwable, Int, Throwable> { error, index ->
                checkRetryFailure(maxRetries, position, unitId, error, index)
            })
            .delay(
                retryDelayInMillis,
                TimeUnit.MILLISECONDS
            )
    }

    /**
     * Throwing inside the zip function ends the retry stream with that error, which fails the
     * whole load.
     */
    private fun checkRetryFailure(maxRetries: Int, position: Position, unitId: String, error: Throwable, index: Int): Throwable {
        if (index == maxRetries) {
            Timber.d(position.javaClass.simpleName + " Retry autoFillAd: " + unitId + " fail times:" + maxRetries)
            throw error
        }
        return error
    }

    /**
     * Needed because doOnTerminate does not run on dispose. Without this, the flag would stay true
     * and block every later load for the position.
     */
    private fun onLoadDisposed(position: Position, unitId: String){
        Timber.d("${position.javaClass.simpleName} loadAdToCacheLimit:$unitId:doOnDispose()")
        position.getLoadingFlag().set(false)
    }

    /**
     * doOnTerminate runs before the completion reaches the subscriber, so the flag is already
     * clear when loadAdToCache re-enters. Each success therefore starts another load until the
     * position is full.
     */
    private fun onLoadFinished(
        unitId: String,
        startTime: Long,
        position: Position,
        scopedAdLoader: BaseAdLoader
    ) {
        Timber.d(unitId + " spend time: " + (System.currentTimeMillis() - startTime))
        if (!position.isFull()) {
            scopedAdLoader.loadAdToCache(unitId)
        }
    }

    private fun logLoadError(e: Throwable) = Timber.d(e)


    private fun logCompletableError(e: Throwable) {
        Timber.d(e)
    }

    /**
     * Re-emits loadTrigger, so preloading repeats until no position needs a preload or a load
     * fails.
     */
    private fun onAllPreloadsComplete(scopedAdLoader: BaseAdLoader) {
        Timber.d("${scopedAdLoader.javaClass.simpleName} Completable.concatArray(*list.toTypedArray()).complete")
        scopedAdLoader.loadAdsIfNeeded()
    }

    /**
     * Checks isAdFree directly instead of canLoadAds, so force-show does not lift this guard, and
     * it adds the preload-disabled switch. Entries with an empty ad unit id are skipped.
     */
    fun preloadPositions() {
        if (prefDaemon.isAdFree() || prefDaemon.isAdPreloadDisabled()) {
            return
        }
        val list = arrayListOf<Completable>()
        for (e in positions.entries) {
            Timber.d("Checking Position(" + e.value.getAdUnitId() + "...")
            if (e.value.getAdUnitId().isNotEmpty() && e.value.isNeedPreLoadAd()) {
                if (!e.value.getLoadingFlag().getAndSet(true)) {
                    Timber.d("Position(" + e.value.getAdUnitId() + ".isNeedPreLoadAd = true) ,loadAd!")
                    completables[e.value.getAdUnitId()]?.let {
                        list.add(it)
                    }
                }
            } else {
                Timber.d("Position(" + e.value.getAdUnitId() + ".isNeedPreLoadAd = false) ")
            }
        }

        // concatArrayDelayError runs the loads one after another. An error does not stop the
        // remaining loads, but skips onAllPreloadsComplete.
        if (list.size != 0) {
            // Each Completable is turned into an empty Flowable so the Flowable concat can be
            // used, and ignoreElements turns the chain back into a Completable.
            Flowable.concatArrayDelayError(
                *list.map { it.toFlowable<Any>() }.toTypedArray()
            ).ignoreElements()
                .subscribeOn(workerScheduler)
                .subscribe(
                    { onAllPreloadsComplete(this) },
                    this::logCompletableError
                )
        }
    }

    /** One answer on [adObservable]. */
    class SplashAd(val item: NativeAd?)

    /**
     * Everything here is shared by every loader instance.
     */
    companion object {

        /**
         * Each loader copies any non-empty list into loadedAds; empty lists are filtered out.
         */
        val loadedListRelay: BehaviorRelay<List<*>> = BehaviorRelay.create()
        var loadedAds : List<*> = ArrayList<Any>()

        val clickRelay: BehaviorRelay<Any?> = BehaviorRelay.create()

        /** Audience segments sent with every ad request as the "segments" targeting. */
        val segments: MutableList<String> = ArrayList()

        /**
         * The splash ad, as a full-screen ad for the splash would be handed out: item is the ad, or
         * null when none filled. No loader of this version hands one out, so the splash keeps its
         * native ad view.
         */
        val adObservable: BehaviorRelay<SplashAd> = BehaviorRelay.create()

        /** Ad loader events; each Position renews its request extras on one. */
        val events: BehaviorRelay<Any> = BehaviorRelay.create()

        /**
         * Three threads that run the loads of every loader instance.
         */
        private val workerScheduler = Schedulers.from(Executors.newFixedThreadPool(3))
    }

    /**
     * Both subscriptions are made per instance. Because BehaviorRelay replays its latest value, a
     * new loader receives the last list at once and stores it if that list is non-empty.
     */
    init {
        loadTrigger.subscribe { onAutoFillTrigger(this, it) }
        loadedListRelay.filter { it.hasLoadedAds() }
            .subscribe(this::storeLoadedAds,this::logError)
    }

    private fun onAutoFillTrigger(adLoader: BaseAdLoader, ignored: Any) {
        Timber.d("${adLoader.javaClass.simpleName} adLoader.autoFillAd()")
        adLoader.preloadPositions()
    }

    /**
     * Used as the filter so that an empty list never overwrites loadedAds.
     */
    private fun List<*>.hasLoadedAds() = size > 0

    private fun storeLoadedAds(ads: List<*>) {
        loadedAds = ads
    }
    private fun logError(err: Throwable) = Timber.d(err)
}
