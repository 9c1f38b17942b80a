package com.dalnorix.icook.editor.listener

import android.view.View

/**
 * Focus changes of a step's description, with the members its implementer
 * (EditorRecipeDetailController, a lambda of the field, whether it has focus and the step index) calls.
 */
fun interface OnStepDescriptionFocusChangeListener {
    fun onStepDescriptionFocusChange(view: View, hasFocus: Boolean, stepIndex: Int)
}
