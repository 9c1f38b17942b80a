package com.dalnorix.icook.editor.listener

/**
 * One callback, with the members its implementer (EditorRecipeDetailController) overrides.
 */
interface OnRecipeDescriptionChangeListener {
    fun onRecipeDescriptionChange(description: CharSequence)
}
