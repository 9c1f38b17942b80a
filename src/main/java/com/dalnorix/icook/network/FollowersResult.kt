/*
 * Gson-parsed page of follower users with the page number, total count, page size, and code and
 * error strings.
 */
package com.dalnorix.icook.network

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName
import com.dalnorix.icook.models.User

/**
 * Every parameter has a default, so the class gets a no-arg constructor and JSON keys left out
 * keep null or an empty list.
 */
data class FollowersResult(

    @Expose
    @SerializedName("followers")
    val followers: ArrayList<User> = ArrayList(),

    @Expose
    @SerializedName("page")
    val page: Int? = null,

    @Expose
    @SerializedName("followers_count")
    val followersCount: Int? = null,

    //Response fail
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
