package com.ixvinix.pt.util

import android.util.Base64
import java.security.SecureRandom
import javax.crypto.KeyGenerator

// Key and IV that TWMMobileAds.init stores once (AES-256 key, 16-byte IV), Base64 text.
object CryptoUtil {

    @JvmStatic
    fun generateKey(): String {
        val generator = KeyGenerator.getInstance("AES")
        generator.init(256)
        return Base64.encodeToString(generator.generateKey().encoded, Base64.NO_WRAP)
    }

    @JvmStatic
    fun generateIv(): String {
        val iv = ByteArray(16)
        SecureRandom().nextBytes(iv)
        return Base64.encodeToString(iv, Base64.NO_WRAP)
    }
}
