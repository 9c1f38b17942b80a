/*
 * Reports edits to an ingredient row's name field. After a change made while that field has focus,
 * it revalidates both fields against the row's current quantity text, then passes the new name
 * with the row's indices to the row's name listener.
 */
package com.dalnorix.icook.editor.modelview

import android.text.Editable
import android.text.TextWatcher

class NameTextWatcher(private val view: EditorRecipeIngredientView) : TextWatcher {
    override fun beforeTextChanged(charSequence: CharSequence?, start: Int, count: Int, after: Int) {

    }

    override fun onTextChanged(charSequence: CharSequence?, start: Int, before: Int, count: Int) {

    }

    override fun afterTextChanged(editable: Editable?) {
        // The focus check skips text set while the field is unfocused, such as by setContent, so
        // only user edits are reported.
        if (editable != null && view.binding.editTextIngredientName.isFocused) {
            val text = editable.toString()
            // The quantity is taken from the field as currently shown, which in custom keyboard
            // mode lacks its unit.
            view.validateInputs(text, "${view.binding.editTextIngredientQuantity.text}")
            view.nameChangeListener?.onIngredientNameChange(
                view.groupIndex,
                view.ingredientIndex,
                text
            )
        }
    }

}
