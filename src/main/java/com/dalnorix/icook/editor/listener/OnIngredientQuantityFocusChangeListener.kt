package com.dalnorix.icook.editor.listener

import android.view.View

/**
 * Focus changes of an ingredient's quantity field, with the members its implementer
 * (EditorRecipeDetailController, a lambda of the field and whether it has focus) calls.
 */
fun interface OnIngredientQuantityFocusChangeListener {
    fun onIngredientQuantityFocusChange(view: View, hasFocus: Boolean)
}
