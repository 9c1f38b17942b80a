/*
 * A ConstraintLayout subclass with no fields or methods of its own, so it shows only what its
 * layout gives it.
 */
package com.dalnorix.icook.editor.modelview

import android.content.Context
import android.util.AttributeSet
import androidx.constraintlayout.widget.ConstraintLayout

class EditorRecipeStepDividerView @JvmOverloads constructor(
	context: Context, attrs: AttributeSet? = null
) : ConstraintLayout(context, attrs, 0) {

}
