package com.dalnorix.icook.shop.model

import java.io.Serializable

/**
 * Java serialization also writes sources, so Ingredient must be Serializable too, or writing fails
 * at runtime.
 */
data class MergedShoppingListItem(val name: String,
                                  val totalQuantity: String?,
                                  val unit: String?,
                                  val sourceCount: Int,
                                  val sources: List<Ingredient>,
                                  val category: String?,
                                  val isEditable: Boolean,
                                  val isChecked: Boolean) : Serializable
