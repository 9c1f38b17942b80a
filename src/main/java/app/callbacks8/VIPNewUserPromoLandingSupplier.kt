/*
 * Supplies values to the promo landing fragment without an argument: kind 1 returns the formatted
 * countdown string, and every other kind emits the upgrade event and returns Unit.
 */
package app.callbacks8

import com.dalnorix.icook.R
import com.dalnorix.icook.vip.VIPNewUserPromoLandingFragment

class VIPNewUserPromoLandingSupplier(
    val fragment: VIPNewUserPromoLandingFragment,
    val kind: Int,
) : Function0<Any> {
	override fun invoke(): Any = when (kind) {
        0 -> {
            fragment.landingVm.emitUpgradeEvent()
            Unit
        }
        1 -> fragment.getString(R.string.vip_new_user_promo_countdown, fragment.promoMgr.getCountdownText())
        else -> {
            fragment.landingVm.emitUpgradeEvent()
            Unit
        }
    }
}
