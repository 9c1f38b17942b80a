/*
 * Holds the title, subtitle and cta strings nested under a campaign's prompt key, so it serializes
 * along with the campaign.
 */
package com.dalnorix.icook.models

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

import java.io.Serializable

data class WixCampaignPrompt(
    @Expose @SerializedName("title") var title: String,
    @Expose @SerializedName("subtitle") var subtitle: String,
    @Expose @SerializedName("cta") var cta: String
):Serializable
