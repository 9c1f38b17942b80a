/*
 * Copies the picked spinner item into the adder dialog's category field, then closes the spinner
 * dialog even if its state is already saved.
 */
package com.dalnorix.icook.shop

class CategorySelectListener(
    val fragment: ShoppingListIngredientAdderDialogFragment,
    val spinnerDialog: ShoppingListIngredientAdderSpinnerDialogFragment
) : ShoppingListIngredientAdderSpinnerController.OnItemSelectListener {
    override fun onItemSelected(item: String) {
        fragment.binding.edittextIngredientCategory.setDisplayText(item)
        spinnerDialog.dismissAllowingStateLoss()
    }
}
