/*
 * Gson model for a page of noted recipes; totalPages is private, so callers can read only the
 * recipe list and totalCount.
 */
package com.dalnorix.icook.note.model

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName
import com.dalnorix.icook.models.Recipe

data class NotedRecipesResult(
    @Expose @SerializedName("recipes") val recipes: ArrayList<Recipe> = ArrayList(),
    @Expose @SerializedName("total_count") val totalCount: Int = 0,
    @Expose @SerializedName("total_pages") private val totalPages: Int = 0,
)
