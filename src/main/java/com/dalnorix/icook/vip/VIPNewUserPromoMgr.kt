/*
 * Decides whether the new-user VIP promo is offered and, while it is, keeps a countdown of the
 * time left. loadProductDetails starts one attempt: once remote config is ready or the wait for it
 * times out, startPromoBilling opens a billing connection whose observers end in resolvePromo,
 * which runs its body at most once and publishes the outcome on promoActive. The promo window runs
 * from a start time stored in preferences for the configured number of hours. remainingMillis is
 * refreshed on the main thread and only emits when the value changes. The parsed config is cached
 * after its first read.
 */
package com.dalnorix.icook.vip

import android.os.Handler
import android.os.Looper
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ProcessLifecycleOwner
import app.callbacks8.PromoProductObserver
import app.errorpage.UiObserver
import com.android.billingclient.api.ProductDetails
import com.google.firebase.remoteconfig.FirebaseRemoteConfig
import com.google.gson.Gson
import com.dalnorix.icook.billing.BillingClientLifecycle
import com.dalnorix.icook.daemons.PrefDaemon
import com.dalnorix.icook.vip.model.NewUserPromoConfig
import java.util.Locale
import java.util.concurrent.TimeUnit
import kotlin.jvm.internal.Ref
import org.koin.core.component.KoinComponent
import org.koin.core.component.get
import org.koin.core.component.inject
import app.callbacks6.TaggedRunnable
import timber.log.Timber

class VIPNewUserPromoMgr(private val remoteConfig: FirebaseRemoteConfig) : KoinComponent {
    private val prefDaemonLazy = inject<PrefDaemon>()
    private val gson = Gson()
    /**
     * Null until getConfig first runs; from then on it holds the parsed or default config for the
     * life of this object.
     */
    @Volatile
    private var config: NewUserPromoConfig? = null

    /**
     * The timeout and the countdown runnable both post here, so removeCallbacksAndMessages(null)
     * cancels either one.
     */
    internal val handler = Handler(Looper.getMainLooper())
    /**
     * Nothing in this class resets these flags, so there is only one load per instance; resolved
     * also makes resolvePromo return at once on any later call.
     */
    private var loadStarted = false
    private var resolved = false
    var productObserver: PromoProductObserver? = null
    var subscriptionObserver: UiObserver? = null

    var billingLifecycle: BillingClientLifecycle? = null
    internal var productDetails: ProductDetails? = null

    /**
     * Null means the promo is not resolved yet. resolvePromo sets true or false, and the countdown
     * can later turn true into false.
     */
    internal val promoActive = MutableLiveData<Boolean?>(null)
    val promoActiveData: LiveData<Boolean?> = promoActive

    private val remainingMillis = MutableLiveData(0L)
    val remainingMillisData: LiveData<Long> = remainingMillis

    /**
     * A parse exception or a null result falls back to the default NewUserPromoConfig. Whichever
     * result comes first is cached and returned by every later call.
     */
    fun getConfig(): NewUserPromoConfig {
        return config ?: (runCatching {
            val raw = remoteConfig.getString("vip_new_user_promo")
            gson.fromJson(raw, NewUserPromoConfig::class.java)
        }.getOrNull() ?: NewUserPromoConfig()).also { config = it }
    }

    /**
     * Prefers the offer whose id matches the configured androidOfferId. Failing that, it takes the
     * first offer that has any free pricing phase.
     */
    fun getOfferDetails(): ProductDetails.SubscriptionOfferDetails? {
        val offers = productDetails?.subscriptionOfferDetails ?: return null
        return offers.firstOrNull { it.offerId == getConfig().androidOfferId?.takeIf(String::isNotBlank) }
            ?: offers.firstOrNull { offer -> offer.pricingPhases.pricingPhaseList.any { it.priceAmountMicros == 0L } }
    }

    fun getFormattedPrice(): String {
        return getOfferDetails()?.pricingPhases?.pricingPhaseList?.firstOrNull()?.formattedPrice.orEmpty()
    }

    /**
     * The promo shows only to non-VIP users with time left in their window.
     */
    fun shouldShowPromo(): Boolean = !prefDaemonLazy.value.isVip && getRemainingMillis() > 0

    /**
     * A stored start of 0 means no window, so the result is 0. Example: durationHours 24 gives end
     * = start + 86,400,000 ms. One millisecond past that end, the difference is negative and is
     * clamped to 0. A duration of 0 or less falls back to 48 hours.
     */
    fun getRemainingMillis(): Long {
        val promoStartMillis = prefDaemonLazy.value.preferences.getLong("vipNewUserPromoStartTime", 0L)
        if (promoStartMillis == 0L) return 0L
        val hours = getConfig().durationHours.takeIf { it > 0 } ?: DEFAULT_PROMO_DURATION_HOURS
        val end = promoStartMillis + TimeUnit.HOURS.toMillis(hours.toLong())
        return (end - System.currentTimeMillis()).takeIf { it >= 0 } ?: 0L
    }

    /**
     * Formats the last published value, not a fresh computation. Hours are not wrapped at 24:
     * 3,723,000 ms gives 3723 s and "01:02:03", and a full 48 hours shows "48:00:00".
     */
    fun getCountdownText(): String {
        val totalSeconds = TimeUnit.MILLISECONDS.toSeconds(remainingMillis.value ?: 0L)
        val hours = totalSeconds / 3600
        val minutes = (totalSeconds % 3600) / 60
        val seconds = totalSeconds % 60
        return String.format(Locale.US, "%02d:%02d:%02d", hours, minutes, seconds)
    }

