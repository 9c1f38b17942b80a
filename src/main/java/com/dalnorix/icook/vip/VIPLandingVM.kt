/*
 * Holds the state of the VIP landing page. `loadLandingContent` fills it from remote config
 * strings and a JSON plan section. `updateProductDetails` adds the store's product details and
 * per-phase prices, and `fetchMe` adds the user's VIP flag from the server. Page actions such as
 * FAQ toggles, plan choice, restore and subscribe become one-shot events that the page observes.
 * `loadLandingContent` must run before `selectProduct` or `updateProductDetails`, because both
 * read the lateinit `vipLandingPlanSection`. Server calls are Rx subscriptions that are kept in
 * `disposables` and disposed in `onCleared`.
 */
package com.dalnorix.icook.vip

import androidx.lifecycle.ViewModel

import com.android.billingclient.api.ProductDetails
import com.google.gson.FieldNamingPolicy
import com.google.gson.Gson
import com.google.gson.GsonBuilder
import com.dalnorix.icook.R
import com.dalnorix.icook.billing.BillingEvent
import com.dalnorix.icook.billing.VipStatus
import com.dalnorix.icook.daemons.PrefDaemon
import com.dalnorix.icook.models.Cover
import com.dalnorix.icook.models.CoverDeserializer
import com.dalnorix.icook.mvvm.SingleLiveEvent
import com.dalnorix.icook.subscription.SubscriptionUtils
import com.dalnorix.icook.vip.model.FqaItem
import com.dalnorix.icook.vip.model.PlanSection
import com.dalnorix.icook.vip.model.SkuInformation

import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.Disposable
import io.reactivex.schedulers.Schedulers

import java.util.Currency

import livedata.postEmptyEvent

import org.koin.core.Koin
import org.koin.core.component.KoinComponent
import org.koin.core.component.get
import org.koin.core.context.GlobalContext

import timber.log.Timber

class VIPLandingVM : ViewModel(), KoinComponent {
    /**
     * Koin lookups are deferred until first use, and the synchronized lazy yields a single
     * instance even when first touched from several threads.
     */
    private val prefDaemon: Lazy<PrefDaemon> = lazy(LazyThreadSafetyMode.SYNCHRONIZED) { get<PrefDaemon>() }
    val subscriptionUtils: Lazy<SubscriptionUtils> = lazy(LazyThreadSafetyMode.SYNCHRONIZED) { get<SubscriptionUtils>() }
    private val pagesStringUtil: Lazy<VIPPagesStringUtil> =
        lazy(LazyThreadSafetyMode.SYNCHRONIZED) { get<VIPPagesStringUtil>() }

    /**
     * Collects every Rx subscription this model starts, so that onCleared can dispose them all.
     */
    val disposables = mutableListOf<Disposable>()

    val upgradeEvent = SingleLiveEvent<Any>()
    val clearEvent = SingleLiveEvent<Any>()
    val fqaToggleEvent = SingleLiveEvent<Any>()
    val subscribeEvent = SingleLiveEvent<Any>()
    /**
     * Carries the chosen SkuInformation, or null when the chosen plan has no store details yet.
     */
    val selectedSku = SingleLiveEvent<Any>()
    val restoreEvent = SingleLiveEvent<Any>()
    val promoEvent = SingleLiveEvent<Any>()
    val errorEvent = SingleLiveEvent<Any>()
    val toastEvent = SingleLiveEvent<Any>()

    lateinit var vipProductPromoted: String
    /** The monthly plan's product id (the upgrade page compares store answers with it). */
    var vipSkuMonthly: String = ""
    var promoProductId: String? = null
    var promoDescription: String? = null
    var hasPendingPurchase: Boolean = false

    lateinit var selectedProduct: String
    var isVip = false
    var isLoggedIn = false

