/*
 * Turns ad tracking, init and ad requests into calls on TrekRepository, each collected in its own
 * coroutine and returned as a Job. Tracking and init calls drop their errors. Ad results go to the
 * registered OnTrekAdListener, either one at a time through postAd or as a list through postAds.
 * Set the listener before requesting ads.
 */
package com.dalvovel.net.trek.ads.controller.trek

import com.dalvovel.net.dto.trek.request.AdBo
import com.dalvovel.net.dto.trek.response.TrekNativeAd
import com.dalvovel.net.model.repository.trek.TrekRepository
import com.dalvovel.net.network.Resource
import com.dalvovel.net.trek.ads.NativeAdOptions
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.launch
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach

class TrekAdController(
    internal val trekRepository: TrekRepository
) {

    private val TAG = TrekAdController::class.java.simpleName
    internal var onTrekAdListener: OnTrekAdListener? = null

    /**
     * SupervisorJob keeps one failed request from cancelling the scope and its other requests, and
     * listener callbacks run on Dispatchers.Main.
     */
    private val scope: CoroutineScope by lazy {
        CoroutineScope(Dispatchers.Main + SupervisorJob())
    }

    private var nativeAdOptions: NativeAdOptions? = null

    /**
     * launchIn(this) ties the collection to the returned Job, so cancelling that Job stops it;
     * catch with an empty body discards any error.
     */
    fun getClickEvent(url: String): Job {
        return scope.launch {
            trekRepository.getClickEvent(url)
                    .catch { }
                    .launchIn(this)
        }
    }

    fun getImpressionEvent(url: String): Job {
        return scope.launch {
            trekRepository.getImpressionEvent(url)
                    .catch { }
                    .launchIn(this)
        }
    }

    fun getThirdPartyClickEvent(url: String): Job {
        return scope.launch {
            trekRepository.getThirdPartyClickEvent(url)
                    .catch { }
                    .launchIn(this)
        }
    }

    fun getThirdPartyImpressionEvent(url: String): Job {
        return scope.launch {
            trekRepository.getThirdPartyImpressionEvent(url)
                    .catch { }
                    .launchIn(this)
        }
    }

    fun init(adBo: AdBo): Job {
        return scope.launch {
            trekRepository.init(adBo)
                    .catch { }
                    .launchIn(this)
        }
    }

    /**
     * There is no catch here, so an upstream error ends only this Job.
     */
    fun postAd(adBo: AdBo): Job {
        return scope.launch {
            trekRepository
                    .postAd(adBo)
                    .onEach {
                        // The listener is read on each emission, so one set later still gets later
                        // results.
                        onTrekAdListener?.onTrekAd(it)
                    }
                    .launchIn(this)
        }
    }

    fun postAds(adBo: AdBo, maxNumberOfAds: Int): Job {
        return scope.launch {
            // Each of the maxNumberOfAds entries is a separate postAd request.
            val flows: List<Flow<Resource<TrekNativeAd>>> = List(maxNumberOfAds) {
                trekRepository
                        .postAd(adBo)
            }

            // Waits for every requested ad and reports them together
            combine(flows) { list ->
                        list.toList()
                    }.onEach {
                        // This fires again each time any flow emits, with the newest value from
                        // each flow.
                        onTrekAdListener?.onTrekAds(it)
                    }
                    .launchIn(this)
        }
    }

    /**
     * The same value, null included, is kept here and passed to the repository.
     */
    fun setNativeAdOptions(options: NativeAdOptions?) {
        nativeAdOptions = options
        trekRepository.setNativeAdOptions(options)
    }

    fun setOnTrekAdListener(onTrekAdListener: OnTrekAdListener) {
        this.onTrekAdListener = onTrekAdListener
    }

    /**
     * Both methods have empty default bodies, so an implementer overrides only the one it needs.
     */
    interface OnTrekAdListener {
        fun onTrekAd(resource: Resource<TrekNativeAd>) {}

        fun onTrekAds(resources: List<Resource<TrekNativeAd>>) {}
    }
}
