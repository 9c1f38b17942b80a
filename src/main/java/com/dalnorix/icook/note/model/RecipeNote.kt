/*
 * Gson model of a note on a recipe: id and content are non-null, while recipeId and both
 * timestamps may be null.
 */
package com.dalnorix.icook.note.model

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName
import java.util.Date

data class RecipeNote(
    @Expose @SerializedName("id") val id: Int,
    @Expose @SerializedName("recipe_id") val recipeId: Int? = null,
    @Expose @SerializedName("content") val content: String,
    @Expose @SerializedName("created_at") val createdAt: Date?,
    @Expose @SerializedName("updated_at") val updatedAt: Date?,
)
