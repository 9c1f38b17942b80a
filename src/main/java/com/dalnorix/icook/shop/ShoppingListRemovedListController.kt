/*
 * Builds an Epoxy list of removed shopping items, with undo and delete buttons on each row.
 * Assigning removedListItems triggers a model rebuild. buildModels then turns each item into a
 * row, and each button routes through a private click handler to the callbacks, which receive only
 * the item id.
 */
package com.dalnorix.icook.shop

import android.view.View
import com.airbnb.epoxy.EpoxyController
import com.dalnorix.icook.shop.data.ShoppingListItem
import com.dalnorix.icook.shop.modelview.shoppingListRemovedItemViewModel

class ShoppingListRemovedListController(
    private val callbacks: ShoppingListRemovedListControllerCallbacks,
) : EpoxyController() {
    var removedListItems: List<ShoppingListItem> = emptyList()
        set(value) {
            field = value
            // Every assignment schedules a rebuild, even one with an equal list, and Epoxy then
            // diffs the new models against the ones on screen.
            requestModelBuild()
        }

    init {
        // With duplicate filtering on, items sharing an id show only once.
        setFilterDuplicates(true)
    }

    override fun buildModels() {
        removedListItems.forEach { item ->
            shoppingListRemovedItemViewModel {
                // The row id comes from the item id, so item 7 becomes "item_7"; with the
                // duplicate filter on, two items with the same id would show as one row.
                id("item_${item.id}")
                ingredientName(item.name)
                // A null quantity is shown as an empty string.
                ingredientQuantity(item.quantity ?: "")
                onBtnUndoClickListener { view -> restoreItemClick(item, view) }
                onBtnDeleteClickListener { view -> deleteItemClick(item, view) }
            }
        }
    }

    /**
     * Receives only the item's id; the clicked view is never passed on.
     */
    interface ShoppingListRemovedListControllerCallbacks {
        fun onRestoreItem(itemId: Long)

        fun onDeleteItem(itemId: Long)
    }

    private fun deleteItemClick(
        item: ShoppingListItem,
        @Suppress("UNUSED_PARAMETER") view: View,
    ) {
        callbacks.onDeleteItem(item.id)
    }

    private fun restoreItemClick(
        item: ShoppingListItem,
        @Suppress("UNUSED_PARAMETER") view: View,
    ) {
        callbacks.onRestoreItem(item.id)
    }

    companion object {
        // A removed row's undo and delete buttons.
        @JvmStatic
        fun onRestoreItemClick(controller: ShoppingListRemovedListController, item: ShoppingListItem, view: View) =
            controller.restoreItemClick(item, view)

        @JvmStatic
        fun onDeleteItemClick(controller: ShoppingListRemovedListController, item: ShoppingListItem, view: View) =
            controller.deleteItemClick(item, view)
    }
}
