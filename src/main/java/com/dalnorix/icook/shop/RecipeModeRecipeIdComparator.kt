/*
 * Orders shopping-list sections by recipe id, handing both ids to the given comparator, which must
 * accept null ids.
 */
package com.dalnorix.icook.shop

import com.dalnorix.icook.shop.model.ShoppingListSection

class RecipeModeRecipeIdComparator(private val comparator: Comparator<Long?>) : Comparator<ShoppingListSection> {
    override fun compare(o1: ShoppingListSection, o2: ShoppingListSection) = comparator.compare(o1.recipeId, o2.recipeId)
}
