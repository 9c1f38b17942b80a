package com.dalnorix.icook.editor.listener

/**
 * One callback, with the members its implementer (EditorRecipeDetailController) overrides.
 */
interface OnIngredientQuantityChangeListener {
    fun onIngredientQuantityChange(groupIndex: Int, ingredientIndex: Int, quantity: CharSequence)
}
