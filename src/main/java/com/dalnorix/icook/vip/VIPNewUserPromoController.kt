/*
 * Builds the new-user promo page as Epoxy models. It shows a header with the promo title, a
 * subtitle with `{price}` filled in, a countdown, images, and close and restore buttons. Below
 * come a features row, an FAQ header, a question row for each FAQ item (plus an answer row when
 * the item is expanded) and a footer. Clicks are routed into `VIPLandingVM`. The controller builds
 * once in `init`; toggling a question only changes the model's item and posts `fqaToggleEvent`, so
 * the rows change on a later build.
 */
package com.dalnorix.icook.vip

import android.view.View

import com.airbnb.epoxy.EpoxyController
import com.dalnorix.icook.vip.modelview.VipLandingFeaturesViewModel_
import com.dalnorix.icook.vip.modelview.VipLandingFooterViewModel_
import com.dalnorix.icook.vip.modelview.VipLandingFqaAnswerViewModel_
import com.dalnorix.icook.vip.modelview.VipLandingFqaHeaderViewModel_
import com.dalnorix.icook.vip.modelview.VipLandingFqaQuestionViewModel_
import com.dalnorix.icook.vip.modelview.VipNewUserPromoHeaderViewModel_

import livedata.postEmptyEvent

class VIPNewUserPromoController(
    private val vipLandingVM: VIPLandingVM,
    private val promoMgr: VIPNewUserPromoMgr,
    private val promoTitle: CharSequence,
    private val countdownText: () -> String,
    private val onCloseClick: () -> Unit,
) : EpoxyController() {
    init {
        // Filters out models with duplicate ids during a build.
        setFilterDuplicates(true)
        // The first build runs during construction, so promoMgr and the model's fqaItems must
        // already be usable.
        requestModelBuild()
    }

    override fun buildModels() {
        VipNewUserPromoHeaderViewModel_()
            .withDefaultId()
            .title(promoTitle)
            .subtitle(
                promoMgr.getConfig().subtitle.orEmpty().replace(
                    "{price}",
                    promoMgr.getFormattedPrice(),
                ),
            )
            .countdown(countdownText())
            .backgroundImage(promoMgr.getConfig().backgroundImage.orEmpty())
            .foregroundImage(promoMgr.getConfig().foregroundImage.orEmpty())
            .btnCloseClick(View.OnClickListener { onCloseClick() })
            .btnRestoreClick(View.OnClickListener { vipLandingVM.restorePurchase() })
            .addTo(this)

        VipLandingFeaturesViewModel_()
            .apply { id("features") }
            .addTo(this)

        VipLandingFqaHeaderViewModel_()
            .apply { id("fqaHeader") }
            .addTo(this)

        // Ids are derived from the item index and stay stable across builds, so an expanded answer
        // is inserted directly beneath its question.
        vipLandingVM.fqaItems.forEachIndexed { i, fqaItem ->
            VipLandingFqaQuestionViewModel_()
                .apply { id("question:$i") }
                .isExpanded(fqaItem.expanded)
                .question(fqaItem.question)
                .itemClick(View.OnClickListener {
                    onFqaToggleClick(vipLandingVM, i)
                })
                .addTo(this)

            if (fqaItem.expanded) {
                VipLandingFqaAnswerViewModel_()
                    .apply { id("answer:$i") }
                    .answer(fqaItem.answer)
                    .addTo(this)
            }
        }

        // The footer's contact-customer-service button posts subscribeEvent.
        VipLandingFooterViewModel_()
            .withDefaultId()
            .btnContactCustomerServiceClick(View.OnClickListener {
                onUpgradeClick(
                    vipLandingVM,
                )
            })
            .addTo(this)
    }

    companion object {
        /**
         * Static, so that it can be called as a plain static method from Java or binding code; the
         * view argument is ignored.
         */
        @JvmStatic
        fun onCloseClick(onCloseClick: () -> Unit, @Suppress("UNUSED_PARAMETER") view: View) {
            onCloseClick()
        }

        /**
         * The overload without a view, used by buildModels.
         */
        fun onFqaToggleClick(vipLandingVM: VIPLandingVM, position: Int) {
            vipLandingVM.toggleFqa(position)
        }

        /** The question row's click (app.callbacks8.VipLandingPlanClickListener). */
        @JvmStatic
        fun onFqaToggleClick(vipLandingVM: VIPLandingVM, position: Int, @Suppress("UNUSED_PARAMETER") view: View) {
            onFqaToggleClick(vipLandingVM, position)
        }
        /**
         * Posts subscribeEvent on the given model.
         */
        fun onUpgradeClick(vipLandingVM: VIPLandingVM) {
            vipLandingVM.subscribeEvent.postEmptyEvent()
        }
    }
}
