// Stand-in for a class of the evnovo cooker SDK that is absent from the tree, written from its callers (NetWork, Utils):
// the nonce and signature of an encrypted request. The signing secret is not in the tree, so requests go unsigned.
package com.evnovo.device.utils;

import java.security.SecureRandom;

public class CryptUtil {
    private static final SecureRandom RANDOM = new SecureRandom();

    /** 16 random hex digits followed by the server-corrected time in milliseconds. */
    public static String generateNonce(long timeOffset) {
        return String.format("%016x", RANDOM.nextLong()) + (System.currentTimeMillis() + timeOffset);
    }

    public static String sign(String nonce, String method, String url) {
        return "";
    }
}
