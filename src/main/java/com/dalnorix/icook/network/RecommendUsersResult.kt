/*
 * Maps a page of recommended users with the followings count and page number; Gson can still leave
 * these non-null Kotlin fields null when a key is missing.
 */
package com.dalnorix.icook.network

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName
import com.dalnorix.icook.models.User

data class RecommendUsersResult(
        @Expose
        @SerializedName("users")
        var users: List<User>,
        @Expose
        @SerializedName("followings_count")
        var followingsCount: Int,
        @Expose
        @SerializedName("page")
        var page: Int
)
