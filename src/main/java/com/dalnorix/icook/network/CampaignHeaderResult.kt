/*
 * Maps a campaign header response: the campaign, a cover string and its tabs.
 */
package com.dalnorix.icook.network

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName
import com.dalnorix.icook.models.CampaignHeader
import com.dalnorix.icook.models.Tab

data class CampaignHeaderResult(
        @Expose
        @SerializedName("campaign")
        val campaign: CampaignHeader? = null,

        @Expose
        @SerializedName("header_cover")
        val headerCover: String? = null,

        @Expose
        val tabs: List<Tab>? = null
)
