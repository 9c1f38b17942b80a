/*
 * Handles clicks on the VIP onboarding screen, with kind selecting close, restore purchases, or
 * the call-to-action. The call-to-action takes two clicks: the first marks it ready, sets its text
 * and hides the options list, and the next starts the purchase for the selected product. State
 * lives on the activity's landing view model, which both steps read and write.
 */
package app.callbacks8

import android.view.View
import com.dalnorix.icook.vip.VIPOnBoardingActivity
import timber.log.Timber

class VipOnBoardingClickListener(
    val activity: VIPOnBoardingActivity,
    val kind: Int,
) : View.OnClickListener {
    override fun onClick(v: View?) {
        when (kind) {
            0 -> {
                activity.finish()
            }
            1 -> {
                // Restore is skipped for users already marked VIP; the log records whether the
                // user is logged in.
                if (!activity.prefs.isVip()) {
                    Timber.Forest.a("Restore purchase, user is logged: ${activity.prefs.isLoggedIn()}")
                    activity.billingClientLifecycle.restorePurchases()
                }
            }
            else -> {
                if (activity.landingViewModel.isCtaReady) {
                    // The details are looked up by the selected id and are null if that product
                    // was never loaded.
                    activity.billingViewModel.value.startPurchase(
                        activity.landingViewModel.selectedProductId(),
                        activity.landingViewModel.productDetailsMap[activity.landingViewModel.selectedProductId()],
                        false,
                        trialCanceled = activity.landingViewModel.hasPreviousSub,
                        isSelfRenewal = activity.landingViewModel.selfRenewal
                    )
                } else {
                    activity.landingViewModel.isCtaReady = true
                    // The text depends on hasPreviousSub, and a null skuInformation leaves the
                    // text null.
                    activity.binding.ctaText.text = if (activity.landingViewModel.hasPreviousSub) activity.skuInformation?.ctaWithPreviousSub else activity.skuInformation?.ctaWithTrial
                    activity.binding.optionsContainer.visibility = View.GONE
                    // The rebuild is needed so the list reflects the changed state.
                    activity.controller.requestModelBuild()
                }
            }
        }
    }
}
