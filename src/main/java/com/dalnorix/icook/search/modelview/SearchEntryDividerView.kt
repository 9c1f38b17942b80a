/*
 * Adds nothing to ConstraintLayout beyond the context-and-attributes constructor that layout
 * inflation calls.
 */
package com.dalnorix.icook.search.modelview

import android.content.Context
import android.util.AttributeSet
import androidx.constraintlayout.widget.ConstraintLayout

class SearchEntryDividerView(
    context: Context,
    attrs: AttributeSet?
) : ConstraintLayout(context, attrs, 0)
