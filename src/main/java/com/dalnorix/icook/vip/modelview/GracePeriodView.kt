/*
 * A ConstraintLayout that adds no behaviour of its own; it is built from XML attributes with a
 * default style of zero.
 */
package com.dalnorix.icook.vip.modelview

import android.content.Context
import android.util.AttributeSet
import androidx.constraintlayout.widget.ConstraintLayout

class GracePeriodView(
    context: Context,
    attrs: AttributeSet?
) : ConstraintLayout(context, attrs, 0)
