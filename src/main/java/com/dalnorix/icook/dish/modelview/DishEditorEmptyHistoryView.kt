/*
 * A ConstraintLayout subclass that adds no behavior; its two-argument constructor lets XML
 * inflation create it.
 */
package com.dalnorix.icook.dish.modelview

import android.content.Context
import android.util.AttributeSet
import androidx.constraintlayout.widget.ConstraintLayout

class DishEditorEmptyHistoryView(context: Context, attrs: AttributeSet?) : ConstraintLayout(context, attrs, 0)
