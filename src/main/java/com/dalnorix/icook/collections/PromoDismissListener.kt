package com.dalnorix.icook.collections

import com.dalnorix.icook.identity.PhoneVerificationPromoDialogFragment

/**
 * The share list's phone verification promo listener: confirming reports the screen view again.
 * (Missing class, written from its callers; like DishActivity's promo listener.)
 */
class PromoDismissListener(
    private val activity: CollectionShareListActivity
) : PhoneVerificationPromoDialogFragment.PhoneVerificationPromoDialogListener {
    override fun onPhoneVerificationClick() {
        activity.trackScreen()
    }
}