    /**
     * If the promo cannot show, it resolves as not shown right away, with no fetch and no billing.
     */
    fun loadProductDetails() {
        if (resolved || loadStarted) return
        loadStarted = true
        refreshRemainingMillis()
        if (!shouldShowPromo()) {
            resolvePromo(productDetails = null)
            return
        }

        val boundsRunnable = { startPromoBilling() }

        // A successful last fetch means config is already active, so billing starts without
        // waiting.
        if (remoteConfig.info.lastFetchStatus == FirebaseRemoteConfig.LAST_FETCH_STATUS_SUCCESS) {
            boundsRunnable.invoke()
            return
        }

        // Runs once, either when the remote config task completes or when the timeout fires
        val boundsRan = Ref.BooleanRef()
        val timeout = TaggedRunnable(29, boundsRan, boundsRunnable)
        // The listener fires on success and on failure alike. It removes the posted timeout before
        // running it here.
        remoteConfig.fetchAndActivate().addOnCompleteListener {
            handler.removeCallbacks(timeout)
            timeout.run()
        }
        // If the fetch has not completed within 5000 ms, the timeout runs instead.
        handler.postDelayed(timeout, REMOTE_CONFIG_READY_TIMEOUT_MILLIS)
    }

    /**
     * Once remote config is ready: without an enabled promo product the promo resolves as not
     * shown; otherwise a billing connection of its own queries the product, and the product
     * details (or null) that it posts resolve the promo.
     */
    private fun startPromoBilling() {
        val productId = getConfig().androidProductId?.takeIf(String::isNotBlank)
        if (!getConfig().enabled || productId == null) {
            resolvePromo(productDetails = null)
            return
        }
        // Kept in a field so that resolvePromo can detach observers from it and close it.
        val billing: BillingClientLifecycle = get()
        billingLifecycle = billing
        // observeForever is not bound to a lifecycle, so these observers stay attached until
        // clearStartObservers removes them.
        productObserver = PromoProductObserver(billing, productId, this).also { billing.billingEvents.observeForever(it) }
        subscriptionObserver = UiObserver(this, 3).also { billing.purchaseState.observeForever(it) }
        // The lifecycle callback is driven by hand with ON_CREATE instead of being registered with
        // a lifecycle.
        billing.onStateChanged(ProcessLifecycleOwner.get(), Lifecycle.Event.ON_CREATE)
    }

    /**
     * Cancels any pending timeout and detaches the start observers. It shows the promo only if it
     * is enabled, the product and an offer exist, the user is not VIP and time remains.
     */
    internal fun resolvePromo(productDetails: ProductDetails?) {
        if (resolved) return
        resolved = true
        handler.removeCallbacksAndMessages(null)
        clearStartObservers()
        this.productDetails = productDetails
        refreshRemainingMillis()
        val shouldShow = getConfig().enabled &&
            productDetails != null &&
            getOfferDetails() != null &&
            !prefDaemonLazy.value.isVip &&
            getRemainingMillis() > 0

        Timber.d("VIPNewUserPromo resolved: $shouldShow")
        if (shouldShow) {
            promoActive.value = true
            handler.removeCallbacksAndMessages(null)
            // Refreshes remainingMillis and reposts itself every 1000 ms. When time runs out or
            // the user becomes VIP, it sets promoActive to false and stops.
            handler.post(object : Runnable {
                override fun run() {
                    refreshRemainingMillis()
                    if (getRemainingMillis() > 0 && !prefDaemonLazy.value.isVip) {
                        handler.postDelayed(this, COUNTDOWN_REFRESH_MILLIS)
                    } else {
                        handler.removeCallbacksAndMessages(null)
                        promoActive.value = false
                    }
                }
            })
        } else {
            handler.removeCallbacksAndMessages(null)
            promoActive.value = false
            // The connection is closed only on this path. When the promo shows, billingLifecycle
            // stays so the purchaser can observe it.
            billingLifecycle?.closeConnection()
            billingLifecycle = null
        }
    }

    private fun clearStartObservers() {
        val observer = productObserver
        if (observer != null) {
            billingLifecycle?.billingEvents?.removeObserver(observer)
        }
        val subscription = subscriptionObserver
        if (subscription != null) {
            billingLifecycle?.purchaseState?.removeObserver(subscription)
        }
        productObserver = null
        subscriptionObserver = null
    }

    /**
     * MutableLiveData.value must be set on the main thread. Once the value reaches 0, later
     * refreshes emit nothing.
     */
    private fun refreshRemainingMillis() {
        val nextRemainingMillis = getRemainingMillis()
        if (remainingMillis.value != nextRemainingMillis) {
            remainingMillis.value = nextRemainingMillis
        }
    }

    companion object {
        var promoShown: Boolean = false
        const val COUNTDOWN_REFRESH_MILLIS = 1000L
        const val REMOTE_CONFIG_READY_TIMEOUT_MILLIS = 5000L
        const val DEFAULT_PROMO_DURATION_HOURS = 48
    }
}
