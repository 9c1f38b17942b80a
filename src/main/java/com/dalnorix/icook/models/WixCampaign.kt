/*
 * Describes a campaign that Gson maps to and from JSON, with each key named exactly like its
 * property. Only startAt and prompt are nullable in Kotlin; endedAt and the strings are not.
 */
package com.dalnorix.icook.models

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

import java.io.Serializable
import java.util.Date

/**
 * Gson parses startAt and endedAt with whatever date format its instance is configured with. A
 * value in another format makes deserialization fail.
 */
data class WixCampaign(
        @Expose @SerializedName("id") var id : Int,
        @Expose @SerializedName("title") var title : String,
        @Expose @SerializedName("subtitle") var subtitle : String,
        @Expose @SerializedName("coverUrl") var coverUrl : String,
        @Expose @SerializedName("startAt") var startAt : Date?,
        @Expose @SerializedName("endedAt") var endedAt : Date,
        @Expose @SerializedName("slug") var slug : String,
        @Expose @SerializedName("type") var type : String,
        @Expose @SerializedName("prompt") var prompt : WixCampaignPrompt?
):Serializable
