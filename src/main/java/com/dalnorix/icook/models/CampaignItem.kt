/*
 * Gson-mapped campaign card where each property binds a snake_case JSON key, such as cover_url to
 * coverUrl.
 */
package com.dalnorix.icook.models

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

import java.io.Serializable

data class CampaignItem(
    @Expose
    @SerializedName("id")
    var id: Int,
    @Expose
    @SerializedName("title")
    var title: String,
    @Expose
    @SerializedName("cover_url")
    var coverUrl: String,
    @Expose
    @SerializedName("subtitle")
    var subtitle: String,
    @Expose
    @SerializedName("link")
    var link: String,
    @Expose
    @SerializedName("active")
    var active: Boolean
) : Serializable
