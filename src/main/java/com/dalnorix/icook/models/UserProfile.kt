/*
 * Holds a user's description and four optional social profiles, each read from its own snake_case
 * JSON key.
 */
package com.dalnorix.icook.models

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName
import java.io.Serializable

/**
 * Java serialization of this object needs SocialProfile to be Serializable whenever a profile
 * field is non-null.
 */
data class UserProfile (@SerializedName("description")
                        @Expose
                        var description: String?,
                        @SerializedName("instagram_profile")
                        @Expose
                        var instagramProfile: SocialProfile?,
                        @SerializedName("facebook_profile")
                        @Expose
                        var facebookProfile: SocialProfile?,
                        @SerializedName("youtube_profile")
                        @Expose
                        var youtubeProfile: SocialProfile?,
                        @SerializedName("blog_profile")
                        @Expose
                        var blogProfile: SocialProfile?) : Serializable
