/*
 * One row of a layered ingredient list; the var fields (quantity, category, checkedTime,
 * isExpanded, temptToDelete) can change after creation, and that also changes equals and hashCode.
 */
package com.dalnorix.icook.shop.model

import java.io.Serializable
import java.util.Date

data class IngredientWithLayerFlag (
        val pk: Long? = 0,
        val shoppingListPk: Long,
        val name: String,
        var quantity: String,
        var category: String?,
        var checkedTime: Date? = null,
        val isExpandable: Boolean = false,
        var isExpanded: Boolean = false,
        val layer: Int = 1,
        val ingredients: List<*>,
        var temptToDelete: Boolean = false,
        val title: String? = null
) : Serializable
