/*
 * A ConstraintLayout subclass with no behavior of its own; the overloads let it be created in code
 * or inflated from XML.
 */
package com.dalnorix.icook.feed.modelview

import android.content.Context
import android.util.AttributeSet

import androidx.constraintlayout.widget.ConstraintLayout

class PromoAuthorHeaderView @JvmOverloads constructor(
        context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0
) : ConstraintLayout(context, attrs, defStyleAttr)
