/*
 * Routes purchase callbacks for the new-user promo to the purchaser, with kind selecting how the
 * incoming value is treated. The branches forward new purchases, close the promo, handle a restore
 * result, react to billing events, or start a purchase. State shared with the purchaser is read
 * and changed here: isRestoring gates the restore branch, purchased is set once the server reports
 * VIP, and the promo manager's handler and promoActive flag are cleared on close. Billing events
 * show login, toasts or error dialogs, and a confirmed VIP purchase is logged, acknowledged and
 * finished in that order.
 */
package app.callbacks8

import android.os.Bundle
import android.widget.Toast
import com.afollestad.materialdialogs.MaterialDialog
import com.android.billingclient.api.Purchase
import com.dalnorix.icook.R
import com.dalnorix.icook.analytic.AnalyticDaemonImp
import com.dalnorix.icook.billing.BillingEvent
import com.dalnorix.icook.identity.SignInUpUtils
import com.dalnorix.icook.vip.VIPNewUserPromoPurchaser
import java.math.BigDecimal
import java.util.Currency

class PromoPurchaseHandler(
    val purchaser: VIPNewUserPromoPurchaser,
    val kind: Int,
) : (Any?) -> Unit {
    @Suppress("UNCHECKED_CAST")
    override fun invoke(p1: Any?) {
        when (kind) {
            0 -> {
                // A null list is ignored, while an empty list is still forwarded.
                val purchases = p1 as List<Purchase>?
                if (purchases != null) {
                    purchaser.handlePurchases("on_purchase", purchases)
                }
            }
            1 -> {
                val dialog = p1 as MaterialDialog
                val mgr = purchaser.promoMgr
                // A null token removes every pending callback and message, so nothing scheduled
                // earlier runs after the promo is closed.
                mgr.handler.removeCallbacksAndMessages(null)
                mgr.promoActive.setValue(false)
                purchaser.onFinish()
            }
            2 -> {
                val purchases = p1 as List<Purchase>?
                if (purchaser.isRestoring) {
                    purchaser.isRestoring = false
                    // Null and empty lists both show the nothing-to-restore toast.
                    if (!purchases.isNullOrEmpty()) {
                        purchaser.handlePurchases("on_restore_purchase", purchases)
                    } else {
                        Toast.makeText(
                            purchaser.fragment.requireContext(),
                            R.string.vip_restore_purchase_empty,
                            Toast.LENGTH_SHORT,
                        ).show()
                    }
                }
            }
            3 -> {
                val event = p1 as BillingEvent
                val fragment = purchaser.fragment
                when (event) {
                    is BillingEvent.RedirectToLogin -> {
                        SignInUpUtils.showLogin(
                            fragment.requireContext(),
                            fragment.childFragmentManager,
                            "new_user_promo",
                        )
                    }
                    is BillingEvent.UploadTokenSuccess -> {
                        val loginResult = event.loginResult
                        // A null vip is handled like false and shows the server's error message.
                        if (loginResult.vip == true) {
                            purchaser.purchased = true
                            Toast.makeText(fragment.requireContext(), R.string.thank_you_vip, Toast.LENGTH_SHORT).show()
                            // Only the first pricing phase is reported; when offer details or
                            // phases are missing, analytics is skipped but acknowledgement and
                            // finish still happen.
                            val phase = purchaser.promoMgr.getOfferDetails()
                                ?.pricingPhases
                                ?.pricingPhaseList
                                ?.firstOrNull()
                            if (phase != null) {
                                val bundle = Bundle()
                                bundle.putString("entry", purchaser.vipEntry)
                                bundle.putString("content_id", event.productDetails.productId)
                                bundle.putString("transaction_id", event.orderId)
                                // Micros become units: 4990000 micros gives 4.99 here, and
                                // BigDecimal.valueOf(4990000, 6) gives an exact 4.990000.
                                bundle.putDouble("value", phase.priceAmountMicros / 1E6)
                                bundle.putString("currency", phase.priceCurrencyCode)
                                (purchaser.analyticsLazy.value as AnalyticDaemonImp).logPurchase(
                                    BigDecimal.valueOf(phase.priceAmountMicros, 6),
                                    Currency.getInstance(phase.priceCurrencyCode),
                                    bundle,
                                )
                            }
                            // Acknowledgement follows the server confirming VIP and is skipped
                            // when billingLifecycle is null.
                            purchaser.promoMgr.billingLifecycle?.acknowledgePurchase(event.token)
                            purchaser.onFinish()
                        } else {
                            Toast.makeText(fragment.requireContext(), loginResult.error, Toast.LENGTH_SHORT).show()
                        }
                    }
                    is BillingEvent.UploadTokenFail -> {
                        val dialog = MaterialDialog(fragment.requireContext())
                        // The title uses literal text, so it is passed as the second argument with
                        // no resource id.
                        dialog.title(null, "Error")
                        dialog.message(R.string.error_generic_message)
                        dialog.show()
                    }
                    is BillingEvent.ErrorAlreadyVIP -> {
                        val dialog = MaterialDialog(fragment.requireContext())
                        dialog.title(null, "Error")
                        dialog.message(R.string.vip_already_please_relogin)
                        dialog.show()
                    }
                    is BillingEvent.ShowToast -> {
                        Toast.makeText(fragment.requireContext(), event.message, Toast.LENGTH_LONG).show()
                    }
                    else -> { }
                }
            }
            else -> {
                SignInUpUtils.entryPointRelay.accept("")
                // The relay is updated before buy starts the purchase.
                purchaser.buy()
            }
        }
    }
}
