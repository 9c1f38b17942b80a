/*
 * Encrypts UTF-8 text with AES in CBC mode with PKCS5 padding and returns the result as unwrapped
 * Base64. encrypt turns a Base64 key string into an AES key spec and hands it, with the shared IV,
 * to encryptWithKey. encryptWithKey builds a new Cipher on every call, so no cipher state is
 * shared between calls.
 */
package pelvarix

import android.util.Base64
import java.security.InvalidAlgorithmParameterException
import java.security.InvalidKeyException
import java.security.NoSuchAlgorithmException
import javax.crypto.BadPaddingException
import javax.crypto.Cipher
import javax.crypto.IllegalBlockSizeException
import javax.crypto.NoSuchPaddingException
import javax.crypto.spec.IvParameterSpec
import javax.crypto.spec.SecretKeySpec

internal class AesCrypto {
    companion object {
        // AES IV
        private val zeroIv = IvParameterSpec(ByteArray(16))

        // key is Base64 encoded
        @Throws(
            InvalidAlgorithmParameterException::class,
            InvalidKeyException::class,
            NoSuchAlgorithmException::class,
            BadPaddingException::class,
            IllegalBlockSizeException::class,
            NoSuchPaddingException::class
        )
        fun encrypt(key: String, text: String): String {
            // The decoded key must be 16, 24 or 32 bytes long, or cipher.init throws
            // InvalidKeyException. Base64.decode throws IllegalArgumentException on malformed
            // input, which is not in the declared list.
            val keySpec = SecretKeySpec(Base64.decode(key, Base64.DEFAULT), "AES")
            return encryptWithKey("AES/CBC/PKCS5Padding", text, keySpec, zeroIv)
        }

        @Throws(
            InvalidAlgorithmParameterException::class,
            InvalidKeyException::class,
            NoSuchAlgorithmException::class,
            BadPaddingException::class,
            IllegalBlockSizeException::class,
            NoSuchPaddingException::class
        )
        fun encryptWithKey(algorithm: String, inputText: String, key: SecretKeySpec, iv: IvParameterSpec): String {
            val cipher = Cipher.getInstance(algorithm)

            cipher.init(Cipher.ENCRYPT_MODE, key, iv)
            val encrypted = cipher.doFinal(inputText.toByteArray(Charsets.UTF_8))

            // PKCS5 padding always fills whole 16-byte blocks: 5 bytes of text become 16 bytes,
            // which encode to 24 Base64 characters. NO_WRAP keeps them on one line.
            return Base64.encodeToString(encrypted, Base64.NO_WRAP)
        }
    }
}
