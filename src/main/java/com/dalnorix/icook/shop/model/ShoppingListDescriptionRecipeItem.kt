/*
 * Recipe entry inside a section, read by Gson from the JSON keys id, name, subtitle and link; it
 * is Serializable like its section and root.
 */
package com.dalnorix.icook.shop.model

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName
import java.io.Serializable

data class ShoppingListDescriptionRecipeItem (
        @SerializedName("id")
        @Expose
        val id: Int,
        @SerializedName("name")
        @Expose
        val name: String,
        @SerializedName("subtitle")
        @Expose
        val subtitle: String,
        @SerializedName("link")
        @Expose
        val link: String
): Serializable
