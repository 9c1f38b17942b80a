/*
 * Reads a UserProfile from the "user" key of a response, the same nesting the request wrapper
 * uses.
 */
package com.dalnorix.icook.network

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName
import com.dalnorix.icook.models.UserProfile

import java.io.Serializable

data class SocialProfileResult(
        @Expose
        @SerializedName("user")
        var userProfile: UserProfile
) : Serializable
