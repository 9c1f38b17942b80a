/*
 * Gson-mapped root object whose JSON key "lists" holds the sections of a shopping list
 * description.
 */
package com.dalnorix.icook.shop.model

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName
import java.io.Serializable

data class ShoppingListDescription(
    @SerializedName("lists")
    @Expose
    val lists: ArrayList<ShoppingListDescriptionItem>
) : Serializable
