/*
 * Handles the two buttons of the phone verification promo dialog. Case 0 opens the phone login
 * screen, flagged as coming from the promotion, and dismisses the dialog; any other case closes
 * it.
 */
package app.bindings

import android.content.Intent
import android.view.View
import com.dalnorix.icook.identity.LoginWithPhoneActivity
import com.dalnorix.icook.identity.PhoneVerificationPromoDialogFragment

class PromoDialogClickListener(val frag: PhoneVerificationPromoDialogFragment, val caseNo: Int): View.OnClickListener{

    override fun onClick(view: View?) {

        when(caseNo) {
            0 -> frag.apply {
                this.startActivity(
                        Intent(
                            this.requireContext(),
                            LoginWithPhoneActivity::class.java
                        )
                            .putExtra("is_from_promotion", true)
                    )
                this.dismiss()
            }
            else -> frag.apply {
                // Closing the dialog saves the current time under
                // phoneVerificationPromoLaunchTime, then notifies the listener if one is set, then
                // dismisses the dialog.
                prefDaemon.preferences.edit().putLong(
                    "phoneVerificationPromoLaunchTime",
                    System.currentTimeMillis()
                ).apply()
                listener?.onPromoClosed()
                dismiss()
            }

        }
    }
}
