/*
 * Handles taps in the ingredient-adder dialog, and the kind fixed at construction decides what a
 * tap does. Kinds 0 and 1 open a spinner dialog as a child of the adder, with a "type" argument
 * and a select listener that holds both fragments. Kind 2 closes the adder. Kind 3 adds an item
 * through the fragment's view model from the name and quantity fields, then closes. Every other
 * kind dismisses and drops the fragment's snackbar.
 */
package app.callbacks6

import android.os.Bundle
import android.view.View
import com.dalnorix.icook.shop.CategorySelectListener
import com.dalnorix.icook.shop.RecipeSelectListener
import com.dalnorix.icook.shop.ShoppingListIngredientAdderDialogFragment
import com.dalnorix.icook.shop.ShoppingListIngredientAdderSpinnerDialogFragment

/**
 * kind is never checked, so any value other than 0 to 3 ends up in the snackbar branch.
 */
class IngredientAdderClickListener(
    val fragment: ShoppingListIngredientAdderDialogFragment,
    val kind: Int
) : View.OnClickListener {

    override fun onClick(v: View) {
        when (kind) {
            0 -> {
                val dialogFragment = ShoppingListIngredientAdderSpinnerDialogFragment()

                val args = Bundle().apply {
                    putString("type", "category")
                }
                // Arguments are set before show, so they are in place when the spinner fragment is
                // created.
                dialogFragment.arguments = args
                // The listener gets both the adder fragment and the spinner it is attached to.
                dialogFragment.itemSelectListener = CategorySelectListener(fragment, dialogFragment)

                // Showing through childFragmentManager ties the spinner to the adder, so
                // dismissing the adder also removes it.
                dialogFragment.show(fragment.childFragmentManager, "SelectCategory")
            }

            1 -> {
                val dialogFragment = ShoppingListIngredientAdderSpinnerDialogFragment()

                val args = Bundle().apply {
                    putString("type", "recipe")
                }
                dialogFragment.arguments = args
                dialogFragment.itemSelectListener = RecipeSelectListener(fragment, dialogFragment)

                dialogFragment.show(fragment.childFragmentManager, "SelectRecipe")
            }

            // dismissAllowingStateLoss does not throw when the host state has already been saved.
            2 -> fragment.dismissAllowingStateLoss()

            3 -> {
                fragment.viewModel.run {
                    // Name and quantity are passed as raw text; the category and recipe are the ones
                    // picked in the spinners (未分類 and none unless picked). No cover or servings.
                    addItem(
                        fragment.binding.edittextIngredientName.text.toString(),
                        fragment.binding.edittextIngredientQuantity.text.toString(),
                        uncategorizedLabel,
                        recipeId,
                        recipeName,
                        null,
                        null
                    )
                    // Runs only after addItem, so both text fields are read before the dialog goes
                    // away.
                    fragment.dismissAllowingStateLoss()
                }
            }

            else -> {
                // With no snackbar the safe call does nothing. Clearing the field stops a later
                // tap from dismissing a stale snackbar.
                fragment.snackbar?.dismiss()
                fragment.snackbar = null
            }
        }
    }
}
