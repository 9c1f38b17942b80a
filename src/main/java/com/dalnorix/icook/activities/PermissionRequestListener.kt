package com.dalnorix.icook.activities

import com.dalnorix.icook.notification.permission.NotificationPermissionDialogFragment
import com.dalnorix.icook.notification.permission.NotificationPermissionEntry
import com.dalnorix.icook.notification.permission.NotificationPermissionStatus

/**
 * Callback handler for notification permission dialog.
 */
class PermissionRequestListener(
    private val activity: BaseActivity,
    private val entry: NotificationPermissionEntry,
    private val status: NotificationPermissionStatus
) : NotificationPermissionDialogFragment.RequestCallback {

    /**
     * Passes null as onResult, so nothing runs afterwards; the status is the one captured when the
     * prompt was prepared, not read again.
     */
    override fun onRequest() {
        activity.requestNotificationPermission(entry, status, null)
    }
}
