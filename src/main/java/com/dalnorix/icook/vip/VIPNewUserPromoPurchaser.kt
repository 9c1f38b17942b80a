/*
 * Drives the purchase side of the promo screen. observe ties the promo manager's billing
 * connection, BillingVM's flow and event data, and the sign-in entry-point stream to handler
 * objects. If that connection is null, the two client observations are skipped. buy either greets
 * an existing VIP with a dialog that calls onFinish, or starts a BillingVM purchase with the promo
 * offer token. handlePurchases registers each purchase together with the device name.
 */
package com.dalnorix.icook.vip

import android.os.Build
import android.provider.Settings
import android.widget.Toast
import androidx.fragment.app.Fragment
import androidx.lifecycle.LifecycleOwner
import app.callbacks8.MultiCaseCallback
import app.callbacks8.PromoPurchaseHandler
import app.callbacks8.RxErrorCallback
import com.afollestad.materialdialogs.MaterialDialog
import com.android.billingclient.api.Purchase
import com.dalnorix.icook.R
import com.dalnorix.icook.analytic.AnalyticsDaemon
import com.dalnorix.icook.billing.BillingVM
import com.dalnorix.icook.daemons.PrefDaemon
import com.dalnorix.icook.identity.SignInUpUtils
import com.dalnorix.icook.shop.ShoppingListItemVM
import app.dispatch6.CallbackRouter
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.CompositeDisposable
import org.koin.core.component.KoinComponent
import org.koin.core.component.inject
import timber.log.Timber

class VIPNewUserPromoPurchaser(
    val fragment: Fragment,
    private val billingVM: BillingVM,
    private val shoppingListItemVM: ShoppingListItemVM,
    val vipEntry: String,
    val onFinish: (() -> Unit),
) : KoinComponent {
    private val vipMgrLazy = inject<VIPNewUserPromoMgr>()
    val promoMgr by vipMgrLazy
    private val prefDaemonLazy = inject<PrefDaemon>()
    val analyticsLazy = inject<AnalyticsDaemon>()
    /**
     * Holds the entry-point subscription made in observe, which, unlike the LiveData observers, is
     * not bound to the owner.
     */
    val disposables = CompositeDisposable()
    /**
     * Set when a VIP user confirms the welcome-back dialog, just before onFinish runs.
     */
    var purchased = false

    /** Set while restored purchases are awaited; nothing starts a restore from the promo. */
    var isRestoring = false

    fun observe(owner: LifecycleOwner) {
        val client = promoMgr.billingLifecycle
        client?.purchases?.observe(owner, PromoPurchaseHandler(this, 0))
        client?.vipStatus?.observe(owner, PromoPurchaseHandler(this, 2))
        // Listen to purchase events from BillingVM
        billingVM.billingFlowParams.observe(owner, MultiCaseCallback(0, client, this))
        billingVM.events.observe(owner, PromoPurchaseHandler(this, 3))
        // The Rx chain delivers on the main thread, and elements that the filter rejects never
        // reach the handler.
        disposables.add(
            SignInUpUtils.entryPointRelay
                .observeOn(AndroidSchedulers.mainThread())
                .filter(
                    CallbackRouter(
                        RxErrorCallback(4), 23
                    )
                )
                .subscribe(
                    CallbackRouter(
                        PromoPurchaseHandler(this, 4), 24
                    ),
                    CallbackRouter(
                        RxErrorCallback(5), 25
                    )
                )
        )
    }

    /**
     * An existing VIP is not charged again: the dialog's button marks the flow finished.
     */
    fun buy() {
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
        // All three values come from the promo manager's resolved state. If any is missing, the
        // user gets a generic error toast and no purchase starts.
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
        // On API 31 and below the name is read from the secure bluetooth_name setting; newer
        // versions use Settings.Global.DEVICE_NAME.
        val deviceName = if (Build.VERSION.SDK_INT <= Build.VERSION_CODES.S) {
            Settings.Secure.getString(fragment.requireContext().contentResolver, "bluetooth_name")
        } else {
            Settings.Global.getString(fragment.requireContext().contentResolver, Settings.Global.DEVICE_NAME)
        }
        for (purchase in purchases) {
            purchase.let {
                // Only the first product id is registered, and every purchase is sent with the
                // same promo product details. Purchases with no products are logged and skipped.
                if (it.products.isNotEmpty()) {
                    val productId = it.products[0]
                    val purchaseToken = it.purchaseToken
                    val productDetails = promoMgr.productDetails

                    // A null loginTitle is sent as an empty string.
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
