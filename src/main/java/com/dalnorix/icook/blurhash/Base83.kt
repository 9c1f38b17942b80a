/*
 * Encodes and decodes fixed-width base-83 integers, most significant digit first; a digit's value
 * is its index in the 83-character alphabet.
 */
package com.dalnorix.icook.blurhash

internal object Base83 {
    val alphabet = (
      "0123456789ABCDEFGHIJKLMNOPQRSTUVWXYZabcdefghijklmnopqrstuvwxyz#\$%*+,-.:;=?@[]^_{|}~"
    ).toCharArray()

    fun decode(startIndex: Int, endIndex: Int, str: String): Int {
        val s = str.toCharArray()
        var value = 0
        for (i in startIndex until endIndex) {
            value = value * 83
            val c = s[i]
            var digit = -1
            for (j in 0 until Base83.alphabet.size) {
                if (c == Base83.alphabet[j]) {
                    digit = j
                    break
                }
            }
            value += digit
        }

        return value
    }

    /**
     * Writes exactly length digits, ending at buffer[offset+length-1], and drops any higher
     * digits: value 29 with length 1 writes alphabet[29], 'T'.
     */
    fun encode(value: Int, length: Int, buffer: CharArray, offset: Int) {
        var divisor = 1
        for (i in 1..length) {
            val digit = value / divisor % 83
            buffer[offset + length - i] = Base83.alphabet[digit]
            divisor *= 83
        }
    }
}
