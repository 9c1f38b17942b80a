/*
 * Holds one hashtag entry that Gson reads from JSON: an id, a name, a count keyed
 * "tag_count_last30" and an attached dish, each nullable.
 */
package com.dalnorix.icook.models

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName
import java.io.Serializable

data class PopularHashTag(
        @Expose @SerializedName("tag_id")
        var tagId: Int?,
        @Expose @SerializedName("tag_name")
        var tagName: String?,
        @Expose @SerializedName("tag_count_last30")
        var tagCount: Int?,
        @Expose @SerializedName("dish")
        var dish: Dish?
) : Serializable
