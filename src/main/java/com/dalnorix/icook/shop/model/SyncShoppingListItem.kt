package com.dalnorix.icook.shop.model

import com.google.gson.annotations.SerializedName

/**
 * Shopping List Item for Cloud Sync
 */
data class SyncShoppingListItem(
    @SerializedName("id") val id: Long?,
    @SerializedName("client_id") val clientId: Long,
    @SerializedName("name") val name: String,
    @SerializedName("quantity") val quantity: String?,
    @SerializedName("recipe_id") val recipeId: Long?,
    @SerializedName("servings") val servings: Int?,
    @SerializedName("category") val category: String?,
    @SerializedName("checked_at") val checkedAt: Long?,
    @SerializedName("removed_at") val removedAt: Long?,
    @SerializedName("updated_at") val updatedAt: Long,
    @SerializedName("deleted") val deleted: Boolean
)
