/*
 * Holds one story item read from or written to JSON by Gson, with each property mapped to a
 * snake_case key. Every property is nullable, so a key missing from the JSON leaves its property
 * null.
 */
package com.dalnorix.icook.models

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

import java.io.Serializable

/**
 * The booleans vip, isCampaign and active and the number position can all be null, so callers must
 * treat null as different from false or 0.
 */
data class Item(@Expose @SerializedName("story_item_id") var storyItemId: Int?,
                @Expose @SerializedName("title") var title: String?,
                @Expose @SerializedName("cover_url") var coverUrl: String?,
                @Expose @SerializedName("subtitle") var subtitle: String?,
                @Expose @SerializedName("link") var link: String?,
                @Expose @SerializedName("position") var position: Int?,
                @Expose @SerializedName("uuid") var uuid: String?,

                @Expose @SerializedName("vip") var vip: Boolean?,
                @Expose @SerializedName("is_campaign") var isCampaign: Boolean?,
                @Expose @SerializedName("active") var active: Boolean?) : Serializable
