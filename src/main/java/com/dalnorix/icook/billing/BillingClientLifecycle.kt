/*
 * Wraps one Play Billing client for the app's subscriptions: it reads subscription product ids
 * from remote config, asks the store for their details, free-trial offers and existing purchases,
 * launches purchase flows and acknowledges purchases. Results go out through LiveData fields, and
 * store callbacks post to them rather than set them. As a lifecycle observer it starts the
 * connection on ON_CREATE and ends it on ON_DESTROY. Only checkFreeTrial and queryPurchases return
 * early while the client is not ready, so they need to run after SetupFinished has been posted.
 */
package com.dalnorix.icook.billing

import android.app.Activity
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleEventObserver
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.MutableLiveData
import com.android.billingclient.api.AcknowledgePurchaseParams
import com.android.billingclient.api.BillingClient
import com.android.billingclient.api.BillingClient.BillingResponseCode
import com.android.billingclient.api.BillingClientStateListener
import com.android.billingclient.api.BillingFlowParams
import com.android.billingclient.api.BillingResult
import com.android.billingclient.api.PendingPurchasesParams
import com.android.billingclient.api.ProductDetails
import com.android.billingclient.api.Purchase
import com.android.billingclient.api.PurchasesUpdatedListener
import com.android.billingclient.api.QueryProductDetailsParams
import com.android.billingclient.api.QueryPurchasesParams
import com.google.firebase.remoteconfig.FirebaseRemoteConfig
import com.google.gson.FieldNamingPolicy
import com.google.gson.Gson
import com.google.gson.GsonBuilder
import com.dalnorix.icook.ICook
import com.dalnorix.icook.R
import com.dalnorix.icook.analytic.AnalyticDaemonImp
import com.dalnorix.icook.analytic.AnalyticsDaemon
import com.dalnorix.icook.mvvm.SingleLiveEvent
import com.dalnorix.icook.vip.model.PlanSection
import timber.log.Timber

/**
 * Manages the Google Play Billing Library interactions.
 */
