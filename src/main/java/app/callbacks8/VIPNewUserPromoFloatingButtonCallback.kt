/*
 * Drives the floating promo button: kind 0 shows it only for true and hides it for false or null,
 * while other kinds refresh its countdown.
 */
package app.callbacks8

import android.view.View
import com.dalnorix.icook.vip.VIPNewUserPromoFloatingButton

class VIPNewUserPromoFloatingButtonCallback(
    val binding: VIPNewUserPromoFloatingButton,
    val kind: Int,
) : Function1<Any?, Any> {
	override fun invoke(it: Any?): Any = when (kind) {
        0 -> { val show = it as Boolean?
            binding.visibility = if (show == true) View.VISIBLE else View.GONE
            Unit
        }

        else -> VIPNewUserPromoFloatingButton.updateCountdown(binding)
    }
}
