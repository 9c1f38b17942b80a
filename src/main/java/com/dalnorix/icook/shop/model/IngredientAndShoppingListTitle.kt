/*
 * Serializable data value that pairs one ingredient row with its shopping list's title; category,
 * checkedTime and title may be null.
 */
package com.dalnorix.icook.shop.model

import java.io.Serializable
import java.util.Date

data class IngredientAndShoppingListTitle (
        val pk: Long,
        val shoppingListPk: Long,
        val name: String,
        val quantity: String,
        val category: String?,
        val checkedTime: Date?,
        val title: String?
        ) : Serializable {

}
