/*
 * Reads separate red, green and blue channel values at pixel coordinates.
 */
package com.dalnorix.icook.blurhash

interface PixelReader {
  fun getRed(x: Int, y: Int): Int
  fun getGreen(x: Int, y: Int): Int
  fun getBlue(x: Int, y: Int): Int
}
