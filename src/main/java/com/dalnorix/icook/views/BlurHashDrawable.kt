/*
 * Draws a blurred placeholder image decoded from a BlurHash string. Whenever the bounds change,
 * onBoundsChange picks a target size from the fixed dimensions or the bounds. It scales that size
 * down so neither side exceeds 32 pixels, decodes the hash into linear-RGB cosine components and
 * renders them into an ARGB bitmap. draw then stretches that small bitmap over the bounds, using a
 * paint that carries the alpha and colour filter set by callers. Cosine tables live in shared
 * CommonBlurHash maps, so decodes with the same size and component count reuse one table.
 */
package com.dalnorix.icook.views

import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.ColorFilter
import android.graphics.Paint
import android.graphics.PixelFormat
import android.graphics.Rect
import android.graphics.drawable.Drawable

import androidx.core.graphics.withTranslation

import com.dalnorix.icook.blurhash.Base83
import com.dalnorix.icook.blurhash.BlurHashInfo
import com.dalnorix.icook.blurhash.CommonBlurHash
import com.dalnorix.icook.blurhash.PixelWriterArgb8888
import com.dalnorix.icook.blurhash.Utils

import kotlin.math.cos
import kotlin.math.max
import kotlin.math.min

/**
 * A value of -1 for fixedWidth or fixedHeight makes that side follow the bounds. Zero or larger
 * values override it, both for the decoding size and for the intrinsic size.
 */
