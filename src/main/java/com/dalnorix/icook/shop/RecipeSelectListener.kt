/*
 * Copies the picked spinner item into the adder dialog's recipe field, then closes the spinner
 * dialog even if its state is already saved.
 */
package com.dalnorix.icook.shop

class RecipeSelectListener(
    val fragment: ShoppingListIngredientAdderDialogFragment,
    val spinnerDialog: ShoppingListIngredientAdderSpinnerDialogFragment
) : ShoppingListIngredientAdderSpinnerController.OnItemSelectListener {
    override fun onItemSelected(item: String) {
        fragment.binding.edittextIngredientRecipe.setDisplayText(item)
        spinnerDialog.dismissAllowingStateLoss()
    }
}