    lateinit var landingTitle: String
    lateinit var landingTitleColor: String
    lateinit var landingSubtitle: String
    lateinit var landingCover: String
    lateinit var landingCoverBackgroundColor: String
    lateinit var landingCta: String
    lateinit var vipLandingPlanSection: PlanSection
    val fqaItems = mutableListOf<FqaItem>()
    val productDetails = mutableMapOf<String, ProductDetails>()
    /**
     * Maps each product id to one single-entry map per pricing phase of its first offer, keyed by
     * currency symbol with the price in micros; for example, a USD phase of 4990000 micros gives a
     * map of "$" to 4990000.
     */
    val skuPrices = mutableMapOf<String, MutableList<HashMap<String, Long>>>()
    var firstLoad = true
    var emptyText = ""

    /**
     * Snake_case JSON keys map onto camelCase fields, and Cover values go through their own
     * deserializer.
     */
    private val gson: Gson = GsonBuilder()
        .setFieldNamingPolicy(FieldNamingPolicy.LOWER_CASE_WITH_UNDERSCORES)
        .setDateFormat("yyyy-MM-dd'T'HH:mm:ssZ")
        .registerTypeAdapter(Cover::class.java, CoverDeserializer())
        .create()

    private fun addFqaItem(question: Int, answer: Int) {
        fqaItems.add(FqaItem(question, answer))
    }

    /**
     * The result is delivered on the main thread; an error is swallowed and leaves isVip
     * unchanged.
     */
    fun fetchMe() {
        subscriptionUtils.value.iCookService
            .getMe()
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .doOnError { }
            .subscribe({ user ->
                isVip = user.vip == true
            }, {})
            .also { disposables.add(it) }
    }

    /** Reads the user's VIP state from the server again (after the subscription state is cleared). */
    fun refresh() = fetchMe()

    fun loadLandingContent() {
        firstLoad = true

        // Starts from the locally cached flag, which a later fetchMe may overwrite.
        isVip = prefDaemon.value.isVip
        landingTitle = pagesStringUtil.value.remoteConfig.getString("vip_v3_landing_title")
        landingTitleColor =
            pagesStringUtil.value.remoteConfig.getString("vip_v3_landing_title_color")
        landingSubtitle =
            pagesStringUtil.value.remoteConfig.getString("vip_v3_landing_subtitle")
        landingCover = pagesStringUtil.value.remoteConfig.getString("vip_v3_landing_cover")
        landingCoverBackgroundColor =
            pagesStringUtil.value.remoteConfig.getString("vip_v3_landing_cover_background_color")

        val planSectionString =
            pagesStringUtil.value.remoteConfig.getString("vip_v3_plan_section")

        vipLandingPlanSection = gson.fromJson(planSectionString, PlanSection::class.java)
        // If several skus are flagged as default, the last one wins; if none is flagged,
        // selectedProduct keeps its earlier value or stays uninitialized.
        vipLandingPlanSection.skus.forEach {
            if (it.isDefaultSelected) {
                selectedProduct = it.androidPlanId
            }
        }

        landingCta = pagesStringUtil.value.remoteConfig.getString("vip_v2_landing_cta")
        // The order of these calls is the display order, so question 1 is shown fourth.
        addFqaItem(R.string.vip_landing_fqa_question_0, R.string.vip_landing_fqa_answer_0)
        addFqaItem(R.string.vip_landing_fqa_question_2, R.string.vip_landing_fqa_answer_2)
        addFqaItem(R.string.vip_landing_fqa_question_3, R.string.vip_landing_fqa_answer_3)
        addFqaItem(R.string.vip_landing_fqa_question_1, R.string.vip_landing_fqa_answer_1)
        addFqaItem(R.string.vip_landing_fqa_question_4, R.string.vip_landing_fqa_answer_4)
    }

    fun restorePurchase() {

        val prefDaemon = this.prefDaemon.value
        // No event is posted when the cached flag already says VIP or the checkVIPFlag preference
        // is set.
        if (prefDaemon.isVip ||
            prefDaemon.preferences
                .getBoolean("checkVIPFlag", false)
        ) return
        Timber.i("Restore purchase, user is logged: ${prefDaemon.isLoggedIn}")
        restoreEvent.postEmptyEvent()
    }

