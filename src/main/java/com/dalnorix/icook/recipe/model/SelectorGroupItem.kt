/*
 * Group with a nullable name holding a mutable list of selectable ingredients.
 */
package com.dalnorix.icook.recipe.model

import java.io.Serializable

data class SelectorGroupItem(
    val name: String?,
    val ingredients: ArrayList<SelectorIngredientItem>
) : Serializable
