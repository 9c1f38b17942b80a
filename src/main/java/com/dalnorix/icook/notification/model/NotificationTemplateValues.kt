/*
 * Template fill-ins for a notification, read by Gson. Any of them may be missing and come through
 * as null.
 */
package com.dalnorix.icook.notification.model

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName
import java.io.Serializable

data class NotificationTemplateValues(
    @Expose
    @SerializedName("recipe_name")
    val recipeName: String?,

    @Expose
    @SerializedName("username")
    val username: String?,

    @Expose
    @SerializedName("call_to_action")
    val cta: String?
) : Serializable
