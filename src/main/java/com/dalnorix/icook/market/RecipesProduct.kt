/*
 * Gson model pairing one product with a list of recipes and a title, read from the JSON keys
 * shown.
 */
package com.dalnorix.icook.market

import com.google.gson.annotations.SerializedName
import com.dalnorix.icook.models.Product
import com.dalnorix.icook.models.Recipe

data class RecipesProduct(
  @SerializedName("product")
  val product: Product,
  @SerializedName("recipes")
  val recipes: List<Recipe>,
  @SerializedName("title")
  val title: String
)
