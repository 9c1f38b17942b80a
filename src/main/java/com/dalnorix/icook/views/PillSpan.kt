/*
 * Draws a span of text as a rounded pill: a filled background with the text inside, in its own
 * size and colour. getSize reserves the width, and draw paints the pill in that slot. The RectF,
 * Paint and FontMetrics fields are reused on every call, so drawing allocates nothing.
 */
package com.dalnorix.icook.views

import android.graphics.Canvas
import android.graphics.Paint
import android.graphics.RectF
import android.text.style.ReplacementSpan

class PillSpan constructor(
    val textSize: Float,
    val padding: Float,
    val margin: Float,
    val backgroundColor: Int,
    val textColor: Int) : ReplacementSpan() {
    val rect = RectF()
    val textPaint = Paint()
    val fontMetrics = Paint.FontMetrics()

    /**
     * The pill spans the host paint's ascent to descent around baseline y, and its corner radius
     * is half its height, which makes round ends.
     */
    override fun draw(
        canvas: Canvas,
        text: CharSequence,
        start: Int,
        end: Int,
        x: Float,
        top: Int,
        y: Int,
        bottom: Int,
        paint: Paint) {
            textPaint.set(paint)
            textPaint.textSize = textSize
            textPaint.color = textColor
            val textWidth = textPaint.measureText(text, start, end)
            var left = x + margin
            val right = left + 2 * padding + textWidth
            val fm = fontMetrics
            paint.getFontMetrics(fm)
            val top = y + fm.ascent
            val bottom = y + fm.descent
            val bounds = rect
            bounds.set(left, top, right, bottom)
            val oldColor = paint.color
            paint.color = backgroundColor
            canvas.drawRoundRect(bounds, bounds.height() / 2, bounds.height() / 2, paint)
            // Restores the host colour because the same paint draws the surrounding text.
            paint.color = oldColor
            left += padding
            textPaint.getFontMetrics(fm)
            // Centres the text vertically. Example: y 100, host ascent −20 and descent 5 give a
            // box from 80 to 105, centre 92.5. Text ascent −10 and descent 3 then put the baseline
            // at 96.
            canvas.drawText(text, start, end, left, (top + bottom) / 2 - (fm.ascent + fm.descent) / 2, textPaint)
        }

    /**
     * Fills fm with the host paint's metrics so the line height is unchanged. The width counts the
     * margin once and the padding on both sides.
     */
    override fun getSize(paint: Paint, text: CharSequence, start: Int, end: Int, fm: Paint.FontMetricsInt?): Int {
        if (fm != null) {
            paint.getFontMetricsInt(fm)
        }
        val margins = 2 * padding + margin
        textPaint.set(paint)
        textPaint.textSize = textSize
        textPaint.color = textColor
        return (margins + textPaint.measureText(text, start, end)).toInt()
    }
}
