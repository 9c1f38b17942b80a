package com.dalnorix.icook.editor.listener

/**
 * One callback, with the members its implementer (EditorRecipeDetailController) overrides.
 */
interface OnIngredientNameChangeListener {
    fun onIngredientNameChange(groupIndex: Int, ingredientIndex: Int, name: CharSequence)
}
