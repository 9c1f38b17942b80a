/*
 * Builds one Epoxy row for each pair in the view model's recipeItems. The first value of a pair is
 * the row id and the category key, and the second is an alternate label. The row whose first value
 * equals the current category is checked. A click passes that first value to the view model's
 * updateCategory and dismisses the dialog.
 */
package com.dalnorix.icook.shop

import android.view.View
import androidx.lifecycle.viewModelScope
import com.airbnb.epoxy.EpoxyController
import com.dalnorix.icook.shop.modelview.ShoppingListCategorySelectorItemViewModel_
import kotlinx.coroutines.launch

class ShoppingListIngredientCategorySelectorController(
    val category: String,
    val shoppingListItemVM: ShoppingListItemVM,
    val callbacks: ShoppingListCategorySelectorCallbacks
) : EpoxyController() {
    interface ShoppingListCategorySelectorCallbacks


    init {
        // Rows with a repeated id are filtered out, and requestModelBuild schedules the first
        // build, which reads recipeItems at that moment.
        setFilterDuplicates(true)
        requestModelBuild()
    }

    override fun buildModels() {
        shoppingListItemVM.recipeItems.forEach { category ->
            ShoppingListCategorySelectorItemViewModel_()
                .id(category.first)
                .isChecked(this.category == category.first)
                .category(
                    if (shoppingListItemVM.hasPendingSync) {
                        category.second
                    } else {
                        category.first
                    }
                )
                .itemClick(onCategoryClicked(this, category.first))
                .addTo(this)

        }
    }

    fun onCategoryClicked(
        controller: ShoppingListIngredientCategorySelectorController,
        category: String
    ): View.OnClickListener = View.OnClickListener {
        // Only SetRecyclerViewCallbacks carries the fragment, so the handler reaches the view
        // model, the item and the dismiss call through this cast.
        with(controller.callbacks as SetRecyclerViewCallbacks) {
            val v = fragment.viewModel
            val item = fragment.item
            // Nothing is updated when the item is null, but the dialog is dismissed either way.
            // Launching in viewModelScope lets the update continue after the dialog closes.
            if (item != null) v.viewModelScope.launch { v.updateCategory(item, category) }
            fragment.dismissAllowingStateLoss()
        }
    }

}
