/*
 * Serializable group of a nullable shopping list, an optional category and an untyped ingredient
 * list.
 */
package com.dalnorix.icook.shop.model

import com.dalnorix.icook.shop.data.ShoppingList
import java.io.Serializable

data class ListHeaderInfoAndIngredients (
        val shoppingList: ShoppingList?,
        val category: String?,
        val ingredients: List<*>
) : Serializable
