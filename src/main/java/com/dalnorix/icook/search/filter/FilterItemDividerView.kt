/*
 * A ConstraintLayout subclass adding no behavior beyond the two standard view constructors.
 */
package com.dalnorix.icook.search.filter

import android.content.Context
import android.util.AttributeSet
import androidx.constraintlayout.widget.ConstraintLayout

class FilterItemDividerView @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null
) : ConstraintLayout(context, attrs)
