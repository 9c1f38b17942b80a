/*
 * Gson-mapped payload for one category page: the category, its sub-categories and recipes, paging
 * fields, and optional code or error strings, with JSON keys fixed by @SerializedName.
 */
package com.dalnorix.icook.network

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName
import com.dalnorix.icook.models.Category
import com.dalnorix.icook.models.Recipe

/**
 * Every parameter has a default, so Kotlin adds a no-arg constructor that Gson can use, leaving
 * both lists empty when their keys are absent.
 */
data class CategoryResult(
        @Expose @SerializedName("category") val category: Category? = null,
        @Expose @SerializedName("sub_categories") val subCategories: ArrayList<Category> = ArrayList<Category>(),
        @Expose @SerializedName("recipes") val recipes: ArrayList<Recipe> = ArrayList<Recipe>(),
        @Expose @SerializedName("page") val page: Int? = null,
        @Expose @SerializedName("id") val id: Int? = null,
        @Expose @SerializedName("name") val name: String? = null,
        @Expose @SerializedName("recipes_count") val recipesCount: Int? = null,
        @Expose @SerializedName("code") val code: String? = null,
        @Expose @SerializedName("error") val error: String? = null,
        @Expose @SerializedName("page_max_items") val pageMaxItems: Int? = null
)
