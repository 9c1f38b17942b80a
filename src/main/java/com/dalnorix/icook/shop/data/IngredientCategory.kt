/*
 * Pairs each ingredient category with the text stored in an ingredient's category column and the
 * string resource used as its header; Default stores null and stands for uncategorized
 * ingredients.
 */
package com.dalnorix.icook.shop.data

import androidx.annotation.StringRes
import com.dalnorix.icook.R

enum class IngredientCategory(val category: String?, @StringRes val stringResId: Int) {
    FruitVegetable("sc_fruits_vegetables", R.string.shopping_list_ingredient_category_fruits_vegetables),
    BeanFishEggMeat("sc_beans_fish_eggs_meat", R.string.shopping_list_ingredient_category_beans_fish_eggs_meat),
    Spice("sc_spices", R.string.shopping_list_ingredient_category_spices),
    CondimentOther("sc_condiments_others", R.string.shopping_list_ingredient_category_condiments_others),
    Default(null, R.string.shopping_list_default_header_category)
}
