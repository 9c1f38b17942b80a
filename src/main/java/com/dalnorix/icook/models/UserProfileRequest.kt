/*
 * Holds a profile description and four social-profile entries, each bound by Gson to a JSON key
 * ending in _attributes. Every property is mutable and nullable, so any of them can be left unset.
 */
package com.dalnorix.icook.models

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

import java.io.Serializable

/**
 * Java serialization throws NotSerializableException unless every non-null SocialProfile held here
 * is itself serializable.
 */
data class UserProfileRequest(@Expose @SerializedName("description") var description:String?,
                              @Expose @SerializedName("instagram_profile_attributes") var instagramProfile:SocialProfile?,
                              @Expose @SerializedName("facebook_profile_attributes") var facebookProfile:SocialProfile?,
                              @Expose @SerializedName("youtube_profile_attributes") var youtubeProfile:SocialProfile?,
                              @Expose @SerializedName("blog_profile_attributes") var blogProfile:SocialProfile?):Serializable {
}
