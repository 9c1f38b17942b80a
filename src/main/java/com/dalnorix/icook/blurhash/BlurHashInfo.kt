/*
 * Holds per-component colours and the horizontal and vertical component counts.
 */
package com.dalnorix.icook.blurhash

class BlurHashInfo(
    val colors: Array<FloatArray>,
    val componentX: Int,
    val componentY: Int
)
