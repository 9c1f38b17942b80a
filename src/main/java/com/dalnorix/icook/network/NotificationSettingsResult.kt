/*
 * Wraps notification settings with an error message and code; all three default to null when
 * missing.
 */
package com.dalnorix.icook.network

import com.google.gson.annotations.Expose
import com.dalnorix.icook.models.NotificationSettings

data class NotificationSettingsResult(
    @Expose
    val settings: NotificationSettings? = null,
    @Expose
    val error: String? = null,
    @Expose
    val code: String? = null
)
