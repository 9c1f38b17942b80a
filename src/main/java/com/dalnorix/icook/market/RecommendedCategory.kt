/*
 * Gson model of a recommended category, with an id, name, description and cover string, plus the
 * products it contains.
 */
package com.dalnorix.icook.market

import com.google.gson.annotations.SerializedName
import com.dalnorix.icook.models.Product

data class RecommendedCategory(
  @SerializedName("cover")
  val cover: String,
  @SerializedName("description")
  val description: String,
  @SerializedName("id")
  val id: Int,
  @SerializedName("name")
  val name: String,
  @SerializedName("products")
  val products: List<Product>
)
