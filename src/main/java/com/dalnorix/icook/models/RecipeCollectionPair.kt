/*
 * Holds two lists of integer ids that Gson maps to and from the JSON keys "recipes" and
 * "collections". The hand-written equals, hashCode and toString each use both lists together.
 */
package com.dalnorix.icook.models

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

data class RecipeCollectionPair(
    @Expose
    @SerializedName("recipes")
    var recipes: ArrayList<Int>,
    @Expose
    @SerializedName("collections")
    var collections: ArrayList<Int>
) {
    /**
     * Lists compare element by element and in order, so recipes [1, 2] and [2, 1] make two unequal
     * pairs.
     */
    override fun equals(o: Any?): Boolean {
        if (this === o) return true
        if (o !is RecipeCollectionPair) return false
        val that = o
        if (recipes != that.recipes) return false
        return if (collections != that.collections) false else true
    }

    override fun hashCode(): Int {
        var result = recipes.hashCode()
        result = 31 * result + collections.hashCode()
        return result
    }

    override fun toString(): String {
        return "RecipeCollectionPair(recipes=$recipes, collections=$collections)"
    }
}
