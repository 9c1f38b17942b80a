/*
 * Dialog button listener. For kind 1 it reads the typed ingredient name and quantity from the
 * adder fragment's binding and passes them, with arg cast to View, to showCustomKeyboard. Other
 * kinds do nothing.
 */
package app.listeners

import android.content.DialogInterface
import android.view.View
import com.dalnorix.icook.shop.ShoppingListIngredientAdderDialogFragment

/**
 * Kind 1 expects an ingredient adder fragment with a View as arg.
 */
class DialogClickDispatcher(val kind: Int, val owner: Any, val arg: Any) :
    DialogInterface.OnClickListener {
    /**
     * which is ignored, so every dialog button takes the same path.
     */
    override fun onClick(dialog: DialogInterface, which: Int) {
        when (kind) {
            1 -> {
                val fragment = owner as ShoppingListIngredientAdderDialogFragment
                val view = arg as View
                val name = fragment.binding.edittextIngredientName.text.toString()
                val quantity = fragment.binding.edittextIngredientQuantity.text.toString()
                fragment.showCustomKeyboard(view, name, quantity)
            }
        }
    }
}
