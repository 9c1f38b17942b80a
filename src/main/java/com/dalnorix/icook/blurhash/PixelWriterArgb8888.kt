/*
 * Allocates a zero-filled pixel array of width times height ints.
 */
package com.dalnorix.icook.blurhash

internal class PixelWriterArgb8888(width: Int, height: Int) {
    val pixels: IntArray = IntArray(width * height)
}
