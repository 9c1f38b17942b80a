package app.listeners

import android.content.Context
import android.content.DialogInterface
import android.view.View
import com.dalnorix.icook.editor.EditorRecipeDetailActivity
import com.dalnorix.icook.editor.EditorRecipeDetailVM
import com.dalnorix.icook.shop.ShoppingListIngredientAdderDialogFragment
import com.dalnorix.icook.util.DevToolController

/**
 * Kinds 0 and 1 expect an editor activity or an ingredient adder fragment, each with a View as
 * arg. Any other kind expects a Context and an ArrayList of strings.
 */
class DialogClickDispatcher(val kind: Int, val owner: Any, val arg: Any) :
    DialogInterface.OnClickListener {
    override fun onClick(dialog: DialogInterface, which: Int) {
        when (kind) {
            0 -> {
                val activity = owner as EditorRecipeDetailActivity
                val view = arg as View
                val vm = activity.viewModel
                // Clears the dirty flag and the edited ingredient's quantity, saves, and then
                // reopens the quantity keyboard with the empty quantity. A null recipe or list
                // gives null values, while an out-of-range index throws.
                vm.isQuantityDirty = false
                val ingredient = vm.recipe?.ingredientGroups?.get(vm.editingGroupIndex)
                    ?.ingredients?.get(vm.editingIngredientIndex)
                ingredient?.quantity = ""
                val name = ingredient?.name
                val quantity = ingredient?.quantity
                vm.updateRecipe()
                vm.responseLiveData.j(
                    EditorRecipeDetailVM.EditorRecipeDetailResponse.ShowIngredientQuantityKeyboard(
                        view,
                        name,
                        quantity,
                        vm.keyboardMode
                    )
                )
            }
            1 -> {
                val fragment = owner as ShoppingListIngredientAdderDialogFragment
                val view = arg as View
                val name = fragment.binding!!.nameInput.toString()
                val quantity = fragment.binding!!.quantityInput.toString()
                fragment.addCustomIngredient(view, name, quantity)
            }
            else -> DevToolController.openTestPath(
                owner as Context,
                arg as ArrayList<String>,
                dialog,
                which
            )
        }
    }
}
