/*
 * Centres an image span on the text's middle rather than its baseline: getSize fits the line's
 * font metrics to the image around the font's vertical centre, and draw places the image at that
 * same height.
 */
package com.dalnorix.icook.util

import android.content.Context
import android.graphics.Canvas
import android.graphics.Paint
import android.text.style.ImageSpan

/**
 * Image span drawn centred on the line's text (between its ascent and descent) rather than on the
 * baseline, e.g. the VIP badge before a blog title.
 */
class CenteredImageSpan(context: Context, resourceId: Int) : ImageSpan(context, resourceId) {

    override fun getSize(
        paint: Paint,
        text: CharSequence?,
        start: Int,
        end: Int,
        fm: Paint.FontMetricsInt?
    ): Int {
        val rect = drawable.bounds
        if (fm != null) {
            val pfm = paint.fontMetricsInt
            // With ascent -30 and descent 10, centerY is -10, so a 20 px image gets ascent -20 and
            // descent 0.
            val fontHeight = pfm.descent - pfm.ascent
            val centerY = pfm.ascent + fontHeight / 2
            fm.ascent = centerY - rect.height() / 2
            fm.top = fm.ascent
            fm.descent = centerY + rect.height() / 2
            fm.bottom = fm.descent
        }
        return rect.right
    }

    override fun draw(
        canvas: Canvas,
        text: CharSequence?,
        start: Int,
        end: Int,
        x: Float,
        top: Int,
        y: Int,
        bottom: Int,
        paint: Paint
    ) {
        val d = drawable
        val fm = paint.fontMetricsInt
        // From the baseline y, this offset matches the ascent set in getSize, so the image's top
        // lands there.
        val transY = y + (fm.descent + fm.ascent) / 2 - d.bounds.height() / 2
        canvas.save()
        canvas.translate(x, transY.toFloat())
        d.draw(canvas)
        canvas.restore()
    }
}
