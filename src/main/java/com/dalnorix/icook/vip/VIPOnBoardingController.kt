/*
 * Builds the VIP onboarding list from the state in VIPLandingVM. A pending purchase gives a
 * free-trial header and trial info. Otherwise the list holds a feature header, the feature list
 * and one row per plan that has product details. Each row takes its currency symbol, price and
 * trial flag from skuPrices, and tapping it calls selectProduct on the view model. The list is
 * built once, from init; nothing in this class asks for a later rebuild.
 */
package com.dalnorix.icook.vip

import android.content.Context
import android.view.View
import com.airbnb.epoxy.EpoxyController
import com.dalnorix.icook.R
import com.dalnorix.icook.vip.modelview.VipOnBoardingFeaturesViewModel_
import com.dalnorix.icook.vip.modelview.VipOnBoardingFreeTrialInfoViewModel_
import com.dalnorix.icook.vip.modelview.VipOnBoardingHeaderViewModel_
import com.dalnorix.icook.vip.modelview.VipOnBoardingSkuItemViewModel_
import com.dalnorix.icook.vip.model.SkuInformation
import org.koin.core.component.KoinComponent

class VIPOnBoardingController(
    private val context: Context,
    private val vipLandingVM: VIPLandingVM
) : EpoxyController(), KoinComponent {

    init {
        // With duplicate filtering, Epoxy drops a model whose id repeats an earlier one, so two
        // plans sharing an androidPlanId give one row.
        setFilterDuplicates(true)
        requestModelBuild()
    }

    override fun buildModels() {
        if (vipLandingVM.hasPendingPurchase) {
            VipOnBoardingHeaderViewModel_()
                .setId("vipOnBoardingFreeTrialHeaderView")
                .header(context.getString(R.string.vip_on_boarding_free_trial_header))
                .also { add(it) }

            VipOnBoardingFreeTrialInfoViewModel_()
                .setDefaultId()
                .also { add(it) }
        } else {
            VipOnBoardingHeaderViewModel_()
                .setId("vipOnBoardingFeatureHeaderView")
                .header(context.getString(R.string.vip_on_boarding_feature_header))
                .also { add(it) }

            VipOnBoardingFeaturesViewModel_()
                .setDefaultId()
                .also { add(it) }

            // Rows follow the order of skus, and plans missing from productDetails get no row.
            vipLandingVM.vipLandingPlanSection.skus.forEach { info ->
                if (!vipLandingVM.productDetails.containsKey(info.androidPlanId)) return@forEach
                // These defaults stay when skuPrices has no entry for the plan or an empty list.
                var symbol = "\$"
                var price = 0L
                var isTrial = false
                vipLandingVM.skuPrices[info.androidPlanId]?.let { skuPrice ->
                    if (skuPrice.isEmpty()) return@let
                    // With several entries, the last price of the first one tells whether the plan
                    // starts free, and the second one holds the price to show.
                    if (skuPrice.size != 1) {
                        // Each entry is a map, and every pair is visited, so the last pair wins;
                        // entries after the second are ignored.
                        skuPrice[0].forEach { (_, value) ->
                            isTrial = value == 0L
                        }
                        // For example, with [{"$" to 0}, {"$" to 90}], isTrial becomes true and
                        // the row shows $ and 90.
                        skuPrice[1].forEach { (symbolKey, priceValue) ->
                            symbol = symbolKey
                            price = priceValue
                        }
                    } else {
                        skuPrice[0].forEach { (symbolKey, priceValue) ->
                            symbol = symbolKey
                            price = priceValue
                        }
                    }
                }

                // The trial duration and unit are shown only when the price marks a free start and
                // the plan has trialFirst set; in that case trialDuration and trialDurationUnit
                // must be non-null.
                VipOnBoardingSkuItemViewModel_()
                    .id(info.androidPlanId)
                    .duration(
                        if (isTrial && info.trialFirst == true) info.trialDuration!!
                        else info.planDuration
                    )
                    .durationUnit(
                        if (isTrial && info.trialFirst == true) info.trialDurationUnit!!
                        else info.planDurationUnit
                    )
                    .symbol(symbol)
                    .price(price)
                    .skuBadge(info.hint)
                    .paymentHint(info.text)
                    .isChecked(info.isDefaultSelected)
                    .divisor(info.dividedByMonth)
                    .trialFirst(isTrial && info.trialFirst == true)
                    .onItemClick(View.OnClickListener { vipLandingVM.selectProduct(info.androidPlanId) })
                    .also { add(it) }
            }
        }
    }

    companion object {
        /** A plan's click (app.callbacks8.VipLandingSkuClickListener): the plan becomes the selected one. */
        @JvmStatic
        fun onSkuClick(vipLandingVM: VIPLandingVM, sku: SkuInformation, @Suppress("UNUSED_PARAMETER") view: View) {
            vipLandingVM.selectProduct(sku.androidPlanId)
        }
    }
}
