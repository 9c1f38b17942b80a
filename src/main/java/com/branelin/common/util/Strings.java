/*
 * Reads a stream to its end, always closing it, and decodes the bytes with the platform default
 * charset.
 */
package com.branelin.common.util;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;

public class Strings {
    public static String readToString(InputStream input) throws IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        byte[] b = new byte[4096];

        try {
            // n starts at 0 so the first pass writes nothing; -1 ends the loop.
            for (int n = 0; n != -1; n = input.read(b)) {
                out.write(b, 0, n);
            }
        } finally {
            input.close();
        }

        return out.toString();
    }
}
