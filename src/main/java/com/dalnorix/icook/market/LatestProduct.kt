/*
 * Models one latest-product entry that Gson maps from JSON by the serialized names, with equality
 * and hashing written out over all eight fields.
 */
package com.dalnorix.icook.market

import com.google.gson.annotations.SerializedName
import com.dalnorix.icook.models.Cover
import com.dalnorix.icook.models.Sku

data class LatestProduct(
  @SerializedName("cover")
  val cover: Cover,
  @SerializedName("description")
  val description: String,
  @SerializedName("id")
  val id: Int,
  @SerializedName("name")
  val name: String,
  @SerializedName("skus")
  val skus: List<Sku>,
  @SerializedName("subtitle")
  val subtitle: String,
  @SerializedName("link")
  val link: String,
  @SerializedName("brand_name")
  val brandName: String
) {
  /**
   * Checks fields in declaration order and returns false at the first mismatch; skus compares
   * element by element, so equal Skus in the same order match.
   */
  override fun equals(other: Any?): Boolean {
    if (this === other) {
      return true
    }

    if (other !is LatestProduct) {
      return false
    }

    if (cover != other.cover) {
      return false
    }

    if (description != other.description) {
      return false
    }

    if (id != other.id) {
      return false
    }

    if (name != other.name) {
      return false
    }

    if (skus != other.skus) {
      return false
    }

    if (subtitle != other.subtitle) {
      return false
    }

    if (link != other.link) {
      return false
    }

    if (brandName != other.brandName) {
      return false
    }

    return true
  }

  override fun hashCode(): Int {
    var result = cover.hashCode()
    result = 31 * result + description.hashCode()
    // Each step multiplies the running hash by 31 and adds the next field, and the Int id is added
    // directly: a running 2 with id 5 gives 31*2+5 = 67.
    result = 31 * result + id
    result = 31 * result + name.hashCode()
    result = 31 * result + skus.hashCode()
    result = 31 * result + subtitle.hashCode()
    result = 31 * result + link.hashCode()
    result = 31 * result + brandName.hashCode()
    return result
  }
}
