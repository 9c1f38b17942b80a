/*
 * A Gson model for one notification entry, where each property is read from the JSON key in its
 * @SerializedName. The cover and user fields may be null, while values and user hold nested
 * models.
 */
package com.dalnorix.icook.notification.model

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

data class Notification (
    @Expose
    @SerializedName("id")
    val id: String,

    @Expose
    @SerializedName("cover")
    val cover: String?,

    @Expose
    @SerializedName("template")
    val template: String,

    @Expose
    @SerializedName("values")
    val values: NotificationTemplateValues,

    @Expose
    @SerializedName("created_at")
    val createdAt: String,

    @Expose
    @SerializedName("link")
    val link: String,

    @Expose
    @SerializedName("type")
    val type: String,

    @Expose
    @SerializedName("user")
    val user: NotificationUser?
)
