package com.dalnorix.icook.main

/**
 * What the splash hands over to when it is dismissed ([com.dalnorix.icook.splash.SplashDialogFragment]):
 * the new-user promo (with whether a login prompt should follow), the new-year promo, or the login prompt.
 */
interface AfterSplashListener {
    fun showNewUserPromoDialogFragment(showLoginAfter: Boolean) {}
    fun showNewYearPromoDialogFragment() {}
    fun showLoginDialogFragment() {}
}
