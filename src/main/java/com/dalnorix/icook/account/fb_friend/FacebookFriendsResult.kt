/*
 * Gson-mapped page of friends, with nullable users and the total count read from users_count.
 */
package com.dalnorix.icook.account.fb_friend

import com.google.gson.annotations.SerializedName
import com.dalnorix.icook.models.User

data class FacebookFriendsResult(
    val users: List<User>?,
    @SerializedName("users_count")
    val userCount: Int,
    val page: Int,
    val code: Int,
    val error: String
)
