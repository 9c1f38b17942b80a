/*
 * Describes one shopping-list ingredient that Gson reads from "name", "quantity" and "category".
 * name and quantity are fixed once the object is built, while category can change and may be null.
 */
package com.dalnorix.icook.models

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName
import java.io.Serializable

data class ShoppingListIngredientModel (
    @Expose
    @SerializedName("name")
    val name: String,
    @Expose
    @SerializedName("quantity")
    val quantity: String,
    @Expose
    @SerializedName("category")
    var category: String?
) : Serializable {
    override fun equals(o: Any?): Boolean {
        if (this === o) return true
        if (o !is ShoppingListIngredientModel) return false
        val that = o
        if (name != that.name) return false
        // quantity is compared as text, so "2" and "2.0" are different values.
        if (quantity != that.quantity) return false
        return if (category != that.category) false else true
    }

    override fun hashCode(): Int {
        var result = name.hashCode()
        result = 31 * result + quantity.hashCode()
        // A null category adds 0. Because category is a var, changing it changes the hash of an
        // object already stored in a hash set.
        result = 31 * result + (category?.hashCode() ?: 0)
        return result
    }

    override fun toString(): String {
        return "ShoppingListIngredientModel(name=$name, quantity=$quantity, category=$category)"
    }
}
