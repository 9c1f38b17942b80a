/*
 * Declares an empty internal class with no members or constructor parameters.
 */
package com.dalnorix.icook.blurhash

internal class PixelReaderArgb8888
