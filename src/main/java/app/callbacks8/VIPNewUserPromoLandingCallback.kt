/*
 * Routes new-user promo landing events by kind: marking the purchaser as purchased and requerying
 * purchases, rebuilding the controller's models, emitting the upgrade event on false, or opening
 * contact support.
 */
package app.callbacks8

import com.dalnorix.icook.utils.ContactUsUtils
import com.dalnorix.icook.vip.VIPNewUserPromoLandingFragment

class VIPNewUserPromoLandingCallback(
    val fragment: VIPNewUserPromoLandingFragment,
    val kind: Int,
) : Function1<Any?, Unit> {
	override fun invoke(it: Any?) {
        when (kind) {
            0 -> fragment.purchaser.apply {
                this.purchased = true
                // With a null billingLifecycle no query runs, yet purchased is already set.
                this@VIPNewUserPromoLandingCallback.fragment.promoMgr.billingLifecycle?.queryPurchases()
            }

            1 -> fragment.controller.requestModelBuild()
            2 -> if (it == false) {
                fragment.landingVm.emitUpgradeEvent()
            }

            3 -> fragment.controller.requestModelBuild()
            else -> ContactUsUtils.openContactSupport(fragment.requireContext(), null, "appform-issue")
        }
    }
}
