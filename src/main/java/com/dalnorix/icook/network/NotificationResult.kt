/*
 * Carries one page of notifications as parsed by Gson, along with the notifications_count and page
 * values sent in the same response.
 */
package com.dalnorix.icook.network

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName
import com.dalnorix.icook.notification.model.Notification
import java.util.ArrayList

data class NotificationResult(
    @SerializedName("notifications")
    @Expose
    var notifications: ArrayList<Notification>,

    @SerializedName("notifications_count")
    @Expose
    var notificationsCount: Int,

    @SerializedName("page")
    @Expose
    var page: Int
)
