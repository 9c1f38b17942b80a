/*
 * The request body for one user-page section, which Gson writes from its private fields. Equality
 * and hashing compare all five fields.
 */
package com.dalnorix.icook.account.model

import com.google.gson.annotations.SerializedName
import java.io.Serializable

class UserPageSectionRequest(
  @SerializedName("id") private val id: Int? = null,
  @SerializedName("type") private var type: String,
  @SerializedName("title") private var title: String?,
  @SerializedName("recipe_ids") private var recipeIds: ArrayList<Int>?,
  @SerializedName("collection_id") private var collectionId: Int?
): Serializable {
  /**
   * Two requests are equal only when id, type, title, recipeIds and collectionId all match. Lists
   * compare by content and order, so the same ids in another order are not equal.
   */
  override fun equals(other: Any?): Boolean {
    if (this === other)
      return true
    if (other !is UserPageSectionRequest)
      return false
    if (id != other.id)
      return false
    if (type != other.type)
      return false
    if (title != other.title)
      return false
    if (recipeIds != other.recipeIds)
      return false
    if (collectionId != other.collectionId)
      return false

    return true
  }

  /**
   * Combines the same five fields with a multiplier of 31, counting null as 0, so equal requests
   * always get equal hashes.
   */
  override fun hashCode(): Int {
    var result = id?.hashCode() ?: 0
    result = 31 * result + type.hashCode()
    result = 31 * result + (title?.hashCode() ?: 0)
    result = 31 * result + (recipeIds?.hashCode() ?: 0)
    result = 31 * result + (collectionId?.hashCode() ?: 0)

    return result
  }

  override fun toString(): String {
    return "UserPageSectionRequest(id=$id, type=$type, title=$title, recipeIds=$recipeIds, collectionId=$collectionId)"
  }
}
