/*
 * Listens for broadcasts and, only when the action is the boot-completed one, asks the injected
 * AlarmManagerUtils to start the meal plan dish hint alarm.
 */
package com.dalnorix.icook

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import com.dalnorix.icook.utils.AlarmManagerUtils
import org.koin.core.component.KoinComponent
import org.koin.core.component.inject
import timber.log.Timber

class AlarmInitReceiver : BroadcastReceiver(), KoinComponent {

    private val alarmManagerUtils: AlarmManagerUtils by inject()

    override fun onReceive(context: Context?, intent: Intent?) {
        Timber.d("Receive boot completed broadcast!")
        // The nullable equals is case-sensitive, so a null intent or action yields false and
        // nothing is scheduled.
        if (intent?.action.equals("android.intent.action.BOOT_COMPLETED", false)) {
            alarmManagerUtils.startMealPlanDishHintAlarm()
        }
    }
}
