package com.dalnorix.icook.activities

/**
 * What the notification permission dialog ([com.dalnorix.icook.notification.permission.NotificationPermissionDialogFragment])
 * calls back when one of its two buttons is tapped (the dialog has dismissed itself by then).
 */
interface NotificationPermissionRequest {
    fun onAllowClick()
    fun onNextTimeClick()
}
