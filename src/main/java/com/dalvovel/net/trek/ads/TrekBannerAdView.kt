/*
 * Shows native ads one at a time, centred inside this ConstraintLayout. loadAd registers the
 * attach and lifecycle observers and stores the request. It then either shows an ad already
 * waiting in the queue or asks TrekAdController for one ad, or two when preload is set. Results
 * come back through onTrekAdListener, which queues each ad with a new TrekMediaView and calls
 * setView. setView tears down the previous ad, shows the next queued one, starts view-state
 * tracking and schedules the next loadAd when autoRefresh is on. The destroyed flag makes
 * controller callbacks that arrive after destroy do nothing until loadAd runs again.
 */
package com.dalvovel.net.trek.ads

import android.content.Context
import android.util.AttributeSet
import android.util.Log
import android.view.View
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleEventObserver
import androidx.lifecycle.LifecycleOwner
import com.dalvovel.net.dto.trek.request.AdBo
import com.dalvovel.net.dto.trek.request.Payload
import com.dalvovel.net.dto.trek.response.TrekNativeAd
import com.dalvovel.net.extension.addObserverExt
import com.dalvovel.net.extension.removeObserverExt
import com.dalvovel.net.model.repository.trek.TrekRepository
import com.dalvovel.net.network.Resource
import com.dalvovel.net.network.RetrofitBuilder
import com.dalvovel.net.service.trek.TrekService
import com.dalvovel.net.trek.ads.controller.trek.TrekAdController
import com.dalvovel.net.trek.sealed.RefreshTime
import com.dalvovel.net.utils.DeviceUtils
import com.dalvovel.net.utils.TrekAdViewUtils
import com.dalvovel.net.utils.TrekSdkSettingsUtils
import com.dalvovel.net.utils.UserInfoUtils
import com.dalvovel.net.utils.ViewStateTracker
import com.jakewharton.retrofit2.converter.kotlinx.serialization.asConverterFactory
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.cancel
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import okhttp3.MediaType.Companion.toMediaType
import retrofit2.Retrofit
import java.util.concurrent.ConcurrentLinkedQueue

class TrekBannerAdView : ConstraintLayout, LifecycleEventObserver, View.OnAttachStateChangeListener {

    private var trekAdController: TrekAdController
    /**
     * Set only when the context is a FragmentActivity; otherwise only window attach and detach
     * drive pause and resume.
     */
    private var lifeCycle: Lifecycle?
    private var viewStateTracker: ViewStateTracker? = null
    private var trekAdListener: TrekAdListener? = null
    private var TAG = "TrekBannerAdView"
    /**
     * Holds at most one pending refresh, because each new schedule cancels the previous scope
     * first.
     */
    private var timerScope: CoroutineScope? = null
    private var placeUid: String = ""
    /**
     * Ads waiting to be shown; with preload the second ad of a pair waits here for the next
     * loadAd.
     */
    private var concurrentLinkedQueue: ConcurrentLinkedQueue<Pair<TrekNativeAd, TrekMediaView>>
    var preload = false
    var autoRefresh = false
    private var trekAdRequest: TrekAdRequest? = null
    private var currentTrekNativeAd: TrekNativeAd? = null
    private var destroyed = false

    var refreshTime: RefreshTime

    /**
     * Builds two services over the same JSON converter: one uses the OkHttp client from
     * RetrofitBuilder with its logging interceptor, the other uses Retrofit's default client. Both
     * go to TrekRepository.
     */
    init {
        val json = TrekSdkSettingsUtils.json
        val contentType = "application/json".toMediaType()
        val service = Retrofit.Builder()
            .baseUrl("https://ads.example")
            .client(RetrofitBuilder.createOkHttpClient(RetrofitBuilder.loggingInterceptor))
            .addConverterFactory(json.asConverterFactory(contentType))
            .build()
            .create(TrekService::class.java)

        val serviceNoInterceptor = Retrofit.Builder()
            .baseUrl("https://ads.example")
            .addConverterFactory(json.asConverterFactory(contentType))
            .build()
            .create(TrekService::class.java)
        lifeCycle = if (context is FragmentActivity) {
            (context as FragmentActivity).lifecycle
        } else {
            null
        }
        concurrentLinkedQueue = ConcurrentLinkedQueue()
        val trekRepository = TrekRepository(service, serviceNoInterceptor)
        trekAdController = TrekAdController(trekRepository)
        // Default interval; a new value takes effect the next time launchRefreshTimer runs.
        refreshTime = RefreshTime.REFRESH_TIME_15000_MS
    }

