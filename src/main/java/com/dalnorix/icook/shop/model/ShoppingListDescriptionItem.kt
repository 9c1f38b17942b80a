/*
 * One section of the description: Gson reads the "section" name and its "items" array into these
 * two fields.
 */
package com.dalnorix.icook.shop.model

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName
import java.io.Serializable

data class ShoppingListDescriptionItem (
        @SerializedName("section")
        @Expose
        val section: String,
        @SerializedName("items")
        @Expose
        val items: ArrayList<ShoppingListDescriptionRecipeItem>
) : Serializable
