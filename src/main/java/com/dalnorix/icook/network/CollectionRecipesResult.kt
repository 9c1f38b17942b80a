/*
 * Maps a page of recipes from one collection, with the order, page number, a code and an error
 * string.
 */
package com.dalnorix.icook.network

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName
import com.dalnorix.icook.models.Collection
import com.dalnorix.icook.models.Recipe

/**
 * Here code is a String, whereas CollectionResult reads the same key as an Int.
 */
data class CollectionRecipesResult(
        @Expose
        @SerializedName("order")
        var order: String,

        @Expose
        @SerializedName("collection")
        var collection: Collection,

        @Expose
        @SerializedName("recipes")
        var recipes: ArrayList<Recipe>,

        @Expose
        @SerializedName("page")
        var page: Int,

        @Expose
        @SerializedName("code")
        var code: String,

        @Expose
        @SerializedName("error")
        var error: String

)
