/*
 * When phone verification is tapped in the promo dialog, calls trackScreen on the DishesActivity
 * this listener was built with.
 */
package com.dalnorix.icook.dish

import com.dalnorix.icook.identity.PhoneVerificationPromoDialogFragment

class PromoConfirmListener(private val activity: DishesActivity) :
        PhoneVerificationPromoDialogFragment.PhoneVerificationPromoDialogListener {
    override fun onPhoneVerificationClick() {
        activity.trackScreen()
    }
}
