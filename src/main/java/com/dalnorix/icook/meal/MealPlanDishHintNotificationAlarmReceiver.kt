package com.dalnorix.icook.meal

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import androidx.work.OneTimeWorkRequest
import androidx.work.WorkManager
import org.koin.core.component.KoinComponent
import org.koin.core.component.inject

/**
 * The receiver that [com.dalnorix.icook.utils.AlarmManagerUtils] names in the daily dish hint
 * alarm: each broadcast hands the work to [MealPlanDishHintNotificationWorker], which reads Room
 * off the main thread and posts the notification when a hint is kept for today.
 */
class MealPlanDishHintNotificationAlarmReceiver : BroadcastReceiver(), KoinComponent {

    private val workManager: WorkManager by inject()

    override fun onReceive(context: Context, intent: Intent?) {
        workManager.enqueue(OneTimeWorkRequest.from(MealPlanDishHintNotificationWorker::class.java))
    }
}
