/*
 * Fills its bounds in two halves: topColor above the midline and white below. Alpha set through
 * setAlpha scales both halves' own alpha.
 */
package com.dalnorix.icook.views

import android.graphics.Canvas
import android.graphics.Color
import android.graphics.ColorFilter
import android.graphics.Paint
import android.graphics.PixelFormat
import android.graphics.drawable.Drawable

class SplitColorDrawable: Drawable() {
    var topColor: Int = 0
    val bottomColor: Int = Color.WHITE
    val paint = Paint(Paint.ANTI_ALIAS_FLAG)
    private var drawAlpha: Int = 255

    override fun draw(canvas: Canvas) {
        val bounds = bounds
        // Float half-height, so odd bounds split at a fractional row.
        val height = bounds.height() / 2.0f

        paint.color = topColor
        // Combines the colour's alpha with the drawable alpha. Example: 128 × 128 / 255 gives 64.
        paint.alpha = Color.alpha(topColor) * drawAlpha / 255
        canvas.drawRect(bounds.left.toFloat(), bounds.top.toFloat(), bounds.right.toFloat(),
            bounds.top + height, paint)

        paint.color = bottomColor
        paint.alpha = Color.alpha(bottomColor) * drawAlpha / 255
        canvas.drawRect(bounds.left.toFloat(), bounds.top + height, bounds.right.toFloat(),
            bounds.bottom.toFloat(), paint)
    }

    override fun setAlpha(alpha: Int) {
        drawAlpha = alpha
        invalidateSelf()
    }

    /**
     * The filter lives on the shared paint, so it affects both halves.
     */
    override fun setColorFilter(filter: ColorFilter?) {
        paint.colorFilter = filter
        invalidateSelf()
    }

    override fun getOpacity(): Int {
        return PixelFormat.TRANSLUCENT
    }

    /**
     * −1 reports no intrinsic size, so the drawable takes whatever bounds it is given.
     */
    override fun getIntrinsicHeight(): Int {
        return -1
    }

    override fun getIntrinsicWidth(): Int {
        return -1
    }
}
