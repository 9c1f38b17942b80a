/*
 * Maps campaign items together with their "more_link" string.
 */
package com.dalnorix.icook.network

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName
import com.dalnorix.icook.models.CampaignItem
import java.io.Serializable

/**
 * Java serialization of this object also needs every CampaignItem to be Serializable.
 */
data class CampaignsResult(
    @Expose
    @SerializedName("more_link")
    var moreLink: String,

    @Expose
    @SerializedName("items")
    var items: ArrayList<CampaignItem>
) : Serializable
