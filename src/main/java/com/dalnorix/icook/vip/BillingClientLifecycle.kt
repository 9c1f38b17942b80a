/*
 * Wraps a Play Billing client for subscription products and ties its connection to a lifecycle
 * owner that observes it. The constructor reads a plan list and a yearly product ID from remote
 * config and builds the subscription product list. ON_CREATE starts the connection, and a
 * successful setup chains a purchase history query, then a product details query, posting each
 * result to LiveData. Results of launchBillingFlow arrive in onPurchasesUpdated and go to
 * purchaseUpdates. Owned purchases fetched by queryPurchases go to purchases, and failures reach
 * the UI as BillingEvent values on billingEvents.
 */
package com.dalnorix.icook.vip

import android.app.Activity
import android.app.Application

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleObserver
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.OnLifecycleEvent

import com.android.billingclient.api.AcknowledgePurchaseParams
import com.android.billingclient.api.BillingClient
import com.android.billingclient.api.BillingClientStateListener
import com.android.billingclient.api.BillingFlowParams
import com.android.billingclient.api.BillingResult
import com.android.billingclient.api.ProductDetails
import com.android.billingclient.api.ProductDetailsResponseListener
import com.android.billingclient.api.Purchase
import com.android.billingclient.api.PurchaseHistoryRecord
import com.android.billingclient.api.PurchaseHistoryResponseListener
import com.android.billingclient.api.PurchasesResponseListener
import com.android.billingclient.api.PurchasesUpdatedListener
import com.android.billingclient.api.QueryProductDetailsParams
import com.android.billingclient.api.QueryPurchaseHistoryParams
import com.android.billingclient.api.QueryPurchasesParams
import com.google.firebase.remoteconfig.FirebaseRemoteConfig
import com.google.gson.FieldNamingPolicy
import com.google.gson.Gson
import com.google.gson.GsonBuilder
import com.dalnorix.icook.Constants
import com.dalnorix.icook.EventWraper
import com.dalnorix.icook.R
import com.dalnorix.icook.analytic.AnalyticsDaemon
import com.dalnorix.icook.models.Cover
import com.dalnorix.icook.models.CoverDeserializer
import com.dalnorix.icook.mvvm.SingleLiveEvent
import com.dalnorix.icook.vip.model.PlanSection
import com.dalnorix.icook.vip.model.SkuInformation

import timber.log.Timber

/**
 * Acts as its own listener for purchase updates, connection state, product details, owned
 * purchases and history, so every Play callback shown here lands in this one object.
 */
