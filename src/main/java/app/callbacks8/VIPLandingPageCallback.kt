/*
 * Routes VIP landing page events to its fragment, with kind selecting one of sixteen numbered
 * branches or a default. The fragment's view models supply the selected product, its
 * ProductDetails and login state, while billingVM.buy and billingClientLifecycle perform purchases
 * and purchase queries; purchase lists that come back are handed to registerPurchases with a
 * source label. Branch 3 fills the SKU hint and call-to-action text from the product's pricing
 * phases, and branch 3 and the default ask the controller to rebuild its models. Each branch casts
 * its argument to the type it expects.
 */
package app.callbacks8

import android.view.View
import android.widget.Toast
import com.afollestad.materialdialogs.MaterialDialog
import com.android.billingclient.api.BillingFlowParams
import com.android.billingclient.api.ProductDetails
import com.android.billingclient.api.Purchase
import com.dalnorix.icook.R
import com.dalnorix.icook.activities.BaseActivity
import com.dalnorix.icook.billing.BillingEvent
import com.dalnorix.icook.identity.SignInUpUtils
import com.dalnorix.icook.utils.ContactUsUtils
import com.dalnorix.icook.vip.VIPLandingPageFragment
import com.dalnorix.icook.vip.model.SkuInformation
import timber.log.Timber

class VIPLandingPageCallback(
    val fragment: VIPLandingPageFragment,
    val kind: Int,
) : Function1<Any?, Any> {
	/**
	 * Returns Unit for every kind except 4, so only kind 4 gives callers a Boolean.
	 */
	override fun invoke(it: Any?): Any {
        when (kind) {
            0 -> fragment.handleBillingEvent(it as BillingEvent)
            1 -> ContactUsUtils.openContactSupport(fragment.requireContext(), null, "appform-issue")
            // Buys the selected product, looking its details up in productDetails; an absent entry
            // passes null.
            2 -> fragment.billingVM.buy(
					fragment.vipLandingVM.selectedProduct,
					fragment.vipLandingVM.productDetails[fragment.vipLandingVM.selectedProduct] as ProductDetails?,
					false, fragment.vipLandingVM.isLoggedIn, fragment.vipLandingVM.emptyText
				)

            3 -> {
                val skuInformation = it as SkuInformation?
                fragment.progressBarView?.visibility = View.GONE
                // Needs a live view binding, since binding!! throws once it is null.
                fragment.binding!!.recyclerView.visibility = View.VISIBLE

                // The SKU's androidPlanId keys the product map; a null SKU or unknown id leaves
                // productDetails null, so the $0.00 defaults below stay in place.
                val productDetails: ProductDetails? = fragment.vipLandingVM.productDetails[skuInformation?.androidPlanId] as ProductDetails?

                // With two phases the first one is the discounted (or free) period
                val pricingPhases: List<ProductDetails.PricingPhase>? = productDetails?.subscriptionOfferDetails?.get(0)?.pricingPhases?.pricingPhaseList
                var firstPrice = "\$0.00"
                var amount = "\$0.00"
                var isFreeTrial = false
                if (!pricingPhases.isNullOrEmpty()) {
                    // One phase is a plain price; two phases [$0.00, $4.99] give firstPrice $0.00,
                    // amount $4.99 and isFreeTrial true, while a paid first phase keeps
                    // isFreeTrial false. Phases past the second are ignored.
                    when (pricingPhases.size) {
                        1 -> {
                            amount = pricingPhases[0].formattedPrice
                        }
                        else -> {
                            isFreeTrial = pricingPhases[0].priceAmountMicros == 0L
                            firstPrice = pricingPhases[0].formattedPrice
                            amount = pricingPhases[1].formattedPrice
                        }
                    }
                }
                // Logged-in users get the wording that mentions a previous subscription.
                val description: String? = when (fragment.vipLandingVM.isLoggedIn) {
                    true -> skuInformation?.descriptionWithPreviousSub
                    else -> skuInformation?.description
                }

                // Replaces "{discount_price}" with firstPrice and "{price}" with amount; a null
                // description leaves the label's text null.
                fragment.binding!!.textSkuHint.text = description
                    ?.replace("{discount_price}", firstPrice)?.replace("{price}", amount)

                // Login state outranks the trial check, so a logged-in user on a free-trial plan
                // still sees ctaWithPreviousSub.
                fragment.binding!!.btnVipLandingCta.text = when {
                    fragment.vipLandingVM.isLoggedIn -> skuInformation?.ctaWithPreviousSub
                    isFreeTrial -> skuInformation?.ctaWithTrial
                    else -> skuInformation?.cta
                }

                fragment.controller.requestModelBuild()
            }

            // True while preferences say the user is not VIP.
            4 -> return !fragment.prefDaemon.isVip

            5 -> {
                // The argument must be a String naming where the login was requested from.
                SignInUpUtils.showLogin(fragment.requireContext(), fragment.childFragmentManager, it as String)
                SignInUpUtils.loginEventRelay.accept("")
            }

            6 -> fragment.billingClientLifecycle.queryPurchases()

            7 -> {
                // Same purchase call as kind 2, followed by an empty push on entryPointRelay.
                fragment.billingVM.buy(
                    fragment.vipLandingVM.selectedProduct,
                    fragment.vipLandingVM.productDetails[fragment.vipLandingVM.selectedProduct] as ProductDetails?,
                    false, fragment.vipLandingVM.isLoggedIn, fragment.vipLandingVM.emptyText
                )
                SignInUpUtils.entryPointRelay.accept("")
            }

            8 -> {
                Timber.d("Logout and restore purchase")
                val prefDaemon = fragment.prefDaemon

                // The purchase query is passed as signOut's trailing lambda rather than called
                // directly, so it runs only when signOut invokes it.
                prefDaemon.signOut(fragment.requireActivity()) {
                    fragment.billingClientLifecycle.queryPurchases()
                }
            }

            9 -> {
                // Post-upgrade steps: sync shopping list, thank the user, refresh shortcuts when
                // hosted by a BaseActivity, then emit the upgrade event.
                fragment.shoppingListItemVM.syncOnLogin()
                Toast.makeText(fragment.context, R.string.thank_you_vip, Toast.LENGTH_SHORT).show()
                val activity = fragment.activity
                if (activity is BaseActivity) {
                    activity.updateShortcuts()
                }

                fragment.vipLandingVM.emitUpgradeEvent()
            }

            10 -> {
                MaterialDialog(fragment.requireContext())
                    .apply {
                        title(text = "Error")
                        message(R.string.error_generic_message)
                    }.show()
            }

            11 -> {
                // Unchecked cast: key and value types aren't verified here, so a wrong element
                // type fails later where entries are read.
                val productDetails = it as Map<String, ProductDetails>

                fragment.vipLandingVM.updateProductDetails(productDetails)
            }

            12 -> {
                val purchases = it as List<Purchase>?
                if (purchases != null) {
                    fragment.registerPurchases("on_purchase", purchases)
                }
            }

            13 -> {
                val purchases = it as List<Purchase>?
                if (purchases.isNullOrEmpty()) {
                    Toast.makeText(fragment.context, R.string.vip_restore_purchase_empty, Toast.LENGTH_SHORT).show()
                } else {
                    fragment.registerPurchases("on_restore_purchase", purchases)
                }
            }

            14 -> fragment.billingClientLifecycle.launchBillingFlow2(fragment.requireActivity(), it as BillingFlowParams)

            // Same handling as kind 0.
            15 -> fragment.handleBillingEvent(it as BillingEvent)

            else -> fragment.controller.requestModelBuild()
        }
        return Unit
    }
}
