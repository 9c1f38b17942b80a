/*
 * Masks a string with a fresh random key on each call and returns the key alongside the result.
 * The key is 48 random bytes in URL-safe Base64 without padding, which is 64 characters. Each
 * UTF-8 byte of the text is XORed with the byte of keyXTextBytes at the same index modulo that
 * array's length. The output joins the key length, the Base64 of the masked bytes and the key
 * text.
 */
package com.minevel.internal.ads.crypto;

import android.util.Base64;

import java.nio.charset.StandardCharsets;
import java.security.SecureRandom;

public final class XorEncoder {
    public static final SecureRandom random = new SecureRandom();

    public static String encrypt(String text) {
        byte[] keyBytes = new byte[48];
        XorEncoder.random.nextBytes(keyBytes);
        String keyText = Base64.encodeToString(keyBytes,
                Base64.URL_SAFE | Base64.NO_WRAP | Base64.NO_PADDING);

        byte[] textBytes = text.getBytes(StandardCharsets.UTF_8);
        byte[] keyXTextBytes = (keyText + "").getBytes(StandardCharsets.UTF_8);
        for (int i = 0; i < textBytes.length; ++i) {
            textBytes[i] ^= keyXTextBytes[i % keyXTextBytes.length];
        }

        return "" + keyText.length() +
                "" +
                Base64.encodeToString(textBytes,
                        Base64.URL_SAFE | Base64.NO_WRAP | Base64.NO_PADDING) +
                keyText;
    }
}
