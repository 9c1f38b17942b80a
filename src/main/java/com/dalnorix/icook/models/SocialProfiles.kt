/*
 * Groups up to four social accounts, each read by Gson from its own key (blog_profile,
 * facebook_profile, instagram_profile, youtube_profile), and any of them may be null.
 */
package com.dalnorix.icook.models

import com.google.gson.annotations.SerializedName

import java.io.Serializable

data class SocialProfiles(
        @SerializedName("blog_profile")
        var blog : SocialProfile?,
        @SerializedName("facebook_profile")
        var facebook : SocialProfile?,
        @SerializedName("instagram_profile")
        var instagram : SocialProfile?,
        @SerializedName("youtube_profile")
        var youtube : SocialProfile?
) : Serializable
