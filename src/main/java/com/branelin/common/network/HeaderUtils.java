/*
 * Reads typed values from the response headers of an HttpURLConnection, using each
 * ResponseHeader's key as the header name.
 */
package com.branelin.common.network;

import com.branelin.common.util.ResponseHeader;

import java.net.HttpURLConnection;
import java.text.NumberFormat;
import java.util.Locale;

public class HeaderUtils {
    public static boolean getHeaderBoolean(HttpURLConnection urlConnection, ResponseHeader responseHeader, boolean defaultValue) {
        // Only a header that parses as the integer 1 counts as true. A missing or non-numeric
        // header yields the default, passed in as 1 or 0.
        int value = urlConnection.getHeaderFieldInt(responseHeader.getKey(), defaultValue ? 1 : 0);
        return value == 1;
    }

    public static String getHeaderString(HttpURLConnection urlConnection, ResponseHeader responseHeader) {
        return urlConnection.getHeaderField(responseHeader.getKey());
    }

    public static int getHeaderInt(HttpURLConnection urlConnection, ResponseHeader responseHeader, int defaultValue) {
        return urlConnection.getHeaderFieldInt(responseHeader.getKey(), defaultValue);
    }

    public static Integer getHeaderInteger(HttpURLConnection urlConnection, ResponseHeader responseHeader) {
        NumberFormat format = NumberFormat.getInstance(Locale.US);
        format.setParseIntegerOnly(true);

        Integer integer = null;
        String content = getHeaderString(urlConnection, responseHeader);

        try {
            // A missing header leaves content null, so trim throws, the catch swallows it and null
            // is returned. Parsing stops at the first invalid character, so 42abc gives 42, 12.5
            // gives 12 and 1,234 gives 1234.
            content = content.trim();
            Number result = format.parse(content);
            integer = result.intValue();

        } catch (Exception e) { }

        return integer;
    }
}
