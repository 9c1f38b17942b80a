/*
 * Reacts to focus changes on a shopping list row: kind 0 handles the name field and any other kind
 * handles the quantity field. Gaining focus shows a keyboard, the system one for the name and the
 * fragment's custom one for the quantity. Losing focus hides the keyboard and saves the edited
 * text through the fragment's view model. Both branches reach the fragment through the item
 * callbacks' controller.
 */
package app.shop.input

import android.content.Context
import android.view.View
import android.view.inputmethod.InputMethodManager
import com.dalnorix.icook.shop.ShoppingListController
import com.dalnorix.icook.shop.modelview.ShoppingListItemView

class ShoppingItemFocusListener(val itemView: ShoppingListItemView, val kind: Int) :
    View.OnFocusChangeListener {
    override fun onFocusChange(v: View?, hasFocus: Boolean) {
        var callbacks: ShoppingListController.ShoppingListItemCallbacks
        when (kind) {
            0 -> {
                val binding = itemView.binding
                // The character counter shows only while the field has focus.
                binding.textinputIngredientName.isCounterEnabled = hasFocus
                callbacks = itemView.shoppingListItemCallbacks
                val editName = binding.edittextIngredientName
                // Read when focus changes, so on focus loss it holds the text just edited.
                val itemTitle = binding.edittextIngredientName.text.toString()
                // The item callbacks belong to the controller, whose callbacks belong to the fragment
                val controller = callbacks.controller
                if (hasFocus) {
                    val fragment = controller.callbacks.fragment
                    val inputMethodManager = fragment.requireContext().getSystemService(
                        Context.INPUT_METHOD_SERVICE,
                    ) as InputMethodManager
                    // Flag 1 is InputMethodManager.SHOW_IMPLICIT.
                    inputMethodManager.showSoftInput(editName, 1)
                } else {
                    val fragment = controller.callbacks.fragment
                    fragment.hideKeyboard(editName)
                    // Writes only when the name has changed; the new name goes to every source
                    // item, each saved with its own updateItem call.
                    if (itemView.item.name != itemTitle) {
                        for (item in itemView.item.sourceItems) {
                            item.name = itemTitle
                            fragment.viewModel.updateItem(item)
                        }
                    }
                }
            }

            else -> {
                val binding2 = itemView.binding
                binding2.textinputIngredientQuantity.isCounterEnabled = hasFocus
                callbacks = itemView.shoppingListItemCallbacks
                // A null view throws NullPointerException here.
                val view = v!!
                val itemNameString = binding2.edittextIngredientName.text.toString()
                val itemQuantityString = binding2.edittextIngredientQuantity.text.toString()
                val controller = callbacks.controller
                if (hasFocus) {
                    val fragment = controller.callbacks.fragment
                    // The current quantity is stored in the view model before the custom keyboard
                    // opens.
                    fragment.viewModel.quantityText = itemQuantityString
                    fragment.showCustomKeyboard(view, itemNameString, itemQuantityString)
                } else {
                    val fragment = controller.callbacks.fragment
                    fragment.hideKeyboard(view)
                    // Losing focus hides both the system keyboard and the custom keyboard layout.
                    // binding must still be non-null here.
                    fragment.binding!!.keyboard.visibility = View.GONE
                    val item2 = itemView.item
                    // The quantity is saved only when sourceCount is 1; for any other count the
                    // edited quantity is not written back.
                    if (item2.sourceCount == 1) {
                        for (item3 in item2.sourceItems) {
                            // Items that already hold this quantity are skipped, so updateItem
                            // runs only for a real change.
                            if (item3.quantity != itemQuantityString) {
                                item3.quantity = itemQuantityString
                                fragment.viewModel.updateItem(item3)
                            }
                        }
                    }
                }
            }
        }
    }
}
