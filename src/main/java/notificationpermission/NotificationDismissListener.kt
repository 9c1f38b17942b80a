/*
 * Handles clicks in the notification permission dialog. Mode 0 asks the stored request's activity
 * for the permission, and any other mode tracks a dismiss. Both modes do nothing when
 * permissionRequest is null.
 */
package notificationpermission

import android.view.View
import com.dalnorix.icook.notification.permission.NotificationPermissionDialogFragment
import com.dalnorix.icook.notification.permission.NotificationPermissionTracker

public class NotificationDismissListener(public val fragment: NotificationPermissionDialogFragment, public val mode: Int) : View.OnClickListener {
    public override fun onClick(view: View?) {
        when (this.mode) {
            0 -> this.fragment.permissionRequest?.let { request ->
                request.activity.requestNotificationPermission(request.entry, request.status, null)
            }
            else -> this.fragment.permissionRequest?.let { request ->
                NotificationPermissionTracker.track(request.entry.key, request.status, "dismiss")
            }
        }
        // The dialog is dismissed in every mode, even when there is no request.
        this.fragment.dismissAllowingStateLoss()
    }
}
