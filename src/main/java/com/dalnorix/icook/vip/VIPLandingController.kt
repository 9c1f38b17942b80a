/*
 * Builds the VIP landing screen as an Epoxy list from the state in VIPLandingVM. The list holds a
 * header, one row per plan that has product details, an optional welcome-back row, a features
 * block, the FAQ questions with any expanded answers, and a footer. Taps go back to the view
 * model, either as empty events posted through ObjectUtils or as direct calls to restorePurchase,
 * selectProduct and toggleFqa. Prices are read from skuPrices, which maps a plan id to a list of
 * symbol-to-amount maps. The init block turns on duplicate filtering and requests the first build,
 * so the view model must be ready when the controller is created.
 */
package com.dalnorix.icook.vip

import android.view.View
import com.airbnb.epoxy.EpoxyController
import com.dalnorix.icook.vip.modelview.VipLandingFeaturesViewModel_
import com.dalnorix.icook.vip.modelview.VipLandingFooterViewModel_
import com.dalnorix.icook.vip.modelview.VipLandingFqaAnswerViewModel_
import com.dalnorix.icook.vip.modelview.VipLandingFqaHeaderViewModel_
import com.dalnorix.icook.vip.modelview.VipLandingFqaQuestionViewModel_
import com.dalnorix.icook.vip.modelview.VipLandingHeaderViewModel_
import com.dalnorix.icook.vip.modelview.VipLandingSkuItemFixedViewModel_
import com.dalnorix.icook.vip.modelview.VipLandingSkuItemFlexibleViewModel_
import com.dalnorix.icook.vip.modelview.VipLandingWelcomeBackViewModel_
import com.dalnorix.icook.vip.model.SkuInformation
import app.livedata.ObjectUtils
import org.koin.core.component.KoinComponent

/**
 * Keeps no state of its own: every build reads all of its content from vipLandingVM.
 */
class VIPLandingController constructor(private val vipLandingVM: VIPLandingVM) : EpoxyController(), KoinComponent {

