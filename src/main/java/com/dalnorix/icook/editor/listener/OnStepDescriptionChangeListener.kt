package com.dalnorix.icook.editor.listener

/**
 * One callback, with the members its implementer (EditorRecipeDetailController) overrides.
 */
interface OnStepDescriptionChangeListener {
    fun onStepDescriptionChange(stepIndex: Int, description: String)
}
