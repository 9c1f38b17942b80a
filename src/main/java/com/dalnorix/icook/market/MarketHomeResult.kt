/*
 * Holds the market home payload that Gson maps from JSON, with one nullable field per section so
 * any absent section reads as null; equals and hashCode are written out over all nine fields.
 */
package com.dalnorix.icook.market

import com.google.gson.annotations.SerializedName
import com.dalnorix.icook.models.Product
import com.dalnorix.icook.models.Sku

data class MarketHomeResult(
  @SerializedName("sliders")
  val sliders: List<Slider>?,
  @SerializedName("bestsellers")
  val bestsellers: List<Product>?,
  @SerializedName("crowdfunding_products")
  val crowdfundingProducts: List<Product>?,
  @SerializedName("latest_products")
  val latestProducts: List<LatestProduct>?,
  @SerializedName("recently_bought_skus")
  val recentlyBoughtSkus: List<Sku>?,
  @SerializedName("recently_browsed_products")
  val recentlyBrowsedProducts: List<Product>?,
  @SerializedName("recipes_product")
  val recipesProduct: RecipesProduct?,
  @SerializedName("recommended_products")
  val recommendedProducts: List<Product>?,
  @SerializedName("recommended_categories")
  val recommendedCategories: List<RecommendedCategory>?
) {
  /**
   * Returns false at the first differing section, checked in declaration order; != is null-safe
   * here, so two nulls count as equal, and null never equals an empty list.
   */
  override fun equals(other: Any?): Boolean {
    if (this === other) {
      return true
    }

    if (other !is MarketHomeResult) {
      return false
    }

    if (sliders != other.sliders) {
      return false
    }

    if (bestsellers != other.bestsellers) {
      return false
    }

    if (crowdfundingProducts != other.crowdfundingProducts) {
      return false
    }

    if (latestProducts != other.latestProducts) {
      return false
    }

    if (recentlyBoughtSkus != other.recentlyBoughtSkus) {
      return false
    }

    if (recentlyBrowsedProducts != other.recentlyBrowsedProducts) {
      return false
    }

    if (recipesProduct != other.recipesProduct) {
      return false
    }

    if (recommendedProducts != other.recommendedProducts) {
      return false
    }

    if (recommendedCategories != other.recommendedCategories) {
      return false
    }

    return true
  }

  /**
   * Combines the nine section hashes with multiplier 31 in the same order equals uses, so equal
   * results hash alike.
   */
  override fun hashCode(): Int {
    // hashCode on a nullable receiver gives 0 for null, so a payload with every section null
    // hashes to 0, since 31*0+0 stays 0 at each step.
    var result = sliders.hashCode()
    result = 31 * result + bestsellers.hashCode()
    result = 31 * result + crowdfundingProducts.hashCode()
    result = 31 * result + latestProducts.hashCode()
    result = 31 * result + recentlyBoughtSkus.hashCode()
    result = 31 * result + recentlyBrowsedProducts.hashCode()
    result = 31 * result + recipesProduct.hashCode()
    result = 31 * result + recommendedProducts.hashCode()
    result = 31 * result + recommendedCategories.hashCode()
    return result
  }
}