    /** The store's free-trial answer (null until one came); no trial shows the returning subscriber's plan text. */
    fun updateTrialState(state: BillingEvent.HasFreeTrail?) {
        // A null state is ignored; isLoggedIn here records that the store offers no free trial.
        state?.let { isLoggedIn = !it.hasFreeTrail }
    }

    /** A change of the store's VIP status reads the user's VIP flag again. */
    fun updateVipStatus(status: VipStatus?) = fetchMe()

    /**
     * Signs the current account out, so that the purchase is restored under the account that holds the
     * subscription; the page then closes through [upgradeEvent].
     */
    fun restoreWithAnotherAccount() {
        Timber.i("Logout and restore purchase")
        prefDaemon.value.logout { upgradeEvent.postEmptyEvent() }
    }

    fun emitUpgradeEvent() {
        upgradeEvent.postEmptyEvent()
    }

    /**
     * The position must lie within fqaItems; only the item and the event change, so the rows
     * update on the next model build.
     */
    fun toggleFqa(position: Int) {
        fqaItems[position].expanded = !fqaItems[position].expanded
        fqaToggleEvent.postEmptyEvent()
    }

    /**
     * Re-marks the skus so that only the chosen plan is flagged as default; selectedSku receives
     * that sku only when store details exist for it, otherwise null.
     */
    fun selectProduct(selectedProduct: String) {
        this.selectedProduct = selectedProduct
        var selectSku: SkuInformation? = null
        vipLandingPlanSection.skus.forEach { sku ->
            sku.isDefaultSelected = sku.androidPlanId == selectedProduct
            if (productDetails.containsKey(sku.androidPlanId) && sku.isDefaultSelected) {
                selectSku = sku
            }
        }
        selectedSku.value = selectSku
    }

    fun updateProductDetails(map: Map<String, ProductDetails>) {
        this.productDetails.clear()
        this.productDetails.putAll(map)
        var selectSku: SkuInformation? = null

        // Only the first subscription offer is read, and a product without offers gets an empty
        // price list.
        productDetails.forEach { (productId, skuDetails) ->
            val priceDetail: List<ProductDetails.PricingPhase>? = skuDetails.subscriptionOfferDetails
                ?.get(0)?.pricingPhases?.pricingPhaseList

            val skuPrices = mutableListOf<HashMap<String, Long>>()
            priceDetail?.forEach {
                // Currency.getInstance throws IllegalArgumentException for a code it does not
                // know.
                val key = Currency.getInstance(it.priceCurrencyCode).symbol
                val value = it.priceAmountMicros
                skuPrices.add(hashMapOf(key to value))
            }

            this.skuPrices[productId] = skuPrices
        }

        // Picks the first default-flagged sku that has store details, or null if there is none.
        for (sku in vipLandingPlanSection.skus) {
            if (this.productDetails.containsKey(sku.androidPlanId) && sku.isDefaultSelected) {
                selectSku = sku
                break
            }
        }
        selectedSku.value = selectSku
    }

    /** The upgrade page's pending renewal reached the server: the page closes (UpgradePageEvent). */
    fun onUploadPendingSubscriptionSuccess() {
        toastEvent.value = UpgradePageEvent.UploadPendingSubscriptionSuccess
    }

    sealed class UpgradePageEvent {
        object SetView : UpgradePageEvent()

        object UploadPendingSubscriptionSuccess : UpgradePageEvent()
    }

    /**
     * Disposes outstanding server calls so that their results no longer reach this model.
     */
    override fun onCleared() {
        disposables.forEach {
            it.dispose()
        }
        super.onCleared()
    }

    /**
     * Resolves dependencies from the globally started Koin context.
     */
    override fun getKoin(): Koin = GlobalContext.get()
}
