package com.dalnorix.icook.launch.home

import android.content.Context
import com.dalnorix.icook.R
import com.dalnorix.icook.launch.SimpleConditionMission
import jp.co.recruit_mp.android.rmp_appirater.RmpAppirater
import java.util.Date

class RatingMission(context: Context) : SimpleConditionMission(context) {
  override fun isConditionMet(): Boolean {
    // Only the local flag is checked here. The library's own rating condition is applied inside
    // showRatingDialog.
    return !prefDaemon.isRatingDialogShown()
  }

  override fun perform() {
    // Handed to the library on every launch, so it counts launches; its own condition decides
    // whether the dialog shows.
    showRatingDialog()
  }

  private fun showRatingDialog() {
    // Show only when not rated yet and enough time and launches have passed since install and the last reminder
    RmpAppirater.a(context, RmpAppirater.ShowRateDialogCondition {
      launchCount: Long, eventCount: Long, installTime: Long, dayCount: Int, sessionCount: Int, ratedDate: Date?, remindDate: Date?, hasRated: Boolean ->
      ratedDate == null && !hasRated && (remindDate == null || System.currentTimeMillis() - remindDate.time > 864000 * 1000L) &&
        System.currentTimeMillis() - installTime > 864000 * 1000L && launchCount > 10
    },
      RmpAppirater.Options(
        context.getString(R.string.app_rater_title),
        context.getString(R.string.app_rater_message),
        context.getString(R.string.app_rater_rate_now),
        context.getString(R.string.app_rater_remind_me),
        context.getString(R.string.app_rater_no_thanks)))
  }
}
