/*
 * Holds the account data from a login response as a JSON-mapped Kotlin data class, and turns it
 * back into a JSON string with Gson.
 */
package com.dalnorix.icook.network

import com.google.gson.Gson
import com.google.gson.annotations.SerializedName
import java.io.Serializable
import java.util.Date

/**
 * Keys without a SerializedName annotation use the property name as written. If Gson builds an
 * instance from JSON, it skips this constructor, so a missing key leaves a field null or false
 * rather than its default of 0.
 */
data class LoginResult (
                var id: Int,
                var username: String?,
                var nickname: String?,
                var avatarImageUrl: String?,
                var email: String?,
                var authToken: String?,
                var vip: Boolean?,
                var code: String?,
                var error: String?,
                var facebookUid: String?,
                var verifiedMobilePhone: String?,
                var coverUrl: String?,
                var description: String?,
                var signUpDays: Int?,
                var expiredAt: String?,
                var gender: String?,
                var birthday: Date?,
                @SerializedName("has_unread_notifications") var hasUnreadNotifications: Boolean?,
    @SerializedName("in_grace_period") var isInGracePeriod: Boolean,
                @SerializedName("recipes_count") var recipesCount: Int? = 0,
                @SerializedName("dishes_count") var dishesCount: Int? = 0,
                @SerializedName("favorites_count") var favoritesCount: Int? = 0,
                @SerializedName("lists_count") var listsCount: Int? = 0,
                @SerializedName("followings_count") var followingsCount: Int? = 0,
                @SerializedName("followers_count") var followersCount: Int? = 0,
                @SerializedName("drafted_recipes_count") var draftedRecipesCount: Int? = 0,
                @SerializedName("collected_recipes_count") var collectedRecipesCount: Int? = 0) : Serializable{


    // A new default Gson is made on each call, so null fields are left out of the output and
    // birthday uses Gson's default date format.
    fun toJsonString() : String {
        return Gson().toJson(this)
    }

}
