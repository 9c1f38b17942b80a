/*
 * Groups a shopping list's ingredients under one category and orders groups by a fixed category
 * rank, so that sorting puts the four known categories first in a set order.
 */
package com.dalnorix.icook.shop.model

import com.dalnorix.icook.shop.data.IngredientCategory
import com.dalnorix.icook.shop.data.ShoppingList
import java.io.Serializable

data class ListHeaderInfoAndMultipleLayerIngredients (
        val shoppingList: ShoppingList?,
        val category: String?,
        val ingredients: List<*>,
        var isExpanded: Boolean = false,
        var temptToDelete: Boolean = false
): Serializable, Comparable<ListHeaderInfoAndMultipleLayerIngredients>{
    
    // Sort position of a category; any other category goes last
    private fun categoryRank(category: String?): Int = when (category) {
        IngredientCategory.FruitVegetable.category -> 0
        IngredientCategory.BeanFishEggMeat.category -> 1
        IngredientCategory.Spice.category -> 2
        IngredientCategory.CondimentOther.category -> 3
        else -> 4
    }

    override fun compareTo(other: ListHeaderInfoAndMultipleLayerIngredients): Int {
        // Only the ranks are compared, so two groups with different unlisted categories compare as
        // 0; for example, Spice (2) against an unlisted category (4) gives a negative result, so
        // Spice sorts first.
        return categoryRank(this.category).compareTo(categoryRank(other.category))
    }
}
