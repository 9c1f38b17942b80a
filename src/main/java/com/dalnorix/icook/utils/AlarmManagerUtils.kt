/*
 * Schedules a daily broadcast to MealPlanDishHintNotificationAlarmReceiver, for VIP users only. It
 * also records in the planner preferences that the alarm has been started.
 */
package com.dalnorix.icook.utils

import android.app.AlarmManager
import android.app.PendingIntent
import android.content.Context
import android.content.Intent
import com.dalnorix.icook.daemons.PrefDaemon
import com.dalnorix.icook.meal.MealPlanDishHintNotificationAlarmReceiver
import com.dalnorix.icook.planner.PlannerPreference
import java.util.Calendar
import org.koin.core.component.KoinComponent
import org.koin.core.component.inject
import timber.log.Timber

class AlarmManagerUtils(private val context: Context) : KoinComponent {
  private val prefDaemon: PrefDaemon by inject()
  private val plannerPreference: PlannerPreference by inject()

  fun startMealPlanDishHintAlarm() {
    // Non-VIP users get nothing: no flag is written and no alarm is set.
    if (prefDaemon.isVip) {
      Timber.d("Start meal plan dish hint alarm")
      plannerPreference.sharedPreferences.edit()
          .putBoolean("hasNotificationAlarmStarted", true)
          .apply()

      // The time is set to today at 21:00:00.000 local time; if that moment has already passed,
      // the first trigger time lies in the past.
      val calendar = Calendar.getInstance()
      calendar.apply {
        set(Calendar.HOUR_OF_DAY, 21)
        set(Calendar.MINUTE, 0)
        set(Calendar.SECOND, 0)
        set(Calendar.MILLISECOND, 0)
      }

      val alarmManager = context.getSystemService(Context.ALARM_SERVICE) as AlarmManager
      val notifyIntent = Intent(context, MealPlanDishHintNotificationAlarmReceiver::class.java).apply {
        action = "com.dalnorix.icook.action.DISH_HINT_ALARM"
      }
      // Request code 0 with an equal intent gives back the same PendingIntent on repeat calls, so
      // AlarmManager replaces the earlier alarm instead of adding another.
      val pendingIntent =
          PendingIntent.getBroadcast(context, 0, notifyIntent, PendingIntent.FLAG_IMMUTABLE)
      // RTC counts in wall-clock time and does not wake the device; after the first trigger the
      // alarm repeats every INTERVAL_DAY.
      alarmManager.setRepeating(
        AlarmManager.RTC,
        calendar.timeInMillis,
        AlarmManager.INTERVAL_DAY,
        pendingIntent
      )
    }
  }
}
