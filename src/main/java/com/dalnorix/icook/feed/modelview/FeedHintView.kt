/*
 * A ConstraintLayout subclass that adds no behaviour beyond the three standard view constructors.
 */
package com.dalnorix.icook.feed.modelview

import android.content.Context
import android.util.AttributeSet
import androidx.constraintlayout.widget.ConstraintLayout

class FeedHintView @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null, defStyleAttrs: Int = 0
) : ConstraintLayout(context, attrs, defStyleAttrs) {

}