class BillingClientLifecycle(
    app: ICook,
    private val remoteConfig: FirebaseRemoteConfig,
    val analyticsDaemon: AnalyticsDaemon
) :
        LifecycleEventObserver,
        PurchasesUpdatedListener {
    /**
     * Fields without their own serialized names are read from snake_case JSON keys, so a field
     * androidPlanId matches the key android_plan_id.
     */
    private val gson: Gson = GsonBuilder()
        .setFieldNamingPolicy(FieldNamingPolicy.LOWER_CASE_WITH_UNDERSCORES)
        .setDateFormat("yyyy-MM-dd'T'HH:mm:ssZ")
        .create()

    /**
     * One-off outcomes for the UI: the setup result from onStateChanged and a toast message for
     * each failed purchase update.
     */
    val billingEvents = MutableLiveData<BillingEvent>()
    /**
     * Fed by both queryPurchases and onPurchasesUpdated, so observers get the same kind of list
     * from a query and from a new purchase.
     */
    val purchases = SingleLiveEvent<List<Purchase>>()

    /**
     * This class only ever resets it to null, in serverLogout.
     */
    val vipStatus = MutableLiveData<VipStatus?>()
    val trialState = MutableLiveData<BillingEvent.HasFreeTrail?>()

    /**
     * This class only ever resets it to null, in serverLogout.
     */
    val purchaseState = MutableLiveData<ProductDetails?>()

    /** The store's product details of the last OK query, by product id (the upgrade page prices its plans from them). */
    val productDetails = MutableLiveData<Map<String, ProductDetails>>()

    /**
     * Filled in step with productQueries, so both hold the same ids in the same order.
     */
    private val productIds: ArrayList<String> = java.util.ArrayList()
    /**
     * The product list that checkFreeTrial and queryProductDetails send. It is only rebuilt by
     * loadProductList.
     */
    val productQueries: ArrayList<QueryProductDetailsParams.Product> = ArrayList()

    /**
     * Kotlin runs initializers in declaration order, so this runs before billingClient is built.
     * That is fine because loadProductList reads only remote config.
     */
    init {
        loadProductList()
    }

    /**
     * Instantiate a new BillingClient instance.
     */
    val billingClient: BillingClient = BillingClient.newBuilder(app.applicationContext)
        .setListener(this)
        .enablePendingPurchases(
            PendingPurchasesParams.newBuilder()
                .enableOneTimeProducts()
                .build()
        )
        .build()

    /**
     * The store's answer is only logged: a failed acknowledgement is neither retried nor reported
     * to observers.
     */
    fun acknowledgePurchase(purchaseToken: String) {
        Timber.d("acknowledgePurchase")

        val params = AcknowledgePurchaseParams.newBuilder()
            .setPurchaseToken(purchaseToken)
            .build()
        billingClient.acknowledgePurchase(params) { billingResult ->
            val responseCode = billingResult.responseCode
            val debugMessage = billingResult.debugMessage
            Timber.d("acknowledgePurchase: $responseCode $debugMessage")
        }
    }

    /**
     * Queries every configured product and reports whether any of them offers a free pricing
     * phase.
     */
    fun checkFreeTrial() {
        if (!billingClient.isReady) {
            Timber.e("checkFreeTrail: BillingClient is not ready")
            return
        }

        val params =
            QueryProductDetailsParams.newBuilder().setProductList(productQueries).build()

        billingClient.queryProductDetailsAsync(params) { billingResult, productDetailsList ->
            val responseCode = billingResult.responseCode
            if (responseCode == BillingResponseCode.OK) {
                // A free trial is an offer with a pricing phase that costs nothing
                val hasFreeTrail = productDetailsList.productDetailsList.any {
                    // Products with no subscription offers give null here, and the comparison with
                    // true turns that into false. For example, an offer with phases costing 0 and
                    // 4990000 micros counts as a trial.
                    it.subscriptionOfferDetails?.any {
                        it.pricingPhases.pricingPhaseList.any {
                            it.priceAmountMicros == 0L
                        }
                    } == true
                }
                // Posted only on OK. Any other response leaves the previous trial state in place.
                trialState.postValue(BillingEvent.HasFreeTrail(hasFreeTrail))
            }
        }
    }

    /**
     * A client that is still connecting or already disconnected is not ready, so it is not ended
     * here.
     */
    fun closeConnection() {
        if (billingClient.isReady) {
            Timber.d("BillingClient can only be used once -- closing connection")
            // BillingClient can only be used once.
            // After calling endConnection(), we must create a new BillingClient.
            billingClient.endConnection()
        }
    }

    /**
     * The response logged here only says whether the flow could be launched. The purchase itself
     * arrives later through onPurchasesUpdated.
     */
    fun launchBillingFlow2(
        activity: Activity,
        params: BillingFlowParams
    ) {
        if (!billingClient.isReady) {
            Timber.e("launchBillingFlow: BillingClient is not ready")
        }
        val billingResult = billingClient.launchBillingFlow(activity, params)
        val responseCode = billingResult.responseCode
        val debugMessage = billingResult.debugMessage
        Timber.d("launchBillingFlow: BillingResponse $responseCode $debugMessage")
    }

    /**
     * Both lists are cleared first, so calling this again replaces the products instead of adding
     * to them. Any failure while reading or parsing the plan section counts as no plan skus. The
     * yearly id is appended after the plan skus. For example, two plan skus plus a non-empty
     * yearly id give three queries, and a yearly id equal to a plan sku is queried twice.
     */
    fun loadProductList() {
        productIds.clear()
        productQueries.clear()

        val planSection = try {
            val lookupKeysString = remoteConfig.getString("vip_v3_plan_section")
            gson.fromJson(lookupKeysString, PlanSection::class.java)
        } catch (e: Throwable) {
            null
        }

        planSection?.skus?.forEach { sku ->
            productIds.add(sku.androidPlanId)
            val product =
                QueryProductDetailsParams.Product.newBuilder()
                    .setProductId(sku.androidPlanId)
                    .setProductType(BillingClient.ProductType.SUBS)
                    .build()
            productQueries.add(product)
        }

        // An empty value adds no product.
        remoteConfig.getString("vip_v2_month_to_year_sku_product_id_yearly").also { productId ->
            if (productId.isNotEmpty()) {
                productIds.add(productId)
                val product =
                    QueryProductDetailsParams.Product.newBuilder()
                        .setProductId(productId)
                        .setProductType(BillingClient.ProductType.SUBS)
                        .build()
                productQueries.add(product)
            }
        }
    }

    /**
     * Query Google Play Billing for existing purchases.
     */
    fun queryPurchases() {
        // Without a ready client, nothing is queried and nothing is posted.
        if (!billingClient.isReady) {
            Timber.e("queryPurchases: BillingClient is not ready")
            return
        }
        Timber.d("queryPurchases: SUBS")
        billingClient.queryPurchasesAsync(
            QueryPurchasesParams.newBuilder().setProductType(BillingClient.ProductType.SUBS).build()
        ) { billingResult, list ->
            val responseCode = billingResult.responseCode
            val debugMessage = billingResult.debugMessage
            Timber.d("queryPurchases: $responseCode $debugMessage")
            if (responseCode == BillingResponseCode.OK) {
                // Posted only on OK, so an error keeps the last list observers received.
                purchases.postValue(list)
            }
        }
    }

    /** The same subscription query as queryPurchases (the landing's subscription tool calls it so). */
    fun queryPurchasesAsync() = queryPurchases()

    /**
     * Clears the subscription state this client holds (purchases, VIP status, trial and purchase
     * state), so that the next product and purchase queries fill it afresh from the store.
     */
    fun serverLogout() {
        // These use setValue rather than postValue, so this method must be called on the main
        // thread.
        purchases.value = null
        vipStatus.value = null
        trialState.value = null
        purchaseState.value = null
    }

    /**
     * Sends the same product list as checkFreeTrial.
     */
    fun queryProductDetails() {
        val params =
            QueryProductDetailsParams.newBuilder().setProductList(productQueries).build()
        // An OK answer posts the details by product id; any other only logs the response.
        billingClient.queryProductDetailsAsync(params) { billingResult, result ->
            val responseCode = billingResult.responseCode
            val debugMessage = billingResult.debugMessage
            Timber.d("queryProductDetails: $responseCode $debugMessage")
            if (responseCode == BillingResponseCode.OK) {
                // Keyed by product id. If the store returned two entries with one id, the later
                // one wins.
                productDetails.postValue(result.productDetailsList.associateBy { it.productId })
            }
        }
    }

    /**
     * Called by the BillingLibrary when new purchases are detected.
     */
    override fun onPurchasesUpdated(
        billingResult: BillingResult,
        list: MutableList<Purchase>?
    ) {
        // Each response code maps to at most one posted value: OK posts the purchases, most
        // failures post a toast, and a cancel posts nothing.
        val responseCode = billingResult.responseCode
        val debugMessage = billingResult.debugMessage
        Timber.d("onPurchasesUpdated: $responseCode $debugMessage")

        when (responseCode) {
            BillingResponseCode.OK -> {
                // The list is posted as the library passes it and may be null. Nothing here
                // acknowledges it.
                purchases.postValue(list)
            }
            // A user cancel is not an error, so no toast is shown.
            BillingResponseCode.USER_CANCELED -> {
                Timber.i("onPurchasesUpdated: User canceled the purchase")
            }
            BillingResponseCode.ITEM_ALREADY_OWNED -> {
                Timber.i("onPurchasesUpdated: The user already owns this item")
                billingEvents.postValue(
                    BillingEvent.ShowToast(R.string.text_billing_error_item_already_owned)
                )
            }
            BillingResponseCode.DEVELOPER_ERROR -> {
                Timber.e("onPurchasesUpdated: Developer error means that Google Play does not recognize the configuration. " +
                        "If you are just getting started, make sure you have configured the " +
                        "application correctly in the Google Play Console. " +
                        "The SKU product ID must match and the APK you are using must be " +
                        "signed with release keys.")
                billingEvents.postValue(
                    BillingEvent.ShowToast(R.string.text_billing_error_developer_error)
                )
            }
            else -> {
                // Every response code not handled above shows the same retry-later toast.
                billingEvents.postValue(BillingEvent.ShowToast(R.string.error_retry_later))
            }
        }
    }

    override fun onStateChanged(source: LifecycleOwner, event: Lifecycle.Event) {
        when (event) {
            Lifecycle.Event.ON_CREATE -> {
                Timber.d("ON_CREATE")
                // Skips the start when a connection is already up.
                if (!billingClient.isReady) {
                    billingClient.startConnection(object : BillingClientStateListener {
                        override fun onBillingSetupFinished(billingResult: BillingResult) {
                            val responseCode = billingResult.responseCode
                            val debugMessage = billingResult.debugMessage
                            Timber.d("onBillingSetupFinished: $responseCode $debugMessage")
                            // On OK, tracks begin_checkout and then posts SetupFinished. The cast
                            // requires the daemon to be an AnalyticDaemonImp.
                            if (responseCode == BillingResponseCode.OK) {
                                (analyticsDaemon as AnalyticDaemonImp).trackEvent(null, "begin_checkout")
                                billingEvents.postValue(BillingEvent.SetupFinished)
                            } else {
                                billingEvents.postValue(BillingEvent.SetupFailed)
                            }
                        }

                        // Only logged. No event is posted and no reconnect is tried, so isReady
                        // stays false and the ready-checking queries return early.
                        override fun onBillingServiceDisconnected() {
                            Timber.d("onBillingServiceDisconnected")
                        }
                    })
                }
            }
            Lifecycle.Event.ON_DESTROY -> {
                Timber.d("ON_DESTROY")
                // Paired with the ON_CREATE start, so the connection lives only as long as the
                // observed lifecycle.
                closeConnection()
            }
            else -> {
                Timber.d("ON_OTHER: $event")
            }
        }
    }
}
