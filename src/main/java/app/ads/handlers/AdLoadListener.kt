/*
 * Builds and sends one ad request per call for a Position's slot, then files each loaded ad into
 * the BaseAdLoader's per-slot storage. startLoading sets up an AdLoader for the ad types the
 * Position asks for. It registers new AdLoadListener instances as the load callbacks and adds
 * targeting and network extras to the request. When an ad arrives, the callbacks store it with its
 * load time under the slot id in loader.positions and emit the Position on adLoadedRelay. Load
 * success or failure reaches the CompletableEmitter through BaseAdLoaderCompletableListener.
 */
package app.ads.handlers

import com.google.ads.mediation.admob.AdMobAdapter
import com.google.android.gms.ads.AdLoader
import com.google.android.gms.ads.AdSize
import com.google.android.gms.ads.VideoOptions
import com.google.android.gms.ads.admanager.AdManagerAdRequest
import com.google.android.gms.ads.admanager.AdManagerAdView
import com.google.android.gms.ads.formats.OnAdManagerAdViewLoadedListener
import com.google.android.gms.ads.nativead.NativeAd
import com.google.android.gms.ads.nativead.NativeAdOptions
import com.dalnorix.icook.ad.AdsInitializer
import com.dalnorix.icook.ad.BaseAdLoader
import com.dalnorix.icook.ad.BaseAdLoader.LoadAdType
import com.dalnorix.icook.ad.BaseAdLoaderCompletableListener
import com.dalnorix.icook.ad.I2wUtils
import com.dalnorix.icook.ad.Position
import io.reactivex.CompletableEmitter
import java.util.EnumSet
import kotlin.random.Random
import timber.log.Timber
import tv.melsadex.adapter.admob.MelsadexAdapter

class AdLoadListener(val position: Position,
  val loader: BaseAdLoader) : NativeAd.OnNativeAdLoadedListener, OnAdManagerAdViewLoadedListener {

  /**
   * Same as the primary constructor with the arguments swapped. startLoading uses it inside
   * loader.run, where this is the BaseAdLoader.
   */
  constructor(loader: BaseAdLoader, position: Position) : this(position, loader)

  /**
   * The emitter is only errored here directly, and only when the SDK has not finished
   * initializing. Later outcomes reach it through the ad listener.
   */
  fun startLoading(completableEmitter: CompletableEmitter) {
    val adKey = position.slotId
    loader.run {
      // The load is refused until the MobileAds startup deferred has completed. No AdLoader is
      // built in that case.
      if (!AdsInitializer.initDeferred.isCompleted) {
        completableEmitter.a(Error("$adKey MobileAds not started"))
        return
      }

      val adSize = position.adSize
      val loadAdTypes = position.adTypes

      val adLoaderBuilder = AdLoader.Builder(appContext, adKey)
        .withAdListener(BaseAdLoaderCompletableListener(completableEmitter, position))

      if (LoadAdType.TYPE_NATIVE in loadAdTypes) {
        // Each ad type gets its own listener instance bound to the same loader and Position.
        adLoaderBuilder.forNativeAd(AdLoadListener(this, position))

        val nativeAdOptions = NativeAdOptions.Builder()
          .setVideoOptions(VideoOptions.Builder().build())
          .build()
        adLoaderBuilder.withNativeAdOptions(nativeAdOptions)
      }

      // Ad Manager views are only requested for ad units without the AdMob prefix
      if (LoadAdType.TYPE_PUBLISHER_AD in loadAdTypes
          && !adKey.startsWith("ca-app-pub")) {
        adLoaderBuilder.forAdManagerAdView(AdLoadListener(this, position), adSize)
      }

      val adLoader = adLoaderBuilder.build()
      // About 90% of requests are marked optimized. The same flag picks the traffic type and fills
      // the intowow_optimized targeting value, so both always agree.
      val isOptimized = Random.nextDouble() < 0.9
      val category = position.cachedAds

      // With every LoadAdType requested, the list is [FLUID, adSize]. With native alone it is
      // [FLUID]. Otherwise it is [adSize].
      val adSizes = if (loadAdTypes.containsAll(EnumSet.allOf(LoadAdType::class.java))) {
        // A Position without adSize throws here whenever banner sizes are needed.
        listOf(AdSize.FLUID, adSize!!)
      } else if (LoadAdType.TYPE_NATIVE in loadAdTypes) {
        listOf(AdSize.FLUID)
      } else {
        listOf(adSize!!)
      }

      val networkExtraMap =
        I2wUtils.buildTargeting(appContext, when {
          isOptimized -> I2wUtils.TrafficType.Optimized
          else -> I2wUtils.TrafficType.Benchmark
        }, I2wUtils.AdFormat(3, adSizes, false))

      val adRequest = AdManagerAdRequest.Builder().apply {
        // The segments key is added only when cachedAds is non-empty.
        if (category.isNotEmpty()) {
          addCustomTargeting("segments", category)
        }

        addCustomTargeting("intowow_optimized", "$isOptimized")
        networkExtraMap.forEach { (t1: String, t2: List<String>) ->
          addCustomTargeting(
            t1,
            t2
          )
        }
        addNetworkExtrasBundle(AdMobAdapter::class.java,
          position.networkExtrasBundleAdMobAdapter)

        addNetworkExtrasBundle(MelsadexAdapter::class.java,
          position.networkExtrasBundleMelsadexAdapter)
      }

      adLoader.loadAd(adRequest.build())
      adLoaderBuilder.build()

      Timber.a("${javaClass.simpleName} $adKey" + " : " + "startLoading")
    }
  }

  override fun onAdManagerAdViewLoaded(adView: AdManagerAdView) {
    Timber.a("${loader.javaClass.simpleName} ${position.slotId}" + " OnAdManagerAdViewLoadedListener")
    // If the slot is missing from positions, the view is not stored, but the relay still fires.
    loader.positions[position.slotId]?.loadedAds?.add(adView)
    loader.positions[position.slotId]?.loadTimes?.put(adView, System.currentTimeMillis())
    loader.adLoadedRelay.accept(position)
  }

  override fun onNativeAdLoaded(unifiedAd: NativeAd) {
    Timber.a("${loader.javaClass.simpleName} ${position.slotId}" + " onLoadUnifiedNativeAd")
    val adKey = position.slotId
    val unifiedNativeAdsPair = loader.positions[adKey]

    if (unifiedNativeAdsPair != null) {
      val mediaContent = unifiedAd.mediaContent

      // Native ads with video go to loadedAds and all others go to adQueue. A null mediaContent
      // counts as no video.
      if (mediaContent?.hasVideoContent() == true) {
        unifiedNativeAdsPair.loadedAds.add(unifiedAd)
      } else {
        unifiedNativeAdsPair.adQueue.add(unifiedAd)
      }

      unifiedNativeAdsPair.loadTimes[unifiedAd] = System.currentTimeMillis()
    }

    // The relay fires even when no entry exists for the slot.
    loader.adLoadedRelay.accept(position)
  }
}
