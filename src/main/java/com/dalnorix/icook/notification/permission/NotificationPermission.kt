/*
 * Works out where the app stands on notification permission by combining the system's
 * notifications-enabled switch, the runtime POST_NOTIFICATIONS grant, the rationale flag and a
 * stored preference flag. getPermissionStatus maps these to one NotificationPermissionStatus, and
 * below Android 13 only the enabled switch counts. The stored flag is read through a PrefDaemon
 * fetched lazily from Koin.
 */
package com.dalnorix.icook.notification.permission

import android.Manifest
import android.app.Activity
import android.content.Context
import android.content.pm.PackageManager
import android.os.Build

import androidx.core.app.ActivityCompat
import androidx.core.app.NotificationManagerCompat
import androidx.core.content.ContextCompat

import com.dalnorix.icook.daemons.PrefDaemon

import java.util.concurrent.TimeUnit

import org.koin.core.component.KoinComponent
import org.koin.core.component.get

object NotificationPermission : KoinComponent {
    private const val KEY_HAS_REQUESTED_PERMISSION = "hasRequestedNotificationPermission"
    /**
     * 24 hours, that is 86,400,000 milliseconds.
     */
    val PROMPT_COOLDOWN_MILLIS = TimeUnit.HOURS.toMillis(24)

    /**
     * Resolved from Koin on first access, which only happens in the last two branches of
     * getPermissionStatus, so Koin must be started by then.
     */
    val prefDaemon by lazy { get<PrefDaemon>() }

    fun isNotificationsEnabled(context: Context) =
        NotificationManagerCompat.from(context).areNotificationsEnabled()

    fun getPermissionStatus(activity: Activity): NotificationPermissionStatus {
        // Before API 33 there is no runtime permission to ask for, so a disabled switch can only
        // be changed in settings and counts as permanent.
        return if (Build.VERSION.SDK_INT < Build.VERSION_CODES.TIRAMISU) {
            if (isNotificationsEnabled(activity)) {
                NotificationPermissionStatus.AUTHORIZED
            } else {
                NotificationPermissionStatus.DENIED_PERMANENTLY
            }
        } else {
            val isRequestPostNotificationPermissionGranted =
                ContextCompat.checkSelfPermission(
                    activity, Manifest.permission.POST_NOTIFICATIONS
                ) == PackageManager.PERMISSION_GRANTED
            // Granted but switched off in system settings cannot be fixed by asking again, so this
            // outranks the plain granted case below.
            if (isRequestPostNotificationPermissionGranted && !isNotificationsEnabled(activity)) {
                NotificationPermissionStatus.DENIED_PERMANENTLY
            } else if (isRequestPostNotificationPermissionGranted) {
                NotificationPermissionStatus.AUTHORIZED
            } else if (ActivityCompat.shouldShowRequestPermissionRationale(
                    activity, Manifest.permission.POST_NOTIFICATIONS
                )
            ) {
                NotificationPermissionStatus.DENIED
            } else if (!prefDaemon.preferences
                    .getBoolean(KEY_HAS_REQUESTED_PERMISSION, false)
            ) {
                NotificationPermissionStatus.NOT_DETERMINED
            } else {
                NotificationPermissionStatus.DENIED_PERMANENTLY
            }
        }
    }
}
