/*
 * Holds one recipe's id, name and cover as Gson reads them from JSON, with all three declared
 * non-null.
 */
package com.dalnorix.icook.recipelist

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName
import com.dalnorix.icook.models.Cover

data class RecipePreview(
    @SerializedName("id")
    @Expose
    val id: Int,
    @SerializedName("name")
    @Expose
    val name: String,
    @SerializedName("cover")
    @Expose
    val cover: Cover
)
