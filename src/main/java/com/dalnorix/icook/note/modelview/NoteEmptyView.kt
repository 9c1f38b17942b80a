/*
 * ConstraintLayout subclass with only the XML inflation constructor, which passes default style
 * attribute 0 and adds no behavior.
 */
package com.dalnorix.icook.note.modelview

import android.content.Context
import android.util.AttributeSet
import androidx.constraintlayout.widget.ConstraintLayout

class NoteEmptyView : ConstraintLayout {

    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs, 0) {}
}
