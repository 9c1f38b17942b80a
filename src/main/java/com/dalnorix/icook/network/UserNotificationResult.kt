/*
 * Holds the enable_notification flag read from JSON.
 */
package com.dalnorix.icook.network

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

class UserNotificationResult {

    /**
     * Gson uses the implicit no-arg constructor, so a missing key leaves this true.
     */
    @Expose
    @SerializedName("enable_notification")
    var enableNotification = true
}
