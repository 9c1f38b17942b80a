// Stand-in for a class of the evnovo cooker SDK that is absent from the tree, written from its callers (NetWork, Utils):
// the payload cipher of the SDK's server and recipe data. The cipher is not in the tree: encrypt leaves the text as
// it is (Utils.cryptPair then sends no nonce and the data goes plain), and decrypt, needed only for data that came
// encrypted with a nonce, reports it unsupported.
package com.evnovo.device.utils;

import java.io.UnsupportedEncodingException;

public class EncodeUtil {
    public static byte[] generateKey(String nonce) throws UnsupportedEncodingException {
        return nonce.getBytes("UTF-8");
    }

    public static byte[] toKey(String nonce) {
        return nonce.getBytes(java.nio.charset.StandardCharsets.UTF_8);
    }

    public static String encrypt(String message, byte[] key) {
        return message;
    }

    public static String decrypt(byte[] key, String message) {
        throw new UnsupportedOperationException("the SDK's data cipher is not available in this build");
    }
}
