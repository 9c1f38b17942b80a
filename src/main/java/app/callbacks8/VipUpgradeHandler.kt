/*
 * Dispatches untyped callbacks for the VIP upgrade screen, with the kind fixed at construction
 * choosing the branch and the cast applied to arg. Billing setup triggers the product details
 * query, the prices found are shown and stored in activity fields (alpha, pageCount, pageIndex),
 * and the title and header are built from those fields. Restored purchases on the monthly SKU set
 * promoProductId and promoDescription, and only once both are set does a later purchase upload a
 * pending renewal to the service. When that upload succeeds, the view model's success callback
 * runs, and an UploadPendingSubscriptionSuccess event closes the activity.
 */
package app.callbacks8

import android.widget.Toast
import com.android.billingclient.api.BillingFlowParams
import com.android.billingclient.api.ProductDetails
import com.android.billingclient.api.Purchase
import com.dalnorix.icook.R
import com.dalnorix.icook.billing.BillingEvent
import com.dalnorix.icook.utils.ICookUtils
import com.dalnorix.icook.vip.VIPLandingVM.UpgradePageEvent
import com.dalnorix.icook.vip.VIPUpgradeActivity
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers
import java.math.BigDecimal
import java.math.RoundingMode

class VipUpgradeHandler(
    val activity: VIPUpgradeActivity,
    val kind: Int,
) : Function1<Any?, Unit> {
    override fun invoke(arg: Any?) {
        when (kind) {
            0 -> {
                val event = arg as BillingEvent
                when (event) {
                    is BillingEvent.SetupFinished -> {
                        // Only SetupFinished is acted on, by starting the product details query
                        // and returning; other billing events do nothing.
                        activity.billingClientLifecycle.queryProductDetails()
                        return
                    }

                    else -> {}
                }
            }
            1 -> {
	            val skuDetailsList = (arg as Map<String, ProductDetails>)
                activity.billingClientLifecycle.queryPurchases()
                for ((_, details) in skuDetailsList) {
	                // Reads the first pricing phase of the first offer, in micros; a missing offer
	                // or phase counts as 0.
	                val price = details.subscriptionOfferDetails?.get(0)?.pricingPhases?.pricingPhaseList?.get(0)?.priceAmountMicros ?: 0L
                    val productId = details.productId
                    if (productId == activity.viewModel.vipProductPromoted) {
                        // Prices come in micros
                        val pricePerUnit = BigDecimal.valueOf(price, 6).setScale(2, RoundingMode.HALF_UP)
                        val pricePerMonth = BigDecimal.valueOf(price, 6)
                            .divide(BigDecimal.valueOf(12L), 2, RoundingMode.HALF_UP)
                        activity.binding?.yearlyPrice?.text = "$$pricePerUnit"
                        activity.binding?.yearlyAveragePrice?.text =
                            activity.getString(R.string.vip_upgrade_sku_average_by_month).format(pricePerMonth)
                        // alpha keeps the per-month decimal (5.0 in the example), while pageCount
                        // keeps the yearly price in whole units, 59_990_000 / 1_000_000 = 59,
                        // truncated by integer division.
                        activity.alpha = pricePerMonth.toFloat()
                        activity.pageCount = (price / 1000000).toInt()
                    } else if (productId == activity.viewModel.vipSkuMonthly) {
                        val priceText = "$${BigDecimal.valueOf(price, 6).setScale(2, RoundingMode.HALF_UP)}"
                        activity.binding?.monthlyPrice?.text = priceText
                        // Monthly price in whole units, e.g. 9_990_000 micros gives 9.
                        activity.pageIndex = (price / 1000000).toInt()
                    }
                }

                // These values come from the activity fields, so a product missing from this map
                // leaves whatever an earlier call or the field's initial value put there.
                val monthlyPrice = activity.pageIndex.toFloat()
                // With a monthly 9 and an alpha of 5.0 this is (9 - 5) * 100 / 9, about 44.4,
                // written as the float's full string plus a percent sign.
                val discountTextString = "${(monthlyPrice - activity.alpha) * 100 / monthlyPrice}%"
                activity.binding?.title?.text =
                    if (activity.accountPreferences.isLoggedIn()) activity.monthToYearTitle.replace("\\n", "\n") else activity.getString(R.string.vip_upgrade_title).format(
                        discountTextString
                    )
	            // Twelve monthly payments minus the yearly price, in whole units: 9 * 12 - 59 =
	            // 49.
	            val pricePerMonthText = activity.pageIndex * 12 - activity.pageCount
                activity.binding?.headerPromote?.text =
                    activity.getString(R.string.vip_upgrade_header_promote_sku).format(pricePerMonthText)
            }

            2 -> {
                val purchases = (arg as MutableList<Purchase>?)
                if (purchases != null && !purchases.isEmpty()) {
                    purchases.forEach {
                        // Only purchases whose first product is the monthly SKU are recorded, and
                        // the last match's token wins; setting promoProductId and promoDescription
                        // here is what lets kind 3 upload a pending renewal.
                        if (it.products.get(0) == activity.viewModel.vipSkuMonthly) {
                            activity.billingVM.oldPurchaseToken =  it.purchaseToken
                            activity.viewModel.promoProductId = it.purchaseToken
                            activity.viewModel.promoDescription = activity.viewModel.vipSkuMonthly
                        }
                    }
                } else {
                    // Shown for both a null and an empty purchase list.
                    Toast.makeText(activity, R.string.vip_restore_purchase_empty, Toast.LENGTH_SHORT).show()
                }
            }

            3 -> {
	            val productDetails = (arg as MutableList<Purchase>?)
                var productDetail:String? = null
                // Keeps the token of the last purchase in the list, so a null or empty list leaves
                // it null and nothing is uploaded.
                productDetails?.forEach {
                    productDetail = it.purchaseToken
                }
                val purchaseToken = productDetail
                if (purchaseToken != null) {
                    val viewModel = activity.viewModel
                    // The pending renewal is only uploaded once a previous subscription was restored
                    if (!viewModel.promoProductId.isNullOrEmpty() && !viewModel.promoDescription.isNullOrEmpty()) {
                        val subscriptionUtils = viewModel.subscriptionUtils.value
                        // The old id and the pending-renewal id sent to the service are both
                        // vipProductPromoted.
                        val oldSubscriptionId = viewModel.vipProductPromoted
                        val pendingRenewalSubscriptionId = viewModel.vipProductPromoted
                        // The request runs on the io scheduler and its result is handled on the
                        // main thread; success calls onUploadPendingSubscriptionSuccess, and
                        // errors are only printed.
                        val disposable = subscriptionUtils.iCookService
                            .purchase(null, null, purchaseToken, oldSubscriptionId, pendingRenewalSubscriptionId)
                            .subscribeOn(Schedulers.io())
                            .observeOn(AndroidSchedulers.mainThread())
                            .subscribe({ viewModel.onUploadPendingSubscriptionSuccess() }, { it.printStackTrace() })
                        // Stored in viewModel.disposables alongside the view model's other
                        // subscriptions.
                        viewModel.disposables.add(disposable)
                    }
                }
            }

            4 -> {
                // The !! turns a null argument into an exception before any billing flow is
                // launched.
                val billingFlowParams = (arg as BillingFlowParams?)!!
                activity.billingClientLifecycle.launchBillingFlow2(activity, billingFlowParams)
            }
            else -> {
                // Any kind other than 0 to 4 expects an UpgradePageEvent.
                val event = (arg as UpgradePageEvent)
                when (event) {
                    is UpgradePageEvent.UploadPendingSubscriptionSuccess -> {
                        activity.finish()
                    }
                    is UpgradePageEvent.SetView -> {
                        // Logged-in users see the month-to-year subtitle and hint, and others see
                        // the default strings; the call-to-action text is the same for both.
                        activity.binding?.subtitle?.text = if (activity.accountPreferences.isLoggedIn()) activity.monthToYearSubtitle else activity.getString(R.string.vip_upgrade_subtitle_normal)
                        activity.binding?.badgeHint?.text = if (activity.accountPreferences.isLoggedIn()) activity.monthToYearHint else activity.getString(R.string.vip_upgrade_badge_hint)
                        activity.binding?.cta?.text = activity.monthToYearCta
                        // The next effective date is the current subscription's expiresAt,
                        // converted by ICookUtils and then formatted into the string.
                        val nextDate = ICookUtils.convertIsoDateToChinese(activity.accountPreferences.subscription?.expiresAt)
                        activity.binding?.nextEffectiveDate?.text =
                            activity.getString(R.string.vip_upgrade_next_effective_date).format(nextDate)
                    }
                }
            }
        }
    }
}
