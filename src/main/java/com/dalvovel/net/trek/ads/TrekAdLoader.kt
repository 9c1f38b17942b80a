/*
 * Loads native ads for one placement. The Builder wires two Retrofit services into a
 * TrekRepository and a TrekAdController, and registers a callback that forwards results to the
 * caller's listener. loadAd and loadAds check the client id, refresh user eids, build an AdBo from
 * device, user and request data, and hand it to the controller. Results come back through onTrekAd
 * or onTrekAds, which attach the listener and controller to each loaded ad before reporting it.
 */
package com.dalvovel.net.trek.ads

import android.content.Context
import com.dalvovel.net.dto.trek.request.AdBo
import com.dalvovel.net.dto.trek.request.Payload
import com.dalvovel.net.dto.trek.response.TrekNativeAd
import com.dalvovel.net.model.repository.trek.TrekRepository
import com.dalvovel.net.network.Resource
import com.dalvovel.net.network.RetrofitBuilder
import com.dalvovel.net.service.trek.TrekService
import com.dalvovel.net.trek.ads.controller.trek.TrekAdController
import com.dalvovel.net.utils.DeviceUtils
import com.dalvovel.net.utils.TrekSdkSettingsUtils
import com.dalvovel.net.utils.UserInfoUtils
import com.jakewharton.retrofit2.converter.kotlinx.serialization.asConverterFactory
import kotlinx.serialization.ExperimentalSerializationApi
import kotlin.uuid.ExperimentalUuidApi
import okhttp3.MediaType.Companion.toMediaType
import retrofit2.Retrofit

class TrekAdLoader(private val build: Builder) {
    /**
     * Throws IllegalArgumentException when the stored client id is empty, so no request is sent
     * before the SDK has one.
     */
    private fun checkClientId() {
        if (TrekSdkSettingsUtils.getClientId()
                .isEmpty()
        ) throw java.lang.IllegalArgumentException("The Trek SDK was initialized incorrectly.")
    }

    /**
     * Combines global device and user info, fixed SDK values, the request's mediation fields and
     * this loader's placeUid; the content fields go into the nested Payload.
     */
    private fun getAdBo(trekAdRequest: TrekAdRequest): AdBo = AdBo(
        DeviceUtils.device, UserInfoUtils.userInfo,
        "android_5.0.4", "29".toInt(),
        trekAdRequest.mediationVersion, trekAdRequest.mediationVersionCode, build.placeUid,
        Payload(
            trekAdRequest.category, trekAdRequest.contentUrl,
            trekAdRequest.contentTitle, trekAdRequest.meta
        )
    )

    @OptIn(ExperimentalSerializationApi::class, ExperimentalUuidApi::class)
    private fun updateUserEids() {
        UserInfoUtils.setUserEidsItemList()
    }

    @OptIn(ExperimentalSerializationApi::class, ExperimentalUuidApi::class)
    fun loadAd(trekAdRequest: TrekAdRequest) {
        checkClientId()
        // Runs before getAdBo, which reads UserInfoUtils.userInfo.
        updateUserEids()
        build.trekAdController.postAd(getAdBo(trekAdRequest))
    }

    @OptIn(ExperimentalSerializationApi::class, ExperimentalUuidApi::class)
    fun loadAds(trekAdRequest: TrekAdRequest, maxNumberOfAds: Int) {
        checkClientId()
        updateUserEids()
        // Same steps as loadAd, with maxNumberOfAds passed to the controller unchanged.
        build.trekAdController.postAds(getAdBo(trekAdRequest), maxNumberOfAds)
    }

    /**
     * Creates the controller in init, so constructing a Builder already builds the network stack;
     * placeUid stays writable inside the module.
     */
    class Builder(private val context: Context, internal var placeUid: String) {
        internal lateinit var trekAdController: TrekAdController
        /**
         * Read each time a callback fires rather than captured at setup, so a listener set after
         * build still receives later results.
         */
        private var trekAdListener: TrekAdListener? = null
        private var nativeAdOptions: NativeAdOptions? = null

