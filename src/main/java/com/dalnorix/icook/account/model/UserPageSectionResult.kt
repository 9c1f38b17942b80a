/*
 * A Gson model of a section read from a response. Every field defaults to null, so a missing key
 * leaves its property null.
 */
package com.dalnorix.icook.account.model

import com.google.gson.annotations.SerializedName
import com.dalnorix.icook.models.Dish
import com.dalnorix.icook.models.Recipe
import java.io.Serializable

data class UserPageSectionResult(
  @SerializedName("id") val id: Int? = null,
  @SerializedName("type") var type: String? = null,
  @SerializedName("recipes") var recipes: ArrayList<Recipe>? = null,
  @SerializedName("dishes") var dishes: ArrayList<Dish>? = null,
  @SerializedName("collection") var collection: UserPageCollection? = null
): Serializable
