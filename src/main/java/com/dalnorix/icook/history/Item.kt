/*
 * Gson model of one history entry, filled from JSON keys of the same names and holding a nested
 * User. HistoryVM appends these to its paged list and sends them out in SetItems events.
 */
package com.dalnorix.icook.history

import com.google.gson.annotations.SerializedName

data class Item(
    @SerializedName("cover_image") val cover_image: String,
    @SerializedName("dishes_count") val dishes_count: Int,
    @SerializedName("favorites_count") val favorites_count: Int,
    @SerializedName("comments_count") val comments_count: Int,
    @SerializedName("hashid") val hashid: String,
    @SerializedName("id") val id: Int,
    @SerializedName("name") val name: String,
    @SerializedName("recipes_count") val recipes_count: Int,
    @SerializedName("type") val type: String,
    @SerializedName("description") val description: String,
    @SerializedName("user") val user: User
)