internal class BlurHashDrawable(
    private val blurHash: String,
    private val fixedWidth: Int = -1,
    private val fixedHeight: Int = -1,
) : Drawable() {
    private val paint = Paint(Paint.ANTI_ALIAS_FLAG)

    /**
     * Null until a successful decode, and set back to null when a decode fails to parse the hash;
     * draw renders nothing while it is null.
     */
    private var bitmap: Bitmap? = null

    override fun setAlpha(alpha: Int) {
        paint.alpha = alpha
        invalidateSelf()
    }

    override fun setColorFilter(colorFilter: ColorFilter?) {
        paint.colorFilter = colorFilter
        invalidateSelf()
    }

    override fun draw(canvas: Canvas) {
        val bitmap = bitmap ?: return
        val bounds = bounds

        // The bitmap is drawn from the bounds' top-left corner, stretched to fill the bounds.
        canvas.withTranslation(bounds.left.toFloat(), bounds.top.toFloat()) {
            // The null source rect takes the whole bitmap, so a 32x16 bitmap is scaled up to cover
            // the full bounds.
            drawBitmap(bitmap, null, Rect(0, 0, bounds.width(), bounds.height()), paint)
        }
    }

    override fun onBoundsChange(bounds: Rect) {
        var width = if (fixedWidth > -1) {
            fixedWidth
        } else {
            bounds.width()
        }
        var height = if (fixedHeight > -1) {
            fixedHeight
        } else {
            bounds.height()
        }
        // Empty bounds keep the previous bitmap instead of decoding at size zero.
        if (width <= 0 || height <= 0) return
        // The scale caps the longer side at 32 and never enlarges: bounds of 200x100 give
        // min(0.16, 0.32, 1) = 0.16, which yields 32x16.
        val scale = min(32f / width.toFloat(), min(32f / height.toFloat(), 1f))
        width = max(1, (width * scale).toInt())
        height = max(1, (height * scale).toInt())
        // Decoding runs only when there is no bitmap yet or when the capped size differs from the
        // current bitmap.
        if (bitmap == null || width != bitmap!!.width || height != bitmap!!.height) {
            val sizeScale = max(width, height)
            var reducedWidth = width
            var reducedHeight = height
            when {
                sizeScale >= 1000 -> {
                    reducedWidth /= 100
                    reducedHeight /= 100
                }
                sizeScale >= 100 -> {
                    reducedWidth /= 10
                    reducedHeight /= 10
                }
                else -> {}
            }
            // Decode the size flag, the maximum AC value, the DC colour and the AC components of the hash.
            val blurHashInfo: BlurHashInfo? = if (blurHash.length >= 6) {
                val sizeFlag = Base83.decode(0, 1, blurHash)
                // The first character packs both component counts: a flag of 21 gives 21 % 9 + 1 =
                // 4 across and 21 / 9 + 1 = 3 down.
                val numCompX = sizeFlag % 9 + 1
                val numCompY = sizeFlag / 9 + 1
                // A hash whose length disagrees with its counts is rejected; a 4x3 hash needs 4 +
                // 2 * 12 = 28 characters.
                if (blurHash.length == numCompX * 2 * numCompY + 4) {
                    // The second character sets the AC amplitude as (n + 1) / 166.
                    val maxAc = (Base83.decode(1, 2, blurHash) + 1) / 166f
                    val colors = Array(numCompX * numCompY) { i ->
                        if (i == 0) {
                            // Characters 2 to 5 hold the DC colour as 24-bit sRGB, and each
                            // channel is converted to linear.
                            val value = Base83.decode(2, 6, blurHash)
                            floatArrayOf(
                                Utils.srgbToLinear(value shr 16 and 0xff),
                                Utils.srgbToLinear(value shr 8 and 0xff),
                                Utils.srgbToLinear(value and 0xff),
                            )
                        } else {
                            // Each AC component takes two characters after the six-character
                            // header, so component 1 reads characters 6 and 7.
                            val from = i * 2 + 4
                            val value = Base83.decode(from, from + 2, blurHash)
                            val scaledMaxAc = maxAc * 1f
                            // The value holds three base-19 digits: 3429 = 9*361 + 9*19 + 9 gives
                            // 9 for each, and (9 - 9) / 9 = 0 adds nothing. signedPow squares the
                            // -1..1 value while keeping its sign, and maxAc then scales the
                            // result.
                            val quantR = value / 361
                            val quantG = value / 19 % 19
                            val quantB = value % 19
                            floatArrayOf(
                                Utils.signedPow((quantR - 9) / 9f, 2f) * scaledMaxAc,
                                Utils.signedPow((quantG - 9) / 9f, 2f) * scaledMaxAc,
                                Utils.signedPow((quantB - 9) / 9f, 2f) * scaledMaxAc,
                            )
                        }
                    }
                    BlurHashInfo(colors, numCompX, numCompY)
                } else {
                    null
                }
            } else {
                null
            }
            val pixels: IntArray? = blurHashInfo?.let { info ->
                val linearColors = info.colors
                val componentXSize = info.componentX
                val componentYSize = info.componentY
                val pixelWriter = PixelWriterArgb8888(reducedWidth, reducedHeight)
                // Cosine tables are shared through CommonBlurHash and keyed by pixel count and
                // component count. They are filled during the first decode of that pair and only
                // read afterwards.
                val cacheX = CommonBlurHash.cache as HashMap<Int, FloatArray>
                val cacheY = CommonBlurHash.secondCache as HashMap<Int, FloatArray>
                val xCacheSize = reducedWidth * componentXSize
                // The keys are negative; for example, a width of 32 with 4 components gives -324.
                val xCacheKey = -(reducedWidth * 10 + componentXSize)
                val xCached = cacheX.containsKey(xCacheKey)
                val xCache = if (xCached.not()) {
                    FloatArray(xCacheSize).also { cacheX[xCacheKey] = it }
                } else {
                    cacheX[xCacheKey]!!
                }
                val yCacheSize = reducedHeight * componentYSize
                val yCacheKey = -(reducedHeight * 10 + componentYSize)
                val yCached = cacheY.containsKey(yCacheKey)
                val yCache = if (yCached.not()) {
                    FloatArray(yCacheSize).also { cacheY[yCacheKey] = it }
                } else {
                    cacheY[yCacheKey]!!
                }
                // Each pixel sums every component's colour weighted by cos(pi*x*i/width) *
                // cos(pi*y*j/height), then converts the sum back to sRGB.
                for (y in 0 until reducedHeight) {
                    for (x in 0 until reducedWidth) {
                        var r = 0f
                        var g = 0f
                        var b = 0f

                        for (j in 0 until componentYSize) {
                            for (i in 0 until componentXSize) {
                                val xIndex = componentXSize * x + i
                                if (xCached.not()) {
                                    xCache[xIndex] = cos(Math.PI * x * i / reducedWidth).toFloat()
                                }
                                val cosX = xCache[xIndex]

                                val idx123 = componentYSize * y + j
                                if (yCached.not()) {
                                    yCache[idx123] = cos(Math.PI * y * j / reducedHeight).toFloat()
                                }
                                val cosY = yCache[idx123]

                                val basis = cosX * cosY
                                // Colours are stored row by row of vertical components, in the
                                // order they were decoded from the hash.
                                val colorArray = linearColors[j * componentXSize + i]
                                r += colorArray[0] * basis
                                g += colorArray[1] * basis
                                b += colorArray[2] * basis
                            }
                        }

                        // Alpha is always 0xff, which matches the OPAQUE value that getOpacity
                        // reports.
                        val pixelValue = (0xff shl 24) or
                            (Utils.linearToSrgb(r) shl 16) or
                            (Utils.linearToSrgb(g) shl 8) or
                            Utils.linearToSrgb(b)
                        pixelWriter.pixels[reducedWidth * y + x] = pixelValue
                    }
                }
                return@let pixelWriter.pixels
            }
            // When the hash cannot be parsed, pixels is null, so bitmap becomes null and nothing
            // is drawn.
            bitmap = pixels?.let { Bitmap.createBitmap(it, reducedWidth, reducedHeight, Bitmap.Config.ARGB_8888) }
            invalidateSelf()
        }
    }

    /**
     * Before any decode this falls back to fixedWidth, so the default of -1 reports no intrinsic
     * width. After a decode it returns the small decoded size, not the bounds.
     */
    override fun getIntrinsicWidth(): Int = bitmap?.width ?: fixedWidth

    override fun getIntrinsicHeight(): Int = bitmap?.height ?: fixedHeight

    @Suppress("DEPRECATION")
    override fun getOpacity(): Int = PixelFormat.OPAQUE
}
