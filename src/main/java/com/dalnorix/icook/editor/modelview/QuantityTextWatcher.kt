/*
 * Reports edits to an ingredient row's quantity field. After a change made while that field has
 * focus, it builds the quantity string, joining the typed number with the stored unit when the
 * custom keyboard is shown. It then validates that string against the name field's text and passes
 * it with the row's indices to the row's quantity listener.
 */
package com.dalnorix.icook.editor.modelview

import android.text.Editable
import android.text.TextWatcher
import app.text.TextHelper

class QuantityTextWatcher(private val view: EditorRecipeIngredientView) : TextWatcher {
    override fun beforeTextChanged(charSequence: CharSequence?, start: Int, count: Int, after: Int) {

    }

    override fun onTextChanged(charSequence: CharSequence?, start: Int, before: Int, count: Int) {

    }

    override fun afterTextChanged(editable: Editable?) {
        // Like the name watcher, this skips text set while the field lacks focus, such as by
        // setContent.
        if (editable != null && view.binding.editTextIngredientQuantity.isFocused) {
            var text = editable.toString()
            // With the custom keyboard, the quantity is combined with the selected unit.
            if (text.isNotBlank() && view.showCustomKeyboard) {
                text = TextHelper.concatTwo(text, view.ingredientQuantityUnitField.toString())
            }
            // The combined string is validated here, so the 10-character counter limit includes
            // the unit, not just the typed number.
            view.validateInputs(view.binding.editTextIngredientName.text.toString(), text)
            // The listener receives the combined string, matching the form of the stored
            // ingredientQuantity rather than what the field shows.
            view.quantityChangeListener?.onIngredientQuantityChange(
                view.groupIndex,
                view.ingredientIndex,
                text
            )
        }
    }

}
