/*
 * Turns a string into a versioned text token by XORing its UTF-8 bytes with a key made of a salt
 * followed by a fixed constant. The token is "ae1:", the salt length, ":", the URL-safe Base64 of
 * the result and then the salt itself. encrypt draws a random salt, while encryptWithSalt takes
 * the salt as given.
 */
package com.minevel.aistra.internal.crypto

import android.util.Base64
import java.security.SecureRandom

internal class SignalEncryptor {

    private fun encodeBase64Url(data: ByteArray): String =
        Base64.encodeToString(data, BASE64_RAW_URL_FLAGS)

    private fun xor(data: ByteArray, salt: String) {
        val keyBytes = (salt + SECRET_KEY).toByteArray(Charsets.UTF_8)
        for (i in data.indices) {
            // The key repeats cyclically, so byte i uses key byte i modulo the key length, and the
            // array is changed in place.
            data[i] = (data[i].toInt() xor keyBytes[i % keyBytes.size].toInt()).toByte()
        }
    }

    fun encrypt(plaintext: String): String {
        val saltBytes = ByteArray(SALT_SIZE).also { secureRandom.nextBytes(it) }
        // 48 random bytes become 64 unpadded Base64 characters, so the length field reads 64.
        return encryptWithSalt(plaintext, encodeBase64Url(saltBytes))
    }

    // Internal entry point that accepts a pre-determined salt.
    internal fun encryptWithSalt(plaintext: String, salt: String): String {
        val plaintextBytes = plaintext.toByteArray(Charsets.UTF_8)
        xor(plaintextBytes, salt)
        return buildString {
            append(VERSION)
            append(':')
            append(salt.length)
            append(':')
            append(encodeBase64Url(plaintextBytes))
            // The salt follows the body with no separator, and the length field written earlier
            // lets a reader split them apart.
            append(salt)
        }
    }

    companion object {
        private const val VERSION = "ae1"
        private const val SECRET_KEY = "YOUR_SECRET_KEY"
        private const val SALT_SIZE = 48
        private const val BASE64_RAW_URL_FLAGS = Base64.URL_SAFE or Base64.NO_WRAP or Base64.NO_PADDING
        private val secureRandom = SecureRandom()
    }
}
