/*
 * Computes a BlurHash string for a bitmap using a fixed grid of 3 horizontal by 4 vertical cosine
 * components. It reads every pixel and projects linear RGB onto each cosine basis to get one
 * averaged colour per component. The result is packed into a 28-character base-83 string: a size
 * flag, the quantised maximum AC, the DC colour, then the 11 AC terms.
 */
package com.dalnorix.icook.blurhash

import android.graphics.Bitmap
import kotlin.math.cos
import kotlin.math.floor
import kotlin.math.max
import kotlin.math.min

object BlurHash {

    /**
     * @param bitmap The image for which a BlurHash is generated.
     *
     * @return The blur hash string.
     */
    fun encode(bitmap: Bitmap): String {

        val width = bitmap.width
        val height = bitmap.height
        val ints = IntArray(width * height)
        bitmap.getPixels(ints, 0, width, 0, 0, width, height)

        // Compute the DCT components.
        val factors = Array(12) { FloatArray(3) }
        // factors is stored row by row, so index = y*3 + x and index 0 is the DC term.
        for (y in 0..3) {
            for (x in 0..2) {
                // The constant DC basis keeps weight 1; every other basis gets weight 2.
                val cuv = if (x == 0 && y == 0) 1f else 2f
                val index = y * 3 + x
                var r = 0f
                var g = 0f
                var b = 0f
                for (i in 0 until width) {
                    for (j in 0 until height) {
                        val basis = (cuv * cos(i * Math.PI * x / width) * cos(j * Math.PI * y / height)).toFloat()
                        val argb: Int = ints[j * width + i]
                        r += basis * Utils.srgbToLinear((argb shr 16) and 255)
                        g += basis * Utils.srgbToLinear((argb shr 8) and 255)
                        b += basis * Utils.srgbToLinear(argb and 255)
                    }
                }
                val scale = 1f / (width * height)
                factors[index][0] = r * scale
                factors[index][1] = g * scale
                factors[index][2] = b * scale
            }
        }

        // 1 size digit + 1 max-AC digit + 4 DC digits + 2 for each of 11 AC terms = 28.
        val blurHash = CharArray(1 + 1 + 4 + 2 * (12 - 1))

        // Store the component counts.
        Base83.encode((3 - 1) + (4 - 1) * 9, 1, blurHash, 0)

        // Find the largest AC component.
        var maxAc = Float.NEGATIVE_INFINITY
        for (index in 1 until 12) {
            for (j in 0 until factors[index].size) {
                maxAc = kotlin.math.max(maxAc, kotlin.math.abs(factors[index][j]))
            }
        }
        val maxValue: Float
        run {
            // Quantises maxAc to 0..82 and keeps the rounded-up scale used to normalise the ACs:
            // maxAc 0.25 gives floor(41.0) = 41 and maxValue 42/166 ≈ 0.253.
            val maxAcI = floor((maxAc * 166 - 0.5f).coerceIn(0f, 82f).toDouble()).toInt()
            maxValue = (maxAcI + 1f) / 166
            Base83.encode(maxAcI, 1, blurHash, 1)
        }

        run {
            val intComprForDc = (Utils.linearToSrgb(factors[0][0]) shl 16) +
                    (Utils.linearToSrgb(factors[0][1]) shl 8) +
                    Utils.linearToSrgb(factors[0][2])
            Base83.encode(intComprForDc, 4, blurHash, 2)
        }

        // Encode the AC components.
        for (index in 1 until 12) {
            // A signed square root maps each channel to 0..18, e.g. 0.25 of maxValue gives 9.5 +
            // 9*0.5 = 14. The three channels are packed in base 19, at most 6858, which fits in
            // two base-83 digits (6889).
            val intComprForAcs = factors[index].map { colour ->
                min(
                    18,
                    max(
                        0, floor(
                            (
                                    9.5f + 9f *
                                            Utils.signedPow(
                                                colour / maxValue,
                                                0.5f
                                            )
                                    ).toDouble()
                        ).toInt()
                    )
                )
            }.let { rgb ->
                rgb[0] * 19 * 19 + rgb[1] * 19 + rgb[2]
            }

            Base83.encode(
                intComprForAcs,
                2,
                blurHash,
                1 + 1 + 4 + (index - 1) * 2
            )
        }

        return String(blurHash)
    }
}
