/*
 * A serializable profile model whose snake_case JSON keys are mapped by @SerializedName.
 * dishesCount and vip have no annotation, so Gson reads them under those field names as they are.
 * Every parameter has a default, so the JVM class gets a no-argument constructor. equals and
 * hashCode use the same ten fields. They leave out enableNotification, socialProfiles and vip, so
 * two users that differ only in those fields are equal.
 */
package com.dalnorix.icook.models

import com.google.gson.annotations.SerializedName
import java.io.Serializable
import java.util.Objects

open class User(
    var username: String = "",
    var nickname: String = "",
    @SerializedName("avatar_image_url") var avatarImageUrl: String = "",
    var description: String? = null,
    @SerializedName("recipes_count") var recipesCount: Int? = null,
    var dishesCount: Int? = null,
    @SerializedName("cover_url") var coverUrl: String? = null,
    @SerializedName("followings_count") var followingsCount: Int? = null,
    @SerializedName("followers_count") var followersCount: Int? = null,
    @SerializedName("followed_by_login_user") var followedByLoginUser: Boolean? = null,
    @SerializedName("enable_notification") var enableNotification: Boolean? = null,
    @SerializedName("social_profiles") var socialProfiles: SocialProfiles? = null,
    var vip: Boolean = false
) : Serializable {

    /**
     * Nullable counts and flags compare by value, so null == null is true and null never equals 0
     * or false.
     */
    override fun equals(other: Any?): Boolean {
        if (this === other) {
            return true
        }
        // The runtime class must match exactly, so an instance of a subclass of this open class
        // never equals a plain User.
        if (other == null || javaClass != other.javaClass) {
            return false
        }
        val user = other as User
        return username == user.username &&
                nickname == user.nickname &&
                avatarImageUrl == user.avatarImageUrl &&
                description == user.description &&
                recipesCount == user.recipesCount &&
                dishesCount == user.dishesCount &&
                coverUrl == user.coverUrl &&
                followingsCount == user.followingsCount &&
                followersCount == user.followersCount &&
                followedByLoginUser == user.followedByLoginUser
    }

    /**
     * The fields here match the ones equals compares, so equal users always hash the same.
     * Objects.hash accepts the null fields.
     */
    override fun hashCode(): Int = Objects.hash(
        username,
        nickname,
        avatarImageUrl,
        description,
        recipesCount,
        dishesCount,
        coverUrl,
        followingsCount,
        followersCount,
        followedByLoginUser
    )
}
