/*
 * Sends notification-permission analytics events through the AnalyticsDaemon from Koin. Each event
 * carries type "pushNotification" plus the given action, the status value and the detail.
 * trackResult is track with the event name "permission_result".
 */
package com.dalnorix.icook.notification.permission

import androidx.core.os.bundleOf

import com.dalnorix.icook.analytic.AnalyticDaemonImp
import com.dalnorix.icook.analytic.AnalyticsDaemon

import org.koin.core.component.KoinComponent
import org.koin.core.component.get

object NotificationPermissionTracker : KoinComponent {
    private const val EVENT_PERMISSION_RESULT = "permission_result"
    private const val PARAM_KEY_TYPE = "type"
    private const val PARAM_KEY_ACTION = "action"
    private const val PARAM_KEY_STATUS = "status"
    private const val PARAM_KEY_DETAIL = "detail"
    private const val PARAM_VALUE_TYPE = "pushNotification"


    /**
     * Fetched from Koin on the first tracked event, not when the object loads.
     */
    private val analyticsDaemon by lazy { get<AnalyticsDaemon>() }

    fun track(
        event: String,
        action: String,
        status: NotificationPermissionStatus,
        detail: String
    ) {
        val params = bundleOf(
            PARAM_KEY_TYPE to PARAM_VALUE_TYPE,
            PARAM_KEY_ACTION to action,
            PARAM_KEY_STATUS to status.value,
            PARAM_KEY_DETAIL to detail
        )
        (analyticsDaemon as AnalyticDaemonImp).trackEvent(params, event)
    }

    fun trackResult(
        action: String,
        status: NotificationPermissionStatus,
        detail: String
    ) {
        track(EVENT_PERMISSION_RESULT, action, status, detail)
    }
}
