/*
 * Shows a pickable list of either categories or unitNames entries from a shared
 * ShoppingListItemVM, one Epoxy row per pair. A row is checked when its pair's first value matches
 * the VM's current selection. A tap writes that value back to the VM, then passes the row's
 * display text to the listener.
 */
package com.dalnorix.icook.shop

import android.content.Context
import com.airbnb.epoxy.EpoxyController
import com.dalnorix.icook.R
import com.dalnorix.icook.shop.modelview.ShoppingListIngredientAdderDropdownItemViewModel_

class ShoppingListIngredientAdderSpinnerController(
    val context: Context,
    val type: String,
    val shoppingListItemVM: ShoppingListItemVM,
    val callbacks: OnItemSelectListener,
) : EpoxyController() {
    init {
        // Row ids come from the list index, so they are unique within one build.
        setFilterDuplicates(true)
        // The rows are built from the VM's state at the time of construction.
        requestModelBuild()
    }

    override fun buildModels() {
        val sli = shoppingListItemVM

        // Any type other than exactly "category" takes the unit branch.
        if (type == "category") {
            sli.recipeItems.forEachIndexed { index, item ->
                val categoryName = item.first
                val categoryTitle = item.second

                ShoppingListIngredientAdderDropdownItemViewModel_()
                    .id("item_$index")
                    .title(if (sli.hasPendingSync) categoryTitle else categoryName)
                    .isChecked(sli.uncategorizedLabel == categoryName)
                    .onItemClickListener { _ ->
                        sli.uncategorizedLabel = categoryName

                        callbacks.onItemSelected(if (sli.hasPendingSync) categoryTitle else categoryName)
                    }
                    .addTo(this)
            }
        } else {
            sli.unitNames.forEachIndexed { index, pair ->
                val unitId = pair.first
                val unitName = pair.second
                // A pair such as (id, null) shows the default recipe string.
                val itemName = unitName ?: context.getString(R.string.shopping_list_default_recipe)

                ShoppingListIngredientAdderDropdownItemViewModel_()
                    .id("item_$index")
                    .title(itemName)
                    .isChecked(sli.recipeId == unitId)
                    .onItemClickListener { _ ->
                        sli.recipeId = unitId
                        // recipeName keeps the null, while the listener below receives the
                        // fallback string.
                        sli.recipeName = unitName

                        callbacks.onItemSelected(unitName ?: context.getString(R.string.shopping_list_default_recipe))
                    }
                    .addTo(this)
            }
        }
    }

    interface OnItemSelectListener {
        fun onItemSelected(item: String)
    }
}