    /**
     * Models are added in a fixed order, and the rows use fixed numbers, fixed strings, plan ids
     * or FAQ positions as ids.
     */
    override fun buildModels() {

        with(vipLandingVM) {
            VipLandingHeaderViewModel_().apply {
                id(0)
                title(landingTitle)
                subtitle(landingSubtitle)
                backgroundColor(landingCoverBackgroundColor)
                cover(landingCover)
                titleColor(landingTitleColor)
                // The close button posts clearEvent, and the restore button calls restorePurchase
                // on the view model.
                btnCloseClick(View.OnClickListener {
                    ObjectUtils.postEmptyEvent(clearEvent)
                })
                btnRestoreClick(View.OnClickListener {
                    restorePurchase()
                })
            }.addTo(this@VIPLandingController)

            // Position among the skus that have product details
            var index = 0
            // A sku with no entry in productDetails is skipped and does not advance index, so the
            // first sku that is shown gets the fixed layout even if earlier skus were dropped.
            vipLandingPlanSection.skus.forEach { sku ->
                if (vipLandingVM.productDetails.containsKey(sku.androidPlanId)) {
                    // A plan with no price entry yields null, which isNullOrEmpty handles like an
                    // empty list, so that plan keeps the defaults "$", 0 and not free.
                    val priceAmountList = skuPrices[sku.androidPlanId] as ArrayList<*>?
                    var isFree = false
                    var symbol = "$"
                    var price = 0L

                    if (priceAmountList.isNullOrEmpty().not()) {
                        priceAmountList.let { list ->
                            with(list as ArrayList<Map<String, *>>) {
                                // With one entry, that map's key becomes the symbol and its value
                                // the price. For example, [{"$": 120}] gives symbol "$", price 120
                                // and isFree false.
                                if (size == 1) {
                                    with(list[0]) {
                                        entries.forEach {
                                            symbol = it.key
                                            // A value that is not a Number throws
                                            // ClassCastException. If a map holds several entries,
                                            // the last one iterated wins.
                                            price = (it.value as Number).toLong()
                                        }
                                    }
                                } else {
                                    // With two or more entries, the second gives the price that is
                                    // shown. For example, [{"$": 0}, {"$": 120}] gives price 120.
                                    with(list[1]) {
                                        entries.forEach {
                                            symbol = it.key
                                            price = (it.value as Number).toLong()
                                        }
                                    }
                                    // The first entry only decides isFree, which is true when its
                                    // amount is 0. Entries after the second are ignored.
                                    with(list[0]) {
                                        entries.forEach {
                                            isFree = (it.value as Number).toLong() == 0L
                                        }
                                    }
                                }
                            }
                        }
                    }

                    // fixed sku
                    if (index == 0) {
                        // Only the first shown plan uses the fixed layout. Every later plan gets
                        // the flexible layout with the same bindings.
                        VipLandingSkuItemFixedViewModel_().apply {
                            id(sku.androidPlanId)
                            duration(
                                if (isFree && sku.trialFirst == true) {
                                    sku.trialDuration!!
                                } else {
                                    sku.planDuration
                                }
                            )
                            durationUnit(
                                if (isFree && sku.trialFirst == true) {
                                    sku.trialDurationUnit!!
                                } else {
                                    sku.planDurationUnit
                                }
                            )
                            symbol(symbol)
                            price(price)
                            skuBadge(sku.text)
                            paymentHint(sku.hint)
                            // The checked state comes only from isDefaultSelected, not from any
                            // selection made by tapping.
                            isChecked(sku.isDefaultSelected)
                            divisor(sku.dividedByMonth)
                            trialFirst(isFree && sku.trialFirst == true)
                            // Tapping a plan passes its androidPlanId to selectProduct.
                            onItemClick(View.OnClickListener {
                                selectProduct(sku.androidPlanId)
                            })
                        }.addTo(this@VIPLandingController)
                    } else {
                        VipLandingSkuItemFlexibleViewModel_().apply {
                            id(sku.androidPlanId)
                            duration(
                                if (isFree && sku.trialFirst == true) {
                                    sku.trialDuration!!
                                } else {
                                    sku.planDuration
                                }
                            )
                            durationUnit(
                                if (isFree && sku.trialFirst == true) {
                                    sku.trialDurationUnit!!
                                } else {
                                    sku.planDurationUnit
                                }
                            )
                            symbol(symbol)
                            price(price)
                            skuBadge(sku.text)
                            paymentHint(sku.hint)
                            isChecked(sku.isDefaultSelected)
                            divisor(sku.dividedByMonth)
                            trialFirst(isFree && sku.trialFirst == true)
                            onItemClick(View.OnClickListener {
                                selectProduct(sku.androidPlanId)
                            })
                        }.addTo(this@VIPLandingController)
                    }
                    index++
                }
            }

            // The welcome-back row appears only for logged-in users, and tapping it posts
            // subscribeEvent.
            if (isLoggedIn) {
                VipLandingWelcomeBackViewModel_().apply {
                    id(4)
                    welcomeBackClick(View.OnClickListener {
                        ObjectUtils.postEmptyEvent(subscribeEvent)
                    })
                }.addTo(this@VIPLandingController)
            }

            VipLandingFeaturesViewModel_().apply {
                id("features")
            }.addTo(this@VIPLandingController)

            VipLandingFqaHeaderViewModel_().apply {
                id("fqaHeader")
            }.addTo(this@VIPLandingController)
            // FAQ ids come from each item's position. Item 2 gets "question:2", and its answer row
            // "answer:2" is added only while item.expanded is true. Tapping the question calls
            // toggleFqa with that same position.
            fqaItems.forEachIndexed { index, item ->
                VipLandingFqaQuestionViewModel_().apply {
                    id("question:$index")
                    isExpanded(item.expanded)
                    question(item.question)
                    itemClick(View.OnClickListener {
                        toggleFqa(index)
                    })
                }.addTo(this@VIPLandingController)

                if (item.expanded) {
                    VipLandingFqaAnswerViewModel_().apply {
                        id("answer:$index")
                        answer(item.answer)
                    }.addTo(this@VIPLandingController)
                }
            }

            VipLandingFooterViewModel_().apply {
                id("footer")
                // The footer's contact button posts upgradeEvent.
                btnContactCustomerServiceClick(View.OnClickListener {
                    ObjectUtils.postEmptyEvent(upgradeEvent)
                })
            }.addTo(this@VIPLandingController)
        }
    }

    /** The landing's plan that a restored purchase holds (its product ids), or null. */
    fun getRestoredTag(products: List<String>): SkuInformation? =
        vipLandingVM.vipLandingPlanSection.skus.firstOrNull { it.androidPlanId in products }

    /**
     * Runs when the controller is constructed, so buildModels reads vipLandingVM right away.
     * setFilterDuplicates(true) makes Epoxy drop models whose ids repeat.
     */
    init {
        // This will enable removing duplicate models.
        setFilterDuplicates(true)
        // This will start building models.
        requestModelBuild()
    }

    /** The landing's click hooks (app.callbacks8.VipLanding{Plan,Sku}ClickListener). */
    companion object {
        /**
         * Static entry points that take the view model explicitly. Each one ignores its View and
         * makes the same view-model call as the matching click lambda in buildModels.
         */
        @JvmStatic
        fun onFqaToggle(vipLandingVM: VIPLandingVM, position: Int, @Suppress("UNUSED_PARAMETER") view: View) {
            vipLandingVM.toggleFqa(position)
        }

        @JvmStatic
        fun onFixedSkuClick(vipLandingVM: VIPLandingVM, sku: SkuInformation, @Suppress("UNUSED_PARAMETER") view: View) {
            vipLandingVM.selectProduct(sku.androidPlanId)
        }

        @JvmStatic
        fun onFlexibleSkuClick(vipLandingVM: VIPLandingVM, sku: SkuInformation, @Suppress("UNUSED_PARAMETER") view: View) {
            vipLandingVM.selectProduct(sku.androidPlanId)
        }
    }
}
