/*
 * Orders merged shopping items by checked state: compareValues puts false before true, so
 * unchecked items sort first.
 */
package com.dalnorix.icook.shop

import com.dalnorix.icook.shop.model.MergedShoppingListItem

class RecipeModeCheckedComparator : Comparator<MergedShoppingListItem> {
    override fun compare(o1: MergedShoppingListItem, o2: MergedShoppingListItem) = compareValues(o1.isChecked, o2.isChecked)
}
