package com.dalnorix.icook.shop.model

import com.dalnorix.icook.shop.data.ShoppingListItem
import java.io.Serializable

/**
 * One row of the shopping list: the stored items it merges (sourceItems) under one name and unit.
 * Java serialization also writes sourceItems, so ShoppingListItem must be Serializable too, or
 * writing fails at runtime.
 */
data class MergedShoppingListItem(val name: String,
                                  val quantity: String?,
                                  val unit: String?,
                                  val sourceCount: Int,
                                  val sourceItems: List<ShoppingListItem>,
                                  val category: String?,
                                  val isCalculable: Boolean,
                                  val isChecked: Boolean) : Serializable
