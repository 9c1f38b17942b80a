/*
 * Wraps the list of popular hashtags that Gson reads from the "popular_hashtags" key; both it and
 * its entries are Serializable.
 */
package com.dalnorix.icook.network

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName
import com.dalnorix.icook.models.PopularHashTag
import java.io.Serializable

data class PopularHashTagsResult(
        @Expose @SerializedName("popular_hashtags")
        var popularTags: ArrayList<PopularHashTag>
) : Serializable
