package com.dalnorix.icook.notification.permission

/**
 * The state of the notification permission as [NotificationPermission.getPermissionStatus] reads it;
 * [value] is what the tracking events send.
 */
enum class NotificationPermissionStatus(val value: String) {
    AUTHORIZED("authorized"),
    NOT_DETERMINED("not_determined"),
    DENIED("denied"),
    DENIED_PERMANENTLY("denied_permanently"),
}
