/*
 * Shows a splash fragment over the activity content while a downloaded asset exists, the splash is
 * enabled or has a nonzero id, and the current time falls within the stored promotion period.
 * Construction casts the context to Activity and starts the remote config fetch.
 */
package com.dalnorix.icook.launch.home

import android.app.Activity
import android.content.Context
import android.support.v4.app.FragmentTransaction
import com.dalnorix.icook.activities.BaseActivity
import com.dalnorix.icook.launch.SimpleConditionMission
import com.dalnorix.icook.splash.SplashCheckUtils
import com.dalnorix.icook.splash.SplashDialogFragment

class SplashMission(context: Context) : SimpleConditionMission(context) {

  private val checkUtils = SplashCheckUtils(context as Activity)

  init {
    checkUtils.fetchRemoteConfig()
  }

  override fun isConditionMet(): Boolean {
    if (checkUtils.hasDownloadedAsset() &&
      (prefDaemon.isSplashScreenEnabled() || prefDaemon.getSplashScreenId() != 0L)) {
      val from = prefDaemon.splashScreenStartDate
      val to = prefDaemon.splashScreenEndDate
      return if (checkUtils.isWithinPromotionPeriod(from, to)) {
        true
      } else {
        // Outside the period the asset and the stored image are cleared, so later checks fail at
        // the first test.
        checkUtils.deleteDownloadedAsset()
        prefDaemon.setSplashScreenImage("")
        false
      }
    }
    return false
  }

  override fun perform() {
    (context as BaseActivity)
          .supportFragmentManager
          .beginTransaction()
      .setTransition(FragmentTransaction.TRANSIT_FRAGMENT_OPEN)
          .add(android.R.id.content, SplashDialogFragment.newInstance(), "splash")
          .addToBackStack(null)
          .commitAllowingStateLoss()
  }
}
