package com.dalnorix.icook.meal

import android.app.NotificationChannel
import android.app.NotificationManager
import android.app.PendingIntent
import android.content.Context
import android.content.Intent
import android.net.Uri
import android.os.Build
import androidx.core.app.NotificationCompat
import androidx.core.app.NotificationManagerCompat
import androidx.work.Worker
import androidx.work.WorkerParameters
import com.dalnorix.icook.R
import com.dalnorix.icook.meal.data.MealPlanRepository
import org.koin.core.component.KoinComponent
import org.koin.core.component.inject
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale
import timber.log.Timber

class MealPlanDishHintNotificationWorker(
    private val context: Context,
    workerParameters: WorkerParameters
) : Worker(context, workerParameters), KoinComponent {
    private val repository: MealPlanRepository by inject()

    override fun doWork(): Result {
        val today = SimpleDateFormat("yyyy-MM-dd", Locale.getDefault()).format(Date())
        val savedMealPlanDishHint = repository.getMealPlanDishHintByDateSync(today)
        if (savedMealPlanDishHint) {
            Timber.d("Send meal plan dish hint notification")
            val notificationManager = NotificationManagerCompat.from(context)
            // Notification channels exist only from Android 8.0 on. Creating the channel again
            // with the same id does not add a second one, so this step can run on every call.
            val notificationBuilder = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                val channel = NotificationChannel("1316", "1316", NotificationManager.IMPORTANCE_DEFAULT)
                notificationManager.createNotificationChannel(channel)
                NotificationCompat.Builder(context, "1316")
            } else {
                NotificationCompat.Builder(context)
            }
            val screenIntent = Intent(
                Intent.ACTION_VIEW,
                Uri.parse("icook://show-mealplan-dish-hint/$today")
            )
            // Request code 0 is used with no update flag. Each day's link differs only in its data
            // URI, which intent matching compares, so each date gets its own PendingIntent.
            val contentIntent = PendingIntent.getActivity(
                context,
                0,
                screenIntent,
                PendingIntent.FLAG_IMMUTABLE
            )
            notificationBuilder.apply {
                setSmallIcon(R.drawable.pot_icon)
                color = context.resources.getColor(R.color.ic_red_color)
                setContentTitle(context.resources.getString(R.string.meal_plan_dish_hint_alarm_title, today))
                setContentText(context.resources.getString(R.string.meal_plan_dish_hint_alarm_text))
                setAutoCancel(true)
                setContentIntent(contentIntent)
                setDefaults(NotificationCompat.DEFAULT_ALL)
                // Priority applies only before Android 8.0; from then on, the channel's default
                // importance decides.
                priority = NotificationCompat.PRIORITY_HIGH
            }
            notificationManager.notify(today.hashCode(), notificationBuilder.build())
        } else {
            Timber.d("No meal plan dish hint notification to show")
        }
        // The job succeeds either way, so WorkManager does not retry a day that has no hint.
        return Result.success()
    }
}
