/*
 * Orders merged shopping items by the natural ordering of their names, through compareValues.
 */
package com.dalnorix.icook.shop

import com.dalnorix.icook.shop.model.MergedShoppingListItem

class RecipeModeNameComparator : Comparator<MergedShoppingListItem> {
    override fun compare(o1: MergedShoppingListItem, o2: MergedShoppingListItem) = compareValues(o1.name, o2.name)
}
