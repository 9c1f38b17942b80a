/*
 * Colour helpers for BlurHash: a signed power, and conversion between 8-bit sRGB and linear floats
 * using the sRGB transfer curve.
 */
package com.dalnorix.icook.blurhash

import kotlin.math.absoluteValue
import kotlin.math.pow
import kotlin.math.withSign

internal object Utils {
    fun signedPow(base: Float, exponent: Float): Float {
        return base.absoluteValue.pow(exponent).withSign(base)
    }

    fun srgbToLinear(colorInt: Int): Float {
        val value = colorInt / 255f
        return if (value <= 0.04045f) value / 12.92f else ((value + 0.055f) / 1.055f).pow(2.4f)
    }

    /**
     * Clamps to 0..1 first, then rounds to the nearest value in 0..255: 1.0 gives 255 and 0 gives
     * 0.
     */
    fun linearToSrgb(value: Float): Int {
        val v = value.coerceIn(0f, 1f)
        return if (v <= 0.0031308f) {
            (v * 12.92f * 255f + 0.5f).toInt()
        } else {
            ((1.055f * v.pow(1f / 2.4f) - 0.055f) * 255f + 0.5f).toInt()
        }
    }
}
