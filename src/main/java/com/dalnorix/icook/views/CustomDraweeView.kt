/*
 * Extends Fresco's SimpleDraweeView and, at construction, reads placeholder and rounding settings
 * from the XML attributes into public fields.
 */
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

    /**
     * Runs after the SimpleDraweeView constructor. defStyleAttr is always 0 because the
     * constructor takes no style argument.
     */
    init {
        this.attrs = attr
        this.defStyleAttr = 0

        // Attributes are Fresco's GenericDraweeHierarchy ones, read by their styleable indices.
        val typedArray =
            context.theme.obtainStyledAttributes(attrs, R.styleable.GenericDraweeHierarchy, defStyleAttr, 0)
        try {
            // A missing placeholder attribute falls back to R.drawable.ingredient_tag; the other
            // reads default to false or 0.
            placeholderRes =
                typedArray.getResourceId(R.styleable.GenericDraweeHierarchy_placeholderImage, R.drawable.ingredient_tag)
            roundAsCircle =
                typedArray.getBoolean(R.styleable.GenericDraweeHierarchy_roundAsCircle, false)
            // Dimensions are converted to whole pixels.
            roundedCornerRadius =
                typedArray.getDimensionPixelSize(R.styleable.GenericDraweeHierarchy_roundedCornerRadius, 0)
            roundingBorderWidth =
                typedArray.getDimensionPixelSize(R.styleable.GenericDraweeHierarchy_roundingBorderWidth, 0)
        } finally {
            // The TypedArray is recycled in finally, so it is released even if a read throws.
            typedArray.recycle()
        }
    }
}
