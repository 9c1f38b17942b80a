/*
 * Orders shopping-list ingredients by checkedTime; compareValues puts a null (unchecked) time
 * before any set time.
 */
package com.dalnorix.icook.shop

import com.dalnorix.icook.shop.model.IngredientWithLayerFlag

class CheckedTimeComparator: Comparator<IngredientWithLayerFlag> {
    override fun compare(o: IngredientWithLayerFlag, o1: IngredientWithLayerFlag): Int {
        return compareValues(o.checkedTime, o1.checkedTime)
    }
}
