/*
 * A titled group of shopping-list entries with optional category, recipe id and servings.
 */
package com.dalnorix.icook.shop.model

import java.io.Serializable

/**
 * Java serialization also writes items, so each element must be Serializable or writing fails at
 * runtime.
 */
data class ShoppingListSection(val title: String,
                               val category: String? = null,
                               val recipeId: Long? = null,
                               val servings: Int? = null,
                               var isExpanded: Boolean,
                               val items:List<Any>) : Serializable
