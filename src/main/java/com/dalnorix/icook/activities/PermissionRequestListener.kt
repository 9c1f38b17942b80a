package com.dalnorix.icook.activities

import com.dalnorix.icook.notification.permission.NotificationPermissionEntry
import com.dalnorix.icook.notification.permission.NotificationPermissionStatus

/**
 * Callback handler for notification permission dialog.
 */
class PermissionRequestListener(
    private val activity: BaseActivity,
    private val entry: NotificationPermissionEntry,
    private val status: NotificationPermissionStatus
) : NotificationPermissionRequest {

    /**
     * Passes null as onResult, so nothing runs afterwards; the status is the one captured when the
     * prompt was prepared, not read again.
     */
    override fun onAllowClick() {
        activity.requestNotificationPermission(entry, status, null)
    }

    /** "Next time" only dismisses the dialog; the prompt time stored when it was prepared starts the cooldown. */
    override fun onNextTimeClick() {}
}
