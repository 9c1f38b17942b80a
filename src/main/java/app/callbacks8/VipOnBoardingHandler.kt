/*
 * Dispatches untyped callbacks for the VIP onboarding screen, with the kind fixed at construction
 * choosing the branch that invoke runs and the type that arg is cast to. Each branch reads or
 * writes state on the activity and its landingViewModel, such as the selected product, the
 * productDetails map and the current SKU. Billing results, product details and purchases are
 * passed on to the activity or view model, and some branches update views or show toasts and
 * dialogs. A caller needs one instance per kind, and the argument it passes must match that kind's
 * cast.
 */
package app.callbacks8

import android.widget.Toast
import com.afollestad.materialdialogs.MaterialDialog
import com.android.billingclient.api.BillingFlowParams
import com.android.billingclient.api.ProductDetails
import com.android.billingclient.api.Purchase
import com.dalnorix.icook.R
import com.dalnorix.icook.billing.BillingEvent
import com.dalnorix.icook.collections.CollectionShareListEvent
import com.dalnorix.icook.vip.VIPOnBoardingActivity
import com.dalnorix.icook.vip.VIPOnBoardingActivity.ICookSelectedAdapter
import com.dalnorix.icook.vip.model.SkuInformation
import timber.log.Timber

class VipOnBoardingHandler(
    val activity: VIPOnBoardingActivity,
    val kind: Int,
) : Function1<Any?, Unit> {
    override fun invoke(arg: Any?) {
        // Each branch casts arg to its own type, so an argument of the wrong type throws
        // ClassCastException; any kind other than 0 to 11 falls to the last branch, which expects
        // BillingFlowParams.
        when (kind) {
            0 -> {
                val event = arg as BillingEvent
                // Kinds 0 and 6 do the same thing: hand the billing event to the activity.
                activity.handleBillingEvent(event)
            }
            1 -> {
                // Buys the product the view model has selected, with its details looked up in
                // productDetails by that same id, so the details are null when the map lacks the
                // key.
                activity.billingViewModel.buy(
                    activity.landingViewModel.selectedProduct,
                    activity.landingViewModel.productDetails[activity.landingViewModel.selectedProduct],
                    false,
                    activity.landingViewModel.isLoggedIn,
                    activity.landingViewModel.emptyText
                )
            }
            2 -> {
                val sku = arg as SkuInformation?
                activity.skuInformation = sku
                // Details are keyed by the SKU's androidPlanId; a null sku or a missing key leaves
                // product null, and both prices keep their "$0.00" defaults.
                val product = activity.landingViewModel.productDetails[sku?.androidPlanId]
                val priceLists = product?.subscriptionOfferDetails?.get(0)?.pricingPhases?.pricingPhaseList
                var discount = "$0.00"
	            var price = "$0.00"
                // One pricing phase is the regular price; with two or more, the first is the
                // introductory discount and the second the regular price, e.g. phases $0.99 then
                // $4.99 give discount $0.99 and price $4.99, and any later phases are ignored.
                if (!priceLists.isNullOrEmpty()) {
                    if (priceLists.size == 1) {
                        price = priceLists[0].formattedPrice
                    } else {
                        discount = priceLists[0].formattedPrice
                        price = priceLists[1].formattedPrice
                    }
                }
                // Logged-in users get the text for previous subscribers, and the {discount_price}
                // and {price} placeholders are then filled with the two values above.
                var description = if (activity.landingViewModel.isLoggedIn) sku?.descriptionWithPreviousSub else sku?.description
	            description =  description?.replace("{discount_price}", discount)?.replace("{price}", price)
                activity.binding!!.skuDescription.text = description
                // The new SKU is stored on the activity before the controller rebuilds its models.
                activity.controller!!.requestModelBuild()
            }
            3 -> {
                activity.shoppingListItemVM.refresh()
                Toast.makeText(activity, R.string.thank_you_vip, Toast.LENGTH_SHORT).show()
                activity.updateShortcuts()
                activity.landingViewModel.emitUpgradeEvent()
            }
            4 -> {
                MaterialDialog(activity).show {
                    title(text = "Error")
                    message(R.string.error_generic_message)
                }
            }
            5 -> {
                val dialog = arg as MaterialDialog
                Timber.i("Logout and restore purchase")
                activity.prefs.signOut(activity) {
                    activity.finish()
                }
            }
            6 -> {
                val event = arg as BillingEvent
                activity.handleBillingEvent(event)
            }
            7 -> {
                activity.finish()
            }
            8 -> {
	            val event = arg as CollectionShareListEvent
                when (event) {
                    is CollectionShareListEvent.InitialList -> {
	                    // Only the first five recipes go into the pager.
	                    val data = event.recipes.take(5)
                        activity.binding.pager.adapter = ICookSelectedAdapter(activity, data)
                    }
                    is CollectionShareListEvent.ShowError -> {
                        Toast.makeText(activity, R.string.error_generic_message, Toast.LENGTH_SHORT).show()
                    }
                    else -> {}
                }
            }
            9 -> {
	            val product: Map<String, ProductDetails> = (arg as Map<String, ProductDetails>)
                activity.landingViewModel.updateProductDetails(product)
            }
            10 -> {
                val purchases: List<Purchase>? = (arg as List<Purchase>?)
                // A null list is dropped silently, unlike kind 11, which shows a toast for both a
                // null and an empty list.
                purchases?.let { activity.registerPurchases("on_purchase", it) }
            }
            11 -> {
                val purchases: List<Purchase>? = (arg as List<Purchase>?)
                if (purchases.isNullOrEmpty()) {
                    Toast.makeText(activity, R.string.vip_restore_purchase_empty, Toast.LENGTH_SHORT).show()
                } else {
                    activity.registerPurchases("on_restore_purchase", purchases)
                }
            }
            else -> {
                val billingFlowParams: BillingFlowParams = (arg as BillingFlowParams)
                activity.billingClientLifecycle.launchBillingFlow2(activity, billingFlowParams)
            }
        }
    }
}
