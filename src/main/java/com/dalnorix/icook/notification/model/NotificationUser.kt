/*
 * The user attached to a notification. followedByLoginUser is the only var, so it alone can change
 * after parsing.
 */
package com.dalnorix.icook.notification.model

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName
import java.io.Serializable

data class NotificationUser(
    @Expose
    @SerializedName("username")
    val username: String,

    @Expose
    @SerializedName("avatar_image_url")
    val avatarImageUrl: String,

    @Expose
    @SerializedName("followed_by_login_user")
    var followedByLoginUser: Boolean
) : Serializable
