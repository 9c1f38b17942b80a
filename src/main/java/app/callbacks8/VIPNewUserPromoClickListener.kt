/*
 * Handles taps in the new-user promo dialog: kind 0 starts the purchase through the fragment's
 * purchaser, and any other kind dismisses the dialog.
 */
package app.callbacks8

import android.view.View
import com.dalnorix.icook.vip.VIPNewUserPromoDialogFragment

class VIPNewUserPromoClickListener(
    val fragment: VIPNewUserPromoDialogFragment,
    val kind: Int,
) : View.OnClickListener {
	override fun onClick(v: View?) {
        when (kind) {
            0 -> fragment.purchaser.buy()
            else -> fragment.dismissAllowingStateLoss()
        }
    }
}
