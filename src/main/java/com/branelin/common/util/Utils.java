/*
 * Static helpers for testing bit flags, handing out process-wide numeric ids, and hashing strings
 * to lowercase SHA-1 hex.
 */
package com.branelin.common.util;

import java.security.MessageDigest;
import java.util.Locale;
import java.util.concurrent.atomic.AtomicLong;

public class Utils {
    private static final AtomicLong counter = new AtomicLong(1);

    public static boolean hasFlag(final int value, final int flag) {
        // True when any bit of flag is set in value, so hasFlag(6, 3) is true.
        return (value & flag) != 0;
    }

    /**
     * Compare-and-set loop returning the value before the increment, starting at 1; when the next
     * value would be Long.MAX_VALUE it wraps to 1, so ids stay between 1 and Long.MAX_VALUE - 1.
     */
    public static long nextId() {
        final AtomicLong atomicLong = counter;
        long current;
        long next;
        do {
            current = atomicLong.get();
            next = current + 1;
            if (next > Long.MAX_VALUE - 1) {
                next = 1;
            }
        } while (!atomicLong.compareAndSet(current, next));
        return current;
    }

    public static String sha1Hex(final String value) {
        final StringBuilder result = new StringBuilder();
        try {
            final MessageDigest digest = MessageDigest.getInstance("SHA-1");
            final byte[] bytes = value.getBytes("UTF-8");
            digest.update(bytes, 0, bytes.length);
            final byte[] sha1 = digest.digest();
            for (final byte b : sha1) {
                result.append(String.format("%02X", b));
            }
            // Each byte becomes two hex digits, 40 in all; any failure, including a null value,
            // returns an empty string.
            return result.toString().toLowerCase(Locale.US);
        } catch (Exception exception) {
            // Ignore
        }
        return "";
    }
}
