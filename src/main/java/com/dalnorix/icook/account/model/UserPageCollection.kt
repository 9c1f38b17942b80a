/*
 * A Gson model of a user-page collection with four nullable fields. Each field is marked @Expose
 * for Gson setups that skip unannotated fields.
 */
package com.dalnorix.icook.account.model

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName
import java.io.Serializable

data class UserPageCollection(
  @Expose @SerializedName("id") var id: Int?,
  @Expose @SerializedName("name") var name: String?,
  @Expose @SerializedName("recipes_count") var recipesCount: Int?,
  @Expose @SerializedName("share_url") var shareUrl: String?
): Serializable
