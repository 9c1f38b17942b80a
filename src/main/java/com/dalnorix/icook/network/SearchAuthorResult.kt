/*
 * Holds one page of author search results decoded by Gson.
 */
package com.dalnorix.icook.network

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName
import com.dalnorix.icook.models.User

import java.util.ArrayList

/**
 * usersCount and users carry no SerializedName, so Gson matches them by property name unless its
 * instance sets a naming policy.
 */
data class SearchAuthorResult (
    @Expose
    val usersCount: Int? = null,

    @Expose
    val users: ArrayList<User> = ArrayList(),

    @Expose
    @SerializedName("page_max_items")
    val pageMaxItems: Int? = null
)
