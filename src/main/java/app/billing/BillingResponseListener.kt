/*
 * Receives Play Billing query callbacks and turns each result into a value posted on
 * BillingClientLifecycle, with the instance's mode fixed when it is built. A product-details
 * response is read one of three ways: as a map keyed by product id, as a yes/no free-trial flag,
 * or as a single promo product. A purchases response is posted as received. Every non-OK response
 * code still posts a value (an empty map, false, null or an empty list), so each query produces
 * exactly one post.
 */
package app.billing

import com.android.billingclient.api.BillingClient
import com.android.billingclient.api.BillingResult
import com.android.billingclient.api.ProductDetails
import com.android.billingclient.api.ProductDetailsResponseListener
import com.android.billingclient.api.Purchase
import com.android.billingclient.api.PurchasesResponseListener
import com.android.billingclient.api.QueryProductDetailsResult
import com.dalnorix.icook.billing.BillingClientLifecycle
import com.dalnorix.icook.billing.BillingEvent
import timber.log.Timber

/**
 * mode selects how onProductDetailsResponse reads its result: 0 builds the map, 1 checks for a
 * free trial, and any other value, such as 2 or -1, takes the promo branch.
 * onQueryPurchasesResponse ignores mode.
 */
class BillingResponseListener(
    private val lifecycle: BillingClientLifecycle,
    private val mode: Int
) :
    ProductDetailsResponseListener,
    PurchasesResponseListener
{
    override fun onProductDetailsResponse(
        billingResult: BillingResult,
        productDetailsResult: QueryProductDetailsResult
    ) {
        when (mode) {
            // Product details keyed by product id
            0 -> when (billingResult.responseCode) {
                BillingClient.BillingResponseCode.OK -> {
                    productDetailsResult.let {
                        // A later entry overwrites an earlier one with the same productId, so two
                        // details with id "a" leave only the second in the map.
                        val details: HashMap<String, ProductDetails> = HashMap()
                        it.productDetailsList.forEach { productDetail ->
                            details[productDetail.productId] = productDetail
                        }
                        lifecycle.productDetails.postValue(details)
                    }
                }
                else -> {
                    lifecycle.productDetails.postValue(emptyMap<String, ProductDetails>())
                }
            }
            // Free trial lookup
            1 -> when (billingResult.responseCode) {
                BillingClient.BillingResponseCode.OK -> {
                    // The flag is only ever set, never cleared, so one zero-priced phase in any
                    // offer of any product makes the whole result true; phases priced 0 and
                    // 4990000 micros give true.
                    var hasTrail = false
                    for (productDetails in productDetailsResult.productDetailsList) {
                        val offerDetails = productDetails.subscriptionOfferDetails
                        // Products whose subscriptionOfferDetails is null add nothing to the scan.
                        offerDetails?.forEach { offerDetail ->
                            val pricingPhases = offerDetail.pricingPhases
                            for (pricingPhase in pricingPhases.pricingPhaseList) {
                                if (pricingPhase.priceAmountMicros == 0L) {
                                    Timber.d("Free trial found")
                                    hasTrail = true
                                }
                            }
                        }
                    }
                    lifecycle.billingEvents.postValue(BillingEvent.HasFreeTrail(hasTrail))
                }
                else -> {
                    lifecycle.billingEvents.postValue(BillingEvent.HasFreeTrail(false))
                }
            }
            // Promo product details
            else -> when (billingResult.responseCode) {
                BillingClient.BillingResponseCode.OK -> {
                    // Only the first product is used, so an OK response with an empty list posts
                    // null, the same value a failed query posts.
                    val productRequest = productDetailsResult.productDetailsList.firstOrNull()
                    lifecycle.purchaseState.postValue(productRequest)
                }
                else -> {
                    Timber.e("queryPromoProductDetails failed: ${billingResult.debugMessage}")
                    lifecycle.purchaseState.postValue(null)
                }
            }
        }
    }

    /**
     * QueryPurchasesResponse
     */
     override fun onQueryPurchasesResponse(
        billingResult: BillingResult,
        list: MutableList<Purchase>
    ) {
        when (billingResult.responseCode) {
            BillingClient.BillingResponseCode.OK -> {
                // A failed query posts an empty list, so observers see the same value for a
                // failure as for having no purchases.
                lifecycle.purchases.postValue(list)
            }
            else -> {
                lifecycle.purchases.postValue(emptyList<Purchase>())
            }
        }
    }
}
