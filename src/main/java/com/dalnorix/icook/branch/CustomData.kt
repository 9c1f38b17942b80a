/*
 * Holds four JSON-mapped fields. Feature, channel and campaign are mutable and declared outside
 * the constructor, so equals and hashCode ignore them.
 */
package com.dalnorix.icook.branch

import com.google.gson.annotations.SerializedName

import java.io.Serializable

data class CustomData(
  @SerializedName("page") val page: String,
  @SerializedName("content") val content: String,
  @SerializedName("id") val id: Int,
  @SerializedName("hashid") val hashId: String
) : Serializable {
  var feature: String? = null
  var channel: String? = null
  var campaign: String? = null
}
