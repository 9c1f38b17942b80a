/*
 * Holds one VIP entry keyword, its value and image URL, read from the JSON "value" and "image_url"
 * fields.
 */
package com.dalnorix.icook.search.model

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName
import java.io.Serializable

data class SearchQueryVipEntryKeyword(
    @Expose
    @SerializedName("value")
    val value: String,
    @Expose
    @SerializedName("image_url")
    val imageUrl: String,
) : Serializable
