package com.dalnorix.icook.dish

import com.dalnorix.icook.identity.PhoneVerificationPromoDialogFragment

/** The dishes screen's phone verification promo: the screen is tracked again once the promo is acted on. */
class DishesPromoListener(private val activity: DishesActivity) : PhoneVerificationPromoDialogFragment.PhoneVerificationPromoDialogListener {
    override fun onPhoneVerificationClick() {
        activity.trackScreen()
    }
}
