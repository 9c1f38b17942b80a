/*
 * Gson-mapped recipe collection holding counts, flags and URLs, where all but the last property
 * bind snake_case JSON keys such as recipes_count.
 */
package com.dalnorix.icook.models

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

import java.io.Serializable

data class Collection(
    @Expose
    @SerializedName("id")
    var id: Int,
    @Expose
    @SerializedName("url")
    var url: String,
    @Expose
    @SerializedName("name")
    var name: String,
    @Expose
    @SerializedName("recipes_count")
    var recipesCount: Int,
    @Expose
    @SerializedName("is_sticky")
    var isSticky: Boolean,
    @Expose
    @SerializedName("unmodifiable")
    var unmodifiable: Boolean,
    @Expose
    @SerializedName("cover")
    var cover: String,
    @Expose
    @SerializedName("recipe_in_collection")
    var recipeInCollection: Boolean,
    @Expose
    @SerializedName("preselected")
    var preselected: Boolean,
    @Expose
    @SerializedName("share_url")
    var shareUrl: String,
    @Expose
    var isChecked: Boolean = false
) : Serializable
