/*
 * Wraps the category list Gson reads under the categories key; equality and hash both delegate
 * wholly to that list, so equal contents in equal order match.
 */
package com.dalnorix.icook.market

import com.google.gson.annotations.SerializedName

data class MarketCategoriesResult(
  @SerializedName("categories")
  val categories: List<MarketCategory>
) {
  override fun equals(other: Any?): Boolean {
    if (this === other) {
      return true
    }

    if (other !is MarketCategoriesResult) {
      return false
    }

    if (categories != other.categories) {
      return false
    }

    return true
  }

  override fun hashCode(): Int {
    return categories.hashCode()
  }
}
