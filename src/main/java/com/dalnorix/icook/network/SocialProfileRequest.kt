/*
 * Wraps a UserProfileRequest under the JSON key "user", so the profile is sent as a nested object.
 */
package com.dalnorix.icook.network

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName
import com.dalnorix.icook.models.UserProfileRequest

import java.io.Serializable

data class SocialProfileRequest(
        @Expose
        @SerializedName("user")
        var userProfileRequest: UserProfileRequest
) : Serializable
