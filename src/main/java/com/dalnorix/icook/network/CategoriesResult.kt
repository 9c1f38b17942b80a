/*
 * Gson-mapped categories response whose list falls back to empty when the JSON omits that key.
 */
package com.dalnorix.icook.network

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName
import com.dalnorix.icook.models.Category

data class CategoriesResult(
        @Expose @SerializedName("categories") val categories: List<Category> = emptyList(),
        @Expose @SerializedName("code") val code: String? = null
)
