package com.dalnorix.icook.editor.listener

import android.view.View

/**
 * Focus changes of an ingredient's name field, with the members its implementer
 * (EditorRecipeDetailController, a lambda of the field and whether it has focus) calls.
 */
fun interface OnIngredientNameFocusChangeListener {
    fun onIngredientNameFocusChange(view: View, hasFocus: Boolean)
}
