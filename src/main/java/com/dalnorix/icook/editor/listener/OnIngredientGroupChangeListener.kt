package com.dalnorix.icook.editor.listener

/**
 * One callback, with the members its implementer (EditorRecipeDetailController) overrides.
 */
interface OnIngredientGroupChangeListener {
    fun onIngredientGroupChange(groupText: CharSequence)
}