        /**
         * Declared above init so it is already initialized when initTrekAdListener registers it;
         * property initializers and init blocks run in source order.
         */
        private val onTrekAdListener: TrekAdController.OnTrekAdListener =
            object : TrekAdController.OnTrekAdListener {
                override fun onTrekAd(resource: Resource<TrekNativeAd>) {
                    when (resource) {
                        is Resource.Success -> {
                            // A success with null data reports nothing to the listener.
                            resource.data?.let {
                                trekNativeAd ->
                                trekNativeAd.trekAdListener = trekAdListener
                                trekNativeAd.trekAdController = trekAdController
                                trekAdListener?.onAdLoaded(trekNativeAd)
                            }
                        }

                        is Resource.Error -> {
                            // An error without a message is dropped without any callback.
                            resource.errorMessage?.let {
                                trekAdListener?.onAdFailedToLoad(it)
                            }
                        }

                        else -> {}
                    }

                }

                override fun onTrekAds(resources: List<Resource<TrekNativeAd>>) {
                    // An empty result list produces no callback at all.
                    if (resources.isEmpty()) return
                    val trekNativeAds: List<TrekNativeAd> =
                        resources.filter { it.data != null }
                            .map { resource -> resource.data!! }
                    // Example: three resources, two with data and one with an error message, give
                    // onAdsLoaded with two ads, and the message is never reported.
                    val errorMessages: List<String> =
                        resources.mapNotNull { resource -> resource.errorMessage }

                    if (trekNativeAds.isNotEmpty()) {
                        trekNativeAds.forEach { trekNativeAd ->
                            trekNativeAd.trekAdListener = trekAdListener
                            trekNativeAd.trekAdController = trekAdController
                        }

                        trekAdListener?.onAdsLoaded(trekNativeAds)

                    } else if (errorMessages.isNotEmpty()) {
                        trekAdListener?.onAdsFailedToLoad(errorMessages)
                    }
                }

            }

        init {
            // Must run first, because initTrekAdListener reads the lateinit trekAdController and
            // would throw if it were still unset.
            initTrekController()
            initTrekAdListener()
        }

        private fun initTrekAdListener() {
            trekAdController.setOnTrekAdListener(onTrekAdListener)
        }

        @OptIn(ExperimentalSerializationApi::class)
        private fun initTrekController() {
            val trekPlaceRepository = Retrofit.Builder()
                .baseUrl("https://r2d2.dalvovel.net")
                .client(
                    RetrofitBuilder.createOkHttpClient(
                        RetrofitBuilder.getLoggingInterceptor()
                    )
                )
                .addConverterFactory(
                    TrekSdkSettingsUtils.getJson()
                        .asConverterFactory(
                            "application/json".toMediaType()
                        )
                ).build().create(
                    TrekService::class.java
                )
            // Built without the custom OkHttp client, so calls through this service use Retrofit's
            // default client without the logging interceptor.
            val trekTrackingRepository = Retrofit.Builder()
                .baseUrl("https://r2d2.dalvovel.net")
                .addConverterFactory(
                    TrekSdkSettingsUtils.getJson()
                        .asConverterFactory(
                            "application/json".toMediaType()
                        )
                ).build().create(
                    TrekService::class.java
                )
            val trekRepository = TrekRepository(
                trekPlaceRepository,
                trekTrackingRepository
            )
            trekAdController = TrekAdController(trekRepository)
        }

        /**
         * Sends the current native ad options to the controller on every build, or null if none
         * were set; every loader built from this Builder shares that one controller.
         */
        fun build(): TrekAdLoader {
            val trekAdLoader = TrekAdLoader(this)
            trekAdController.setNativeAdOptions(nativeAdOptions)
            return trekAdLoader
        }

        /**
         * Passing null removes the listener, and results are then dropped.
         */
        fun withAdListener(trekAdListener: TrekAdListener?): Builder {
            this.trekAdListener = trekAdListener
            return this
        }

        fun withNativeAdOptions(build: NativeAdOptions): Builder {
            nativeAdOptions = build
            return this
        }
    }
}
