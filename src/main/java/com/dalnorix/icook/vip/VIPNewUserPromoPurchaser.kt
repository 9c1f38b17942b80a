package com.dalnorix.icook.vip

import android.os.Build
import android.os.Bundle
import android.provider.Settings
import android.widget.Toast
import androidx.fragment.app.Fragment
import androidx.lifecycle.LifecycleOwner
import com.afollestad.materialdialogs.MaterialDialog
import com.android.billingclient.api.Purchase
import com.dalnorix.icook.R
import com.dalnorix.icook.analytic.AnalyticDaemonImp
import com.dalnorix.icook.analytic.AnalyticsDaemon
import com.dalnorix.icook.billing.BillingEvent
import com.dalnorix.icook.billing.BillingVM
import com.dalnorix.icook.daemons.PrefDaemon
import com.dalnorix.icook.identity.SignInUpUtils
import com.dalnorix.icook.shop.ShoppingListItemVM
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.CompositeDisposable
import org.koin.core.component.KoinComponent
import org.koin.core.component.inject
import java.math.BigDecimal
import java.util.Currency
import timber.log.Timber

/**
 * Runs the promo purchase flow for one fragment; onFinish is called when the user leaves the flow.
 */
class VIPNewUserPromoPurchaser(
    private val fragment: Fragment,
    private val billingVM: BillingVM,
    private val shoppingListItemVM: ShoppingListItemVM,
    private val vipEntry: String,
    private val onFinish: (() -> Unit),
) : KoinComponent {
    private val vipMgrLazy = inject<VIPNewUserPromoMgr>()
    private val promoMgr by vipMgrLazy
    private val prefDaemonLazy = inject<PrefDaemon>()
    private val analyticsLazy = inject<AnalyticsDaemon>()
    val disposables = CompositeDisposable()
    var purchased = false

    /**
     * Observers follow the owner's lifecycle. Without a billingLifecycle, only the BillingVM and
     * sign-in observers are attached.
     */
    fun observe(owner: LifecycleOwner) {
        val client = promoMgr.billingLifecycle
        client?.purchases?.observe(owner) { purchases ->
            if (purchases != null) {
                handlePurchases("on_purchase", purchases)
            }
        }
        // Listen to purchase events from BillingVM: its flow parameters launch the promo's own
        // billing connection; a null client skips launching.
        billingVM.billingFlowParams.observe(owner) { params ->
            client?.launchBillingFlow2(fragment.requireActivity(), params)
        }
        billingVM.events.observe(owner) { event -> onBillingEvent(event) }
        // A login asked for by this promo ("new_user_promo") resumes the purchase.
        disposables.add(
            SignInUpUtils.entryPointRelay
                .observeOn(AndroidSchedulers.mainThread())
                .filter { it == "new_user_promo" }
                .subscribe(
                    {
                        SignInUpUtils.entryPointRelay.accept("")
                        buy()
                    },
                    { Timber.e(it) }
                )
        )
    }

    private fun onBillingEvent(event: BillingEvent) {
        val context = fragment.requireContext()
        when (event) {
            is BillingEvent.RedirectToLogin -> {
                SignInUpUtils.showLogin(context, fragment.childFragmentManager, "new_user_promo")
            }
            is BillingEvent.UploadTokenSuccess -> {
                // A null vip counts as not VIP and shows loginResult.error.
                if (event.loginResult.vip == true) {
                    purchased = true
                    Toast.makeText(context, R.string.thank_you_vip, Toast.LENGTH_SHORT).show()
                    val phase = promoMgr.getOfferDetails()?.pricingPhases?.pricingPhaseList?.firstOrNull()
                    // Without a first pricing phase no purchase is logged, but acknowledgement
                    // and finishing still run.
                    if (phase != null) {
                        val bundle = Bundle()
                        bundle.putString("entry", vipEntry)
                        bundle.putString("content_id", event.productDetails.productId)
                        bundle.putString("transaction_id", event.orderId)
                        bundle.putDouble("value", phase.priceAmountMicros / 1E6)
                        bundle.putString("currency", phase.priceCurrencyCode)
                        (analyticsLazy.value as AnalyticDaemonImp).logPurchase(
                            BigDecimal.valueOf(phase.priceAmountMicros, 6),
                            Currency.getInstance(phase.priceCurrencyCode),
                            bundle,
                        )
                    }
                    // Acknowledgement happens only after the server reports VIP.
                    promoMgr.billingLifecycle?.acknowledgePurchase(event.token)
                    onFinish.invoke()
                } else {
                    Toast.makeText(context, event.loginResult.error, Toast.LENGTH_SHORT).show()
                }
            }
            is BillingEvent.UploadTokenFail -> {
                MaterialDialog(context).show {
                    title(text = "Error")
                    message(R.string.error_generic_message)
                }
            }
            is BillingEvent.ErrorAlreadyVIP -> {
                MaterialDialog(context).show {
                    title(text = "Error")
                    message(R.string.vip_already_please_relogin)
                }
            }
            is BillingEvent.ShowToast -> {
                Toast.makeText(context, event.message, Toast.LENGTH_LONG).show()
            }
            else -> { }
        }
    }

    fun buy() {
        // An existing VIP gets a welcome-back dialog instead of billing; confirming counts as
        // purchased and finishes.
        if (prefDaemonLazy.value.isVip) {
            MaterialDialog(fragment.requireContext()).apply {
                title(R.string.vip_new_user_promo_welcome_back_title)
                message(R.string.vip_new_user_promo_welcome_back_vip_message)
                positiveButton(R.string.vip_new_user_promo_welcome_back_action) {
                    purchased = true
                    onFinish.invoke()
                }
            }.show()
            return
        }

        val productId = promoMgr.getConfig().androidProductId?.takeIf(String::isNotBlank)
        val productDetails = promoMgr.productDetails
        val offerToken = promoMgr.getOfferDetails()?.offerToken
        // launchPurchase needs all three values; if any is missing, a generic error is shown and
        // nothing is launched.
        if (productId == null || productDetails == null || offerToken == null) {
            Timber.w("VIPNewUserPromo buy: promo product is not ready")
            Toast.makeText(fragment.requireContext(), R.string.error_generic_message, Toast.LENGTH_LONG).show()
            return
        }
        billingVM.buy(
            productId = productId,
            productDetails = productDetails,
            vipEntry = vipEntry,
            offerToken = offerToken,
        )
    }

    fun handlePurchases(loginTitle: String?, purchases: List<Purchase>) {
        // The device name comes from bluetooth_name up to Android S and from DEVICE_NAME after
        // that.
        val deviceName = if (Build.VERSION.SDK_INT <= Build.VERSION_CODES.S) {
            Settings.Secure.getString(fragment.requireContext().contentResolver, "bluetooth_name")
        } else {
            Settings.Global.getString(fragment.requireContext().contentResolver, Settings.Global.DEVICE_NAME)
        }
        for (purchase in purchases) {
            purchase.let {
                // Only the first product id of each purchase is sent; purchases with no products
                // are logged and skipped.
                if (it.products.isNotEmpty()) {
                    val productId = it.products[0]
                    val purchaseToken = it.purchaseToken
                    // The same promo productDetails is used for every purchase in the list.
                    val productDetails = promoMgr.productDetails

                    billingVM.registerPurchase(
                        productId,
                        purchaseToken,
                        productDetails,
                        loginTitle.orEmpty(),
                        deviceName!!,
                        it.orderId
                    )
                } else {
                    Timber.w("Purchase has empty products list: ${it.orderId}")
                }
            }
        }
    }
}