class BillingClientLifecycle(
    app: Application,
    remoteConfig: FirebaseRemoteConfig,
    private val analyticsDaemon: AnalyticsDaemon,
) : LifecycleObserver,
    PurchasesUpdatedListener,
    BillingClientStateListener,
    ProductDetailsResponseListener,
    PurchasesResponseListener,
    PurchaseHistoryResponseListener {

    /**
     * Used only in init to parse the plan JSON. The underscore policy means a Kotlin field skuId
     * is read from the JSON key sku_id.
     */
    private val gson: Gson = GsonBuilder()
        .setFieldNamingPolicy(FieldNamingPolicy.LOWER_CASE_WITH_UNDERSCORES)
        .setDateFormat("yyyy-MM-dd'T'HH:mm:ssZ")
        .registerTypeAdapter(Cover::class.java, CoverDeserializer())
        .create()

    /**
     * Assigned once in init, after the product list is built, with this object as the purchase
     * listener.
     */
    private val billingClient: BillingClient
    /**
     * Fed only by onPurchasesUpdated, and it also gets null when Play answers OK with no list.
     */
    val purchaseUpdates = SingleLiveEvent<List<Purchase>?>()
    /**
     * Fed only by onQueryPurchasesResponse, so it holds the subscriptions that were owned when
     * queryPurchases last ran.
     */
    val purchases = MutableLiveData<List<Purchase>?>()
    /**
     * Replaced as a whole on each OK details response and left untouched on failure, so observers
     * keep the last map that was posted.
     */
    private val productDetailsMap = MutableLiveData<HashMap<String, ProductDetails>>()
    /**
     * Returns the same mutable object, so callers can read it and also set its value.
     */
    val productDetailsLiveData
        get() = productDetailsMap
    /**
     * Carries SetupFailed from connection setup and ShowToast from purchase results.
     */
    val billingEvents = MutableLiveData<EventWraper<BillingEvent>>()
    /**
     * Set from the history response just before product details are requested.
     */
    val purchaseHistoryFound = SingleLiveEvent<Boolean>()

    /**
     * Used only as the expected count when the details response is checked.
     */
    private val productIds = arrayListOf<String>()
    /**
     * Every entry is typed SUBS, and the whole list is sent unchanged on each queryProductDetails
     * call.
     */
    private val productList = ArrayList<QueryProductDetailsParams.Product>()

    init {
        val planSection = gson.fromJson(
            remoteConfig.getString(Constants.planSectionKey),
            PlanSection::class.java
        )
        // Example: a plan with two skus plus the yearly ID gives three products, and productIds
        // has size 3.
        for (item in planSection.skus as ArrayList<SkuInformation>) {
            productIds.add(item.skuId)
            val product: QueryProductDetailsParams.Product =
                QueryProductDetailsParams.Product.newBuilder()
                    .setProductId(item.skuId) // skuType müsse "subs"(訂閱) or "inapp"(一般商品)
                    .setProductType(BillingClient.SkuType.SUBS)
                    .build()
            productList.add(product)
        }
        // The yearly ID is appended after the plan IDs even if it already appears among them, so
        // it can be counted twice in productIds.
        productIds.add(remoteConfig.getString(Constants.yearlySkuProductIdKey))
        val product: QueryProductDetailsParams.Product =
            QueryProductDetailsParams.Product.newBuilder()
                .setProductId(remoteConfig.getString(Constants.yearlySkuProductIdKey)) // skuType müsse "subs"(訂閱) or "inapp"(一般商品)
                .setProductType(BillingClient.SkuType.SUBS)
                .build()
        productList.add(product)

        billingClient = BillingClient.newBuilder(app.applicationContext)
            .setListener(this) // 登記 onPurchasesUpdated 為購買產品回呼函數
            .enablePendingPurchases()
            .build()
    }

    /**
     * Reached only from the acknowledgePurchase callback, so the outcome is logged and never
     * posted to observers.
     */
    private fun logAcknowledgeResult(
        billingResult: BillingResult,
    ) {
        val responseCode = billingResult.responseCode
        val debugMessage = billingResult.debugMessage
        Timber.a("acknowledgePurchase: $responseCode $debugMessage")
    }

    /**
     * Posts the purchases to the LiveData matching their source.
     */
    private fun processPurchases(
        purchasesList: List<Purchase>?,
        isPurchasesUpdated: Boolean,
    ) {
        Timber.a("processPurchases: ${purchasesList?.size} purchase(s)")
        purchasesList?.forEach {
            Timber.e("processPurchases: purchase = $it")
        }
        // true comes from the purchase flow listener and false from the owned-purchases query.
        // LiveData requires these value assignments on the main thread.
        if (isPurchasesUpdated) {
            purchaseUpdates.value = purchasesList
        } else {
            purchases.value = purchasesList
        }
    }

    /**
     * Callback from queryPurchases with the purchases that are already owned.
     */
    override fun onQueryPurchasesResponse(
        billingResult: BillingResult,
        purchasesList: MutableList<Purchase>,
    ) {
        // The response code is not read here, so the list is posted to purchases whatever the
        // result.
        processPurchases(purchasesList, false)
    }

    /**
     * BillingClientStateListener
     */
    override fun onBillingSetupFinished(billingResult: BillingResult) {
        val responseCode = billingResult.responseCode
        val debugMessage = billingResult.debugMessage
        Timber.a("onBillingSetupFinished: $responseCode $debugMessage")
        // Codes other than OK and BILLING_UNAVAILABLE are only logged, and no event is posted.
        when (responseCode) {
            BillingClient.BillingResponseCode.OK -> {
                analyticsDaemon.logEvent(
                    "begin_checkout",
                    null
                )
                // The billing client is ready.
                queryPurchaseHistory()
            }
            BillingClient.BillingResponseCode.BILLING_UNAVAILABLE -> {
                billingEvents.value =
                    EventWraper(BillingEvent.SetupFailed)
            }
        }
    }

    /**
     * Only logs. queryPurchases and queryPurchaseHistory check isReady before each call and return
     * early while disconnected.
     */
    override fun onBillingServiceDisconnected() {
        Timber.a("onBillingServiceDisconnected")
    }

    /**
     * LIFECYCLE METHODS
     */
    @OnLifecycleEvent(Lifecycle.Event.ON_CREATE)
    fun create() {
        Timber.a("ON_CREATE")
        // When already connected this skips startConnection, so a repeated ON_CREATE does not open
        // a second connection.
        if (!billingClient.isReady) {
            Timber.a("BillingClient: Start connection...")
            // 這邊的 this is BillingClientStateListener
            billingClient.startConnection(this)
        }
    }

    @OnLifecycleEvent(Lifecycle.Event.ON_DESTROY)
    fun destroy() {
        Timber.a("ON_DESTROY")
        if (billingClient.isReady) {
            Timber.a("BillingClient can only be used once -- closing connection")
            // BillingClient can only be used once.
            // After calling endConnection(), we must create a new BillingClient.
            billingClient.endConnection()
        }
    }

    override fun onProductDetailsResponse(
        billingResult: BillingResult,
        skuDetailsList: MutableList<ProductDetails>,
    ) {
        val responseCode = billingResult.responseCode
        val debugMessage = billingResult.debugMessage
        when (responseCode) {
            BillingClient.BillingResponseCode.OK -> {
                Timber.e("onProductDetailsResponse: $responseCode $debugMessage")
                // This count includes a yearly ID that duplicates a plan ID.
                val skuCount = productIds.size

                val skuDetails = HashMap<String, ProductDetails>()

                // Entries that produce the same key overwrite one another, so the map can be
                // smaller than the list. Example: 4 IDs expected and 3 distinct keys returned
                // gives 3 != 4, so the warning branch runs, but the map is still posted.
                skuDetailsList.forEach {
                    skuDetails[it.b()] = it
                }

                val skuDetailsResult = skuDetails.size
                if (skuDetailsResult == skuCount) {
                    Timber.e(
                        "onProductDetailsResponse: Found $skuDetailsResult ProductDetails"
                    )
                } else {
                    Timber.c(
                        "onProductDetailsResponse: Expected $skuCount, Found $skuDetailsResult "
                                + "ProductDetails. Check to see if the Products you requested are correctly "
                                + "published in the Google Play Console."
                    )
                }
                productDetailsMap.value = skuDetails
            }
            else -> {
                Timber.c("onProductDetailsResponse: $responseCode $debugMessage")
            }
        }
    }

    /**
     * Listener to the updated on Purchase result.
     */
    override fun onPurchasesUpdated(
        billingResult: BillingResult,
        purchases: MutableList<Purchase>?,
    ) {
        val responseCode = billingResult.responseCode
        val debugMessage = billingResult.debugMessage
        Timber.a("onPurchasesUpdated: $responseCode $debugMessage")
        when (responseCode) {
            BillingClient.BillingResponseCode.OK -> {
                // Both branches post to purchaseUpdates, so a null list still notifies observers.
                if (purchases == null) {
                    Timber.a("onPurchasesUpdated: null purchase list")
                    processPurchases(null, true)
                } else {
                    processPurchases(purchases, true)
                }
            }
            // A cancel posts no event, so the UI shows nothing.
            BillingClient.BillingResponseCode.USER_CANCELED -> {
                Timber.e("onPurchasesUpdated: User canceled the purchase")
            }
            BillingClient.BillingResponseCode.ITEM_ALREADY_OWNED -> {
                Timber.e("onPurchasesUpdated: The user already owns this item")
                billingEvents.value =
                    EventWraper(BillingEvent.ShowToast(R.string.text_billing_error_item_already_owned))
            }
            BillingClient.BillingResponseCode.DEVELOPER_ERROR -> {
                Timber.c(
                    "onPurchasesUpdated: Developer error means that Google Play " +
                            "does not recognize the configuration. If you are just getting started, " +
                            "make sure you have configured the application correctly in the " +
                            "Google Play Console. The SKU product ID must match and the APK you " +
                            "are using must be signed with release keys."
                )
                billingEvents.value =
                    EventWraper(BillingEvent.ShowToast(R.string.text_billing_error_developer_error))
            }
            else -> {
                billingEvents.value =
                    EventWraper(BillingEvent.ShowToast(R.string.error_retry_later))
            }
        }
    }

    override fun onPurchaseHistoryResponse(
        billingResult: BillingResult,
        records: MutableList<PurchaseHistoryRecord>?,
    ) {
        // Null and empty lists both give false. Product details are then requested whatever the
        // outcome.
        purchaseHistoryFound.value = !records.isNullOrEmpty()
        queryProductDetails()
    }

    /**
     * Acknowledge a purchase.
     * @param purchaseToken Token to acknowledge.
     */
    fun acknowledgePurchase(purchaseToken: String) {
        Timber.a("acknowledgePurchase")
        val params = AcknowledgePurchaseParams.newBuilder()
            .setPurchaseToken(purchaseToken)
            .build()
        billingClient.acknowledgePurchase(params) { billingResult ->
            logAcknowledgeResult(billingResult)
        }
    }

    /**
     * Launching the billing flow.
     *
     * Launching the UI to make a purchase requires a reference to the Activity.
     */
    fun launchBillingFlow(activity: Activity, params: BillingFlowParams): Int {
        if (!billingClient.isReady) {
            Timber.c("launchBillingFlow: BillingClient is not ready")
        }
        // The returned code is Play's immediate launch result. The purchase outcome arrives later
        // in onPurchasesUpdated.
        val billingResult: BillingResult = billingClient.launchBillingFlow(activity, params)
        val responseCode = billingResult.responseCode
        val debugMessage = billingResult.debugMessage
        Timber.a("launchBillingFlow: BillingResponse $responseCode $debugMessage")
        return responseCode
    }

    /**
     * Normally reached from onPurchaseHistoryResponse, and the results arrive in
     * onProductDetailsResponse.
     */
    fun queryProductDetails() {
        val queryProductDetailsParams =
            QueryProductDetailsParams.newBuilder()
                .setProductList(productList)
                .build()
        billingClient.queryProductDetailsAsync(queryProductDetailsParams, this)
    }

    /**
     * Its answer, in onPurchaseHistoryResponse, in turn triggers queryProductDetails.
     */
    fun queryPurchaseHistory() {
        if (!billingClient.isReady) {
            Timber.c("queryPurchaseHistoryAsync: BillingClient is not ready")
            return
        }
        Timber.a("queryPurchaseHistoryAsync: SUBS")
        billingClient.queryPurchaseHistoryAsync(
            QueryPurchaseHistoryParams.newBuilder()
                .setProductType(BillingClient.SkuType.SUBS)
                .build(),
            this
        )
    }

    /**
     * Query Google Play Billing for existing purchases.
     */
    fun queryPurchases() {
        if (!billingClient.isReady) {
            Timber.c("queryPurchases: BillingClient is not ready")
            return
        }
        Timber.a("queryPurchases: SUBS")
        billingClient.queryPurchasesAsync(
            QueryPurchasesParams.newBuilder()
                .setProductType(BillingClient.SkuType.SUBS)
                .build(),
            this
        )
    }
}
