/*
 * Reacts to billing setup events for a new-user promo subscription. When setup finishes and the
 * client is ready, it queries details for the single subscription product named by productId. The
 * results go to a BillingResponseListener built with the lifecycle and 3, not back to this class.
 * A failed setup resolves the promo with null, and every other event is ignored.
 */
package app.callbacks8

import androidx.lifecycle.Observer
import app.billing.BillingResponseListener
import com.android.billingclient.api.BillingClient
import com.android.billingclient.api.QueryProductDetailsParams
import com.dalnorix.icook.billing.BillingClientLifecycle
import com.dalnorix.icook.billing.BillingEvent
import com.dalnorix.icook.vip.VIPNewUserPromoMgr
import timber.log.Timber

class PromoProductObserver(
    val billingLifecycle: BillingClientLifecycle,
    val productId: String,
    val promoManager: VIPNewUserPromoMgr,
) : Observer<BillingEvent> {
    override fun onChanged(event: BillingEvent) {
        when (event) {
            is BillingEvent.SetupFinished -> {
                val client = billingLifecycle.billingClient
                // SetupFinished does not guarantee readiness; in that case purchaseState is posted
                // null and no query is sent.
                if (!client.isReady) {
                    Timber.e("queryPromoProductDetails: BillingClient is not ready")
                    billingLifecycle.purchaseState.postValue(null)
                    return
                }

                // The list holds exactly one product, queried as a subscription type.
                val queryProductDetailsParams =
                    QueryProductDetailsParams.newBuilder()
                        .setProductList(
                            listOf(
                                QueryProductDetailsParams.Product.newBuilder()
                                    .setProductId(productId)
                                    .setProductType(BillingClient.ProductType.SUBS)
                                    .build(),
                            ),
                        ).build()
                client.queryProductDetailsAsync(
                    queryProductDetailsParams,
                    BillingResponseListener(billingLifecycle, 3),
                )
            }

            is BillingEvent.SetupFailed -> {
                // No product details can be fetched, so the promo is resolved with null.
                promoManager.resolvePromo(null)
            }

            else -> { }
        }
    }
}
