/*
 * Takes RGB pixels by coordinate, and get returns the built result.
 */
package com.dalnorix.icook.blurhash

interface PixelWriter<T> {
  fun setPixel(x: Int, y: Int, width: Int, red: Int, green: Int, blue: Int)
  fun get() : T
}
