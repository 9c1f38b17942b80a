/*
 * Normalizes ingredient category labels to IngredientCategory values.
 */
package com.dalnorix.icook.utils

import com.dalnorix.icook.shop.data.IngredientCategory

class ShoppingListUtils {
    fun normalizeCategory(category: String?): String? {
        // Three groups accept two spellings each; unmatched labels and null both fall to Default.
        return when (category) {
        "🧂 調味品及其他",
        "🧂 调味品及其他" -> IngredientCategory.CondimentOther.category
        "🌶 辛香料" -> IngredientCategory.Spice.category
        "🥩 豆魚蛋肉類",
        "🥩 豆鱼蛋肉类" -> IngredientCategory.BeanFishEggMeat.category
        "🥦 蔬果根茎类",
        "🥦 蔬果根莖類" -> IngredientCategory.FruitVegetable.category
        else -> IngredientCategory.Default.category
        }
    }
}
