/*
 * Gson fills this shopping-list record from JSON using the serialized key names, and it implements
 * Serializable so the record can be written through Java serialization.
 */
package com.dalnorix.icook.models

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

import java.io.Serializable

/**
 * Only description and ingredients are nullable and reassignable; title, link and cover are fixed
 * at construction.
 */
data class ShoppingListModel
    (
        @SerializedName("title")
        @Expose
        val title: String,
        @SerializedName("description")
        @Expose
        var description: String?,
        @SerializedName("link")
        @Expose
        val link: String,
        @SerializedName("cover")
        @Expose
        val cover: String,
        @SerializedName("ingredients")
        @Expose
        var ingredients: ArrayList<ShoppingListIngredientModel>?) : Serializable
