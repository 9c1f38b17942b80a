/*
 * Wraps Google Play Billing for subscription products and sends existing subscription purchases to
 * the backend. A plan section JSON read from Firebase Remote Config decides which subscription
 * product IDs are queried. Each public method turns a callback-based billing call into a
 * suspending one with suspendCancellableCoroutine. Callers connect with setupBillingClient, fetch
 * product details, then pass those details to uploadPurchaseToken, which matches purchases to them
 * by product ID. Upload outcomes come back as SkuResponse values, and a successful upload marks
 * the user VIP in PrefDaemon.
 */
package com.dalnorix.icook.vip

import com.android.billingclient.api.BillingClient
import com.android.billingclient.api.BillingClientStateListener
import com.android.billingclient.api.BillingResult
import com.android.billingclient.api.ProductDetails
import com.android.billingclient.api.Purchase
import com.android.billingclient.api.QueryProductDetailsParams
import com.android.billingclient.api.QueryPurchasesParams
import com.google.firebase.remoteconfig.FirebaseRemoteConfig
import com.google.gson.FieldNamingPolicy
import com.google.gson.GsonBuilder
import com.dalnorix.icook.Constants
import com.dalnorix.icook.analytic.AnalyticsDaemon
import com.dalnorix.icook.daemons.PrefDaemon
import com.dalnorix.icook.models.Cover
import com.dalnorix.icook.models.CoverDeserializer
import com.dalnorix.icook.utils.ICookUtils
import com.dalnorix.icook.utils.PurchaseUtils
import com.dalnorix.icook.vip.model.PlanSection
import kotlin.coroutines.resume
import kotlinx.coroutines.suspendCancellableCoroutine
import org.koin.core.component.KoinComponent
import org.koin.core.component.get
import retrofit2.HttpException
import timber.log.Timber

class SkuRepository : KoinComponent {

    /**
     * Each dependency is resolved from Koin on first use rather than at construction. SYNCHRONIZED
     * makes concurrent first reads resolve only once.
     */
    private val billingClientLazy = lazy(LazyThreadSafetyMode.SYNCHRONIZED) {
        get<BillingClient>()
    }

    private val remoteConfigLazy = lazy(LazyThreadSafetyMode.SYNCHRONIZED) {
        get<FirebaseRemoteConfig>()
    }

    private val prefDaemonLazy = lazy(LazyThreadSafetyMode.SYNCHRONIZED) {
        get<PrefDaemon>()
    }

    private val purchaseUtilsLazy = lazy(LazyThreadSafetyMode.SYNCHRONIZED) {
        get<PurchaseUtils>()
    }

    private val analyticsDaemonLazy = lazy(LazyThreadSafetyMode.SYNCHRONIZED) {
        get<AnalyticsDaemon>()
    }

    /**
     * This Gson parses only the plan section config. Snake_case JSON keys map to camelCase fields,
     * and Cover values go through CoverDeserializer.
     */
    private val gson = GsonBuilder()
        .setFieldNamingPolicy(FieldNamingPolicy.LOWER_CASE_WITH_UNDERSCORES)
        .setDateFormat("yyyy-MM-dd'T'HH:mm:ssZ")
        .registerTypeAdapter(Cover::class.java, CoverDeserializer())
        .create()

    private val billingClient: BillingClient
        get() = billingClientLazy.value

    private val remoteConfig: FirebaseRemoteConfig
        get() = remoteConfigLazy.value

    private val prefDaemon: PrefDaemon
        get() = prefDaemonLazy.value

    private val purchaseUtils: PurchaseUtils
        get() = purchaseUtilsLazy.value

    private val analyticsDaemon: AnalyticsDaemon
        get() = analyticsDaemonLazy.value

    /**
     * Sends one SUBS query covering every productId listed in the remote config plan section. It
     * resumes with whatever list the billing client returns, without checking the response code.
     */
    suspend fun getProductDetails(): List<ProductDetails> = suspendCancellableCoroutine { cont ->
        val planSection = gson.fromJson(remoteConfig.getString(Constants.planSectionConfigKey()), PlanSection::class.java)

        val products = arrayListOf<QueryProductDetailsParams.Product>()

        planSection.skuInformationList.forEach {
            val product = QueryProductDetailsParams.Product.newBuilder()
                .setProductId(it.productId)
                .setProductType(BillingClient.ProductType.SUBS)
                .build()

            products.add(product)
        }

        val queryProductDetailsParams =
            QueryProductDetailsParams.newBuilder()
                .setProductList(products) // Use the list we populated above
                .build()

        billingClient.queryProductDetailsAsync(queryProductDetailsParams) { _, productDetailsList ->
            cont.resume(productDetailsList)
        }
    }

