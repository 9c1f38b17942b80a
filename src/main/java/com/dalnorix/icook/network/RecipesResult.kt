/*
 * Carries one page of recipes decoded by Gson, with the total count, the page number, the page
 * size, a code string, a list of strings from vip_entry_recipes, and search suggestions.
 */
package com.dalnorix.icook.network

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName
import com.dalnorix.icook.models.Recipe
import com.dalnorix.icook.search.SearchSuggestion

import java.util.ArrayList

/**
 * searchSuggestions has no default, so Kotlin generates no no-arg constructor. If Gson builds this
 * without running the constructor, the empty-list and zero defaults are skipped for any absent
 * key.
 */
data class RecipesResult (

    @Expose
    @SerializedName("recipes")
    var recipes: ArrayList<Recipe> = ArrayList(),

    @Expose
    @SerializedName("recipes_count")
    var recipesCount: Int = 0,

    @Expose
    @SerializedName("page")
    var page: Int? = null,

    @Expose
    @SerializedName("code")
    var code: String? = null,

    @Expose
    @SerializedName("page_max_items")
    var pageMaxItems: Int? = null,

    @Expose
    @SerializedName("vip_entry_recipes")
    var vipEntryRecipes: ArrayList<String> = ArrayList(),

    @Expose
    @SerializedName("search_suggestions")
    val searchSuggestions: List<SearchSuggestion>
)
