/*
 * Shows the phone verification promo to a logged-in, unverified user when the app was updated or a
 * reminder is due, logging an analytics event first.
 */
package com.dalnorix.icook.launch.home

import android.content.Context
import android.content.Intent
import android.os.Bundle
import com.dalnorix.icook.ICook
import com.dalnorix.icook.identity.PhoneVerificationPromoActivity
import com.dalnorix.icook.launch.SimpleConditionMission

class PhoneVerificationPromoMission(context: Context) : SimpleConditionMission(context) {

  private var shouldUpdate: Boolean = false
  private var shouldRemind: Boolean = false

  /**
   * Also stores both flags for perform, so it must run before perform on the same instance.
   */
  override fun isConditionMet(): Boolean {
    val app = context.applicationContext as ICook
    shouldUpdate = app.isAppUpdated()
    shouldRemind = prefDaemon.isPhoneVerificationReminderDue(System.currentTimeMillis())

    return prefDaemon.isLoggedIn() && !prefDaemon.isPhoneVerified() && (shouldUpdate || shouldRemind)
  }

  override fun perform() {
    // If both flags are set, the update case wins and "when" is logged as "update".
    if (shouldUpdate) {
      val bundle = Bundle()
      bundle.putString("when", "update")
      showPromo(bundle)
    } else {
      val bundle = Bundle()
      bundle.putString("when", "later")
      showPromo(bundle)
    }
  }

  private fun showPromo(bundle: Bundle) {
    analyticsDaemon.logEvent("phone_verification_required", bundle)

    val promoScreen = Intent()
    promoScreen.setClass(context, PhoneVerificationPromoActivity::class.java)
    context.startActivity(promoScreen)
  }
}
