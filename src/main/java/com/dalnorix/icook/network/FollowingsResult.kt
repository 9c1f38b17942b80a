/*
 * Holds one page of followed users with its page number, total count, page size, and any error
 * code or message.
 */
package com.dalnorix.icook.network

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName
import com.dalnorix.icook.models.User

data class FollowingsResult(
    @Expose
    @SerializedName("followings")
    val followings: ArrayList<User> = arrayListOf(),
    @Expose
    @SerializedName("page")
    val page: Int? = null,
    @Expose
    @SerializedName("followings_count")
    val followingsCount: Int? = null,
    @Expose
    @SerializedName("code")
    val code: String? = null,
    @Expose
    @SerializedName("error")
    val error: String? = null,
    @Expose
    @SerializedName("page_max_items")
    val pageMaxItems: Int? = null
)
