/*
 * Decides whether the walkthrough applies and, when it does, randomly either opens the intro
 * screen or skips it, recording which as an analytics user property.
 */
package com.dalnorix.icook.launch.home

import android.content.Context
import android.content.Intent
import com.dalnorix.icook.Constants
import com.dalnorix.icook.R
import com.dalnorix.icook.activities.ICookIntroActivity
import com.dalnorix.icook.launch.SimpleConditionMission
import java.util.Random

class WalkThroughMission(context: Context) : SimpleConditionMission(context) {
  override fun isConditionMet(): Boolean {
    val isWalkthroughDone = prefDaemon.isWalkThroughUpdated(context.resources.getInteger(R.integer.walk_through_version_code))
    // The check passes when the preference reports the walkthrough updated for the version code in
    // resources, and otherwise only on first start.
    if (isWalkthroughDone) {
      return true
    }
    return prefDaemon.isFirstStart
  }

  override fun perform() {
    // Randomly split users between showing the walkthrough and skipping it
    val version = Random().nextInt(2)
    // nextInt(2) gives 0 or 1, so each branch has about even odds.
    if (version == 1) {
      analyticsDaemon.getAnalytics().setUserProperty(Constants.RemoteConfigKeys.walkThroughKey(), Constants.RemoteConfigKeys.walkThroughShown())
      context.startActivity(Intent().setClass(context, ICookIntroActivity::class.java))
    } else {
      analyticsDaemon.getAnalytics().setUserProperty(Constants.RemoteConfigKeys.walkThroughKey(), Constants.RemoteConfigKeys.walkThroughSkipped())
    }
  }
}