    /**
     * Suspends until the connection attempt reports back, and resumes true only for an OK response
     * code.
     */
    suspend fun setupBillingClient(): Boolean = suspendCancellableCoroutine { cont ->
        billingClient.startConnection(object : BillingClientStateListener {
            override fun onBillingSetupFinished(billingResult: BillingResult) {
                // Resuming a continuation that has already completed throws, so a second setup
                // callback or a cancelled caller is left alone.
                if (cont.isActive) {
                    if (billingResult.responseCode == BillingClient.BillingResponseCode.OK) {
                        cont.resume(true)
                    } else {
                        Timber.c("Problem setting up in-app billing: %s", billingResult.responseCode)
                        cont.resume(false)
                    }
                }
            }

            override fun onBillingServiceDisconnected() {
            }

        })
    }

    /**
     * Outcomes of uploadPurchaseToken. UploadSuccess also covers cases where nothing was uploaded:
     * the user is already VIP, the user is logged out, or there are no purchases.
     */
    sealed class SkuResponse {
        object BillingResponseNotOkay : SkuResponse()

        data class UploadFail(val t: Throwable) : SkuResponse()

        object UploadSuccess : SkuResponse()

        object ErrorAlReadyVIP : SkuResponse()
    }

    /**
     * Only a logged-in user who is not yet VIP triggers a purchase query. The productDetailsList
     * should come from getProductDetails so that purchases can be matched to it.
     */
    suspend fun uploadPurchaseToken(productDetailsList: List<ProductDetails>): SkuResponse =
        suspendCancellableCoroutine { cont ->
            if (!prefDaemon.isVip() && prefDaemon.isLoggedIn()) {
                val params = QueryPurchasesParams.newBuilder()
                    .setProductType(BillingClient.ProductType.SUBS)
                    .build()
                billingClient.queryPurchasesAsync(params) { billingResult, list ->
                    if (billingResult.responseCode != BillingClient.BillingResponseCode.OK) {
                        cont.resume(SkuResponse.BillingResponseNotOkay)
                        billingClient.endConnection()
                        return@queryPurchasesAsync
                    }

                    // Having no subscription purchases counts as success, because there is nothing
                    // to upload.
                    if (list.size == 0) {
                        cont.resume(SkuResponse.UploadSuccess)
                        billingClient.endConnection()
                        return@queryPurchasesAsync
                    }
                    // Indexes the details by productId so each purchase can be looked up in
                    // constant time. A duplicate id keeps the last entry.
                    val productDetailsMap = hashMapOf<String, ProductDetails>()

                    productDetailsList.forEach {
                        productDetailsMap[it.productId] = it
                    }

                    val purchaseList = list
                    var purchase: Purchase
                    purchaseList.forEach { item ->
                        purchase = item
                        val skuString = purchase.purchaseToken
                        // Only the first product ID of a purchase is used for the lookup.
                        val productDetails = productDetailsMap[purchase.products.get(0)]

                        // A purchase is skipped if its token is empty or its product was not among
                        // the queried details.
                        if (skuString.isNotEmpty() && productDetails != null) {
                            Timber.e("purchased product id: %s", purchase.products.get(0))

                            val observable = purchaseUtils.uploadPurchaseToken(skuString, productDetails)
                            observable.subscribe({
                                // The VIP flag is stored before resuming, so the caller sees VIP
                                // state already set.
                                prefDaemon.setVip(true)
                                cont.resume(SkuResponse.UploadSuccess)
                            }, {
                                // The server answers HTTP 403 in this case. That answer is logged
                                // with the "on_start_check" tag and reported as ErrorAlReadyVIP,
                                // while any other error is wrapped in UploadFail.
                                if (it is HttpException && it.code() == 403) {
                                    ICookUtils.logPurchaseError(analyticsDaemon, it.code().toString(), prefDaemon.getUserId(), skuString, "on_start_check")
                                    cont.resume(SkuResponse.ErrorAlReadyVIP)
                                } else {
                                    cont.resume(SkuResponse.UploadFail(it))
                                }
                            })
                            billingClient.endConnection()
                        }
                    }
                }
            } else {
                // A VIP or logged-out user skips the billing query entirely and gets
                // UploadSuccess.
                billingClient.endConnection()
                cont.resume(SkuResponse.UploadSuccess)
            }
            billingClient.endConnection()
        }
}
