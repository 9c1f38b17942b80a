/*
 * Updates the new-user promo dialog: kind 0 rewrites the countdown label from promoMgr's current
 * countdown text, and any other kind closes the dialog only when it receives false.
 */
package app.callbacks8

import com.dalnorix.icook.R
import com.dalnorix.icook.vip.VIPNewUserPromoDialogFragment

class VIPNewUserPromoCallback(
    val fragment: VIPNewUserPromoDialogFragment,
    val kind: Int,
) : Function1<Any?, Unit> {
	override fun invoke(it: Any?) {
        when (kind) {
            0 -> fragment.binding!!.textCountdown.text = fragment.getString(
                R.string.vip_new_user_promo_countdown,
                fragment.promoMgr.getCountdownText(),
            )

            else -> if (it == false) {
                fragment.dismissAllowingStateLoss()
            }
        }
    }
}
