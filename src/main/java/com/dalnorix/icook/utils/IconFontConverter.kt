package com.dalnorix.icook.utils

import android.content.Context
import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Paint
import android.graphics.Rect
import android.graphics.drawable.BitmapDrawable

/**
 * App Context extension function to render iconfont unicode to BitmapDrawable
 *
 * @param unicode of the iconfont
 * @param sizeDp of the drawable (in dp)
 * @param color of the drawable
 */
fun Context.renderIconFont(unicode: String, sizeDp: Float, color: Int): BitmapDrawable {
    val iconFont = FontManager.loadIconFont(this)
    val size = sizeDp * this.resources.displayMetrics.density
    // Size in px is truncated to a whole number for a square bitmap: 24 dp at density 2.625 gives
    // 63 px.
    val bitmap = Bitmap.createBitmap(size.toInt(), size.toInt(), Bitmap.Config.ARGB_8888)
    val bmpCanvas = Canvas(bitmap)
    val paint = Paint().apply {
        typeface = iconFont
        textSize = size
        setColor(color)
        isAntiAlias = true
        textAlign = Paint.Align.CENTER
    }
    val textBounds = Rect()
    paint.getTextBounds(unicode, 0, unicode.length, textBounds)
    // Draw text
    bmpCanvas.drawText(unicode, bmpCanvas.width / 2f, bmpCanvas.height / 2f - textBounds.exactCenterY(), paint)
    return BitmapDrawable(resources, bitmap)
}