    /**
     * Does nothing until a request has been stored. Otherwise it always cancels the old timer, so
     * repeated successes or resume calls never stack timers. With autoRefresh off, the old timer
     * is still cancelled and nothing replaces it.
     */
    private fun launchRefreshTimer(request: TrekAdRequest?) {
        if (request != null) {
            cancelTimer()
            if (autoRefresh) {
                // A new scope is created each time because a cancelled scope cannot launch again;
                // loadAd then runs on the main thread after refreshTime.ms.
                timerScope = CoroutineScope(Dispatchers.Main + SupervisorJob()).apply {
                    launch {
                        delay(refreshTime.ms)
                        loadAd(request)
                    }
                }
            }
        }
    }

    private fun cancelTimer() {
        timerScope?.cancel()
        timerScope = null
    }

    /**
     * Queues the ad together with a new [TrekMediaView] to be shown by [setView].
     * @param trekNativeAd
     */
    private fun createView(trekNativeAd: TrekNativeAd) {
        trekNativeAd.trekAdListener = this@TrekBannerAdView.trekAdListener
        trekNativeAd.trekAdController = this@TrekBannerAdView.trekAdController
        val trekMediaView = TrekMediaView(context, null)
        // Gives each media view a unique id before it is queued.
        trekMediaView.id = generateViewId()
        concurrentLinkedQueue.offer(Pair(trekNativeAd, trekMediaView))
    }

    private val onTrekAdListener = object : TrekAdController.OnTrekAdListener {
        override fun onTrekAd(resource: Resource<TrekNativeAd>) {
            // Drops results that arrive after destroy.
            if (destroyed) return
            when (resource) {
                is Resource.Success<*> -> {
                    // A success with null data neither notifies the listener nor schedules a
                    // refresh, so auto-refresh stops until loadAd is called again.
                    resource.data?.let {
                        createView(it)
                        setView()
                    }

                }

                is Resource.Error -> {
                    resource.errorMessage?.let { errorMessage ->
                        trekAdListener?.onAdFailedToLoad(errorMessage)
                    }
                    // Errors still schedule a refresh, so with autoRefresh on a failed load is
                    // retried after the interval.
                    launchRefreshTimer(trekAdRequest)
                }

                else -> {}
            }
        }

        override fun onTrekAds(resources: List<Resource<TrekNativeAd>>) {
            if (destroyed) return
            if (resources.isNotEmpty()) {
                // Any success wins over errors. For [Success(ad1), Error("x")], ad1 is shown and
                // "x" is never reported. When all fail, only the first message is passed on; an
                // empty list triggers neither a callback nor a retry.
                val trekNativeAds = resources.mapNotNull { it.data }
                val errorMessages = resources.mapNotNull { it.errorMessage }
                if (trekNativeAds.isNotEmpty()) {
                    trekNativeAds.forEach {
                        createView(it)
                    }
                    // Only the head of the queue is displayed; other ads stay queued for later
                    // loadAd calls.
                    setView()
                } else if (errorMessages.isNotEmpty()) {
                    trekAdListener?.onAdFailedToLoad(errorMessages[0])
                    launchRefreshTimer(trekAdRequest)
                }
            }
        }
    }

    private fun setView() {
        // The shown ad is torn down even when the queue is empty, which leaves the layout blank.
        currentTrekNativeAd?.also {
            TrekAdViewUtils.destroyAd(it)
            viewStateTracker?.destroy()
            viewStateTracker = null
        }
        removeAllViews()
        // poll returns null on an empty queue, so currentTrekNativeAd becomes null and no listener
        // call or timer follows.
        val pair = concurrentLinkedQueue.poll()
        currentTrekNativeAd = pair?.first
        val trekMediaView = pair?.second

        if (currentTrekNativeAd != null && trekMediaView != null) {
            val params = LayoutParams(
                LayoutParams.WRAP_CONTENT,
                LayoutParams.WRAP_CONTENT
            ).apply {
                // Constraining all four edges to the parent centres the wrap_content media view.
                startToStart = LayoutParams.PARENT_ID
                endToEnd = LayoutParams.PARENT_ID
                topToTop = LayoutParams.PARENT_ID
                bottomToBottom = LayoutParams.PARENT_ID
            }
            addView(trekMediaView, params)
            startViewTracker(
                currentTrekNativeAd!!,
                trekMediaView
            )
            trekAdListener?.onAdLoaded(currentTrekNativeAd!!)
            launchRefreshTimer(trekAdRequest)
        }
    }

