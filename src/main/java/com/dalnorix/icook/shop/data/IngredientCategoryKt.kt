/*
 * Sets the order in which category sections are built, with the uncategorized Default section
 * placed last.
 */
@file:JvmName("IngredientCategoryKt")

package com.dalnorix.icook.shop.data

val categories = arrayOf(
        IngredientCategory.FruitVegetable,
        IngredientCategory.BeanFishEggMeat,
        IngredientCategory.Spice,
        IngredientCategory.CondimentOther,
        IngredientCategory.Default
)
