/*
 * One selectable ingredient; isChecked is its only mutable field and starts false.
 */
package com.dalnorix.icook.recipe.model

import java.io.Serializable

data class SelectorIngredientItem(
    val id: Int,
    val groupName: String?,
    val name: String,
    val quantity: String,
    var isChecked: Boolean = false
) : Serializable