    /**
     * Registers every current child as a friendly obstruction. setView has just removed all views
     * and added only the media view, so here the loop sees just that view.
     */
    private fun startViewTracker(
        trekNativeAd: TrekNativeAd,
        trekMediaView: TrekMediaView
    ) {
        val viewStateTracker = TrekAdViewUtils.createViewStateTracker(trekNativeAd)
        val count = childCount
        for (i in 0 until count) {
            val child = getChildAt(i)
            viewStateTracker.addFriendlyObstruction(child)
        }
        viewStateTracker.launchViewStateTracker(this, trekMediaView)
        this.viewStateTracker = viewStateTracker
    }

    /**
     * The init block runs after whichever super constructor is chosen, so context is available
     * there.
     */
    constructor(context: Context) : super(context)

    constructor(
        context: Context,
        attr: AttributeSet?
    ) : super(context, attr)

    constructor(
        context: Context,
        attr: AttributeSet?,
        defStyle: Int
    ) : super(context, attr, defStyle)

    /**
     * Keeps the listener, placeUid and stored request, so a later loadAd can reuse the view;
     * loadAd also clears the destroyed flag.
     */
    fun destroy() {
        destroyed = true
        cancelTimer()
        currentTrekNativeAd?.also {
            TrekAdViewUtils.destroyAd(it)
            viewStateTracker?.destroy()
            viewStateTracker = null
        }
        currentTrekNativeAd = null
        // Queued media views were never added to the layout, so they are destroyed directly.
        concurrentLinkedQueue.forEach {
            it.second.destroy()
        }
        concurrentLinkedQueue.clear()
        lifeCycle?.let {
            it.removeObserverExt(this)
        }
        removeOnAttachStateChangeListener(this)
        Log.i(TAG, "Banner Ad destroy.")
    }

    /**
     * Throws IllegalArgumentException when TrekSdkSettingsUtils.clientId is empty.
     */
    fun loadAd(trekAdRequest: TrekAdRequest) {
        if (TrekSdkSettingsUtils.clientId.isEmpty()) {
            throw IllegalArgumentException("The Trek SDK was initialized incorrectly.")
        }
        destroyed = false
        // Removing the listener before adding it keeps repeated calls, including those from the
        // refresh timer, from registering it twice.
        removeOnAttachStateChangeListener(this)
        addOnAttachStateChangeListener(this)
        lifeCycle?.let {
            it.addObserverExt(this)
        }
        this.trekAdRequest = trekAdRequest
        // A queued ad is shown without a network call. With preload, refreshes alternate between
        // requesting two ads and showing the queued one.
        if (concurrentLinkedQueue.isNotEmpty()) {
            setView()
        } else {
            trekAdController.onTrekAdListener = onTrekAdListener
            if (preload) {
                trekAdController.postAds(getAdBo(trekAdRequest), 2)
            } else {
                trekAdController.postAd(getAdBo(trekAdRequest))
            }
        }
    }

    /**
     * placeUid is read at request time, so setPlaceUid must run before loadAd to take effect.
     */
    private fun getAdBo(trekAdRequest: TrekAdRequest): AdBo {
        return AdBo(
            DeviceUtils.device,
            UserInfoUtils.userInfo,
            "android_5.0.4",
            "29".toInt(),
            trekAdRequest.mediationVersion,
            trekAdRequest.mediationVersionCode,
            placeUid,
            Payload(
                trekAdRequest.category,
                trekAdRequest.contentUrl,
                trekAdRequest.contentTitle,
                trekAdRequest.meta
            )
        )
    }

    override fun onStateChanged(source: LifecycleOwner, event: Lifecycle.Event) {
        when (event) {
            Lifecycle.Event.ON_PAUSE -> {
                pause()
            }

            Lifecycle.Event.ON_RESUME -> {
                resume()
            }

            Lifecycle.Event.ON_DESTROY -> {
                // destroy removes this observer, so no further lifecycle events arrive.
                destroy()
            }

            else -> {}
        }
    }

    override fun onViewAttachedToWindow(v: View) {
        Log.i(TAG, "Banner Ad attached to window.")
        resume()
    }

    override fun onViewDetachedFromWindow(v: View) {
        Log.i(TAG, "Banner Ad detached from window.")
        pause()
    }

    /**
     * The stored request is kept so that resume can reschedule. resume starts a full new interval,
     * not the time left over.
     */
    fun pause() {
        viewStateTracker?.pause()
        cancelTimer()
    }

    fun resume() {
        viewStateTracker?.resume()
        launchRefreshTimer(trekAdRequest)
    }

    fun setAdListener(trekAdListener: TrekAdListener?) {
        this.trekAdListener = trekAdListener
    }

    fun setPlaceUid(placeUid: String) {
        this.placeUid = placeUid
    }
}
