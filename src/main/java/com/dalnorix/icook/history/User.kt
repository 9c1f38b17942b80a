/*
 * Gson model of the user nested in each Item; the JSON key avatar_image_url fills avatar.
 */
package com.dalnorix.icook.history

import com.google.gson.annotations.SerializedName

data class User(
    @SerializedName("nickname") val nickname: String,
    @SerializedName("username") val username: String,
    @SerializedName("avatar_image_url") val avatar: String
)
