package com.dalnorix.icook.recipe

import com.dalnorix.icook.identity.PhoneVerificationPromoDialogFragment

class RecipeDetailActivityPhoneVerificationListener(
    private val activity: RecipeDetailActivity,
) : PhoneVerificationPromoDialogFragment.PhoneVerificationPromoDialogListener {

    /**
     * Closing the promo dialog triggers the activity's screen tracking.
     */
    override fun onPhoneVerificationClick() {
        activity.trackScreen()
    }
}

/** The recipe page's phone verification promo listener, under the name its event handler uses. */
typealias PhoneVerificationPromoListener = RecipeDetailActivityPhoneVerificationListener
