/*
 * Shows one selectable row per ingredient category, checking the row equal to the view model's
 * selectedCategory. A click stores that row's category in the view model and calls
 * updateIngredientCategory, which decides whether anything changed.
 */
package com.dalnorix.icook.shop

import com.airbnb.epoxy.EpoxyController
import com.dalnorix.icook.shop.data.categories
import com.dalnorix.icook.shop.modelview.IngredientCategorySelectorItemViewModel_

class IngredientCategorySelectorController(
    private val ingredientCategorySelectorVM: IngredientCategorySelectorVM
) : EpoxyController() {

    init {
        // Rows are keyed by category.name, so each category keeps a stable id when models are
        // rebuilt.
        setFilterDuplicates(true)
        requestModelBuild()
    }

    override fun buildModels() {
        ingredientCategorySelectorVM.apply {
            categories.forEach { category ->
                IngredientCategorySelectorItemViewModel_()
                    .id(category.name)
                    .category(category.stringResId)
                    .checked(category == selectedCategory)
                    .itemClick { view ->
                        selectedCategory = category
                        updateIngredientCategory()
                    }
                    .addTo(this@IngredientCategorySelectorController)
            }
        }
    }
}
