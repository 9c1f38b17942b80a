package com.dalnorix.icook.views

import android.content.Context
import android.util.AttributeSet

import com.facebook.drawee.view.SimpleDraweeView
import com.dalnorix.icook.R

class CustomDraweeView @JvmOverloads constructor(
    context: Context,
    attr: AttributeSet?
) : SimpleDraweeView(
    context, attr, 0
) {

    var attrs: AttributeSet? = null
    var defStyleAttr: Int = 0
    var placeholderRes = 0
    var roundAsCircle = false
    var roundedCornerRadius = 0
    var roundingBorderWidth = 0

    init {
        this.attrs = attr
        this.defStyleAttr = 0

        // Attributes are read by fixed index into R.styleable.attrIds2, so the indices must match
        // that array's order.
        val typedArray =
            context.theme.obtainStyledAttributes(attrs, R.styleable.attrIds2, defStyleAttr, 0)
        try {
            // Falls back to the ingredient tag drawable when no placeholder is given.
            placeholderRes =
                typedArray.getResourceId(6, R.drawable.ingredient_tag)
            roundAsCircle =
                typedArray.getBoolean(14, false)
            roundedCornerRadius =
                typedArray.getDimensionPixelSize(24, 0)
            roundingBorderWidth =
                typedArray.getDimensionPixelSize(27, 0)
        } finally {
            // Recycling in finally releases the TypedArray even if a read throws.
            typedArray.recycle()
        }
    }
}
