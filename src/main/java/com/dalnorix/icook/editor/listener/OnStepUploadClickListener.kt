package com.dalnorix.icook.editor.listener

import android.view.View

/**
 * One callback, with the members its implementer (EditorRecipeDetailController) overrides.
 */
interface OnStepUploadClickListener {
    fun onStepUploadClick(view: View, stepIndex: Int)
}
