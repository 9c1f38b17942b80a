package com.iab.omid.library.vpon.adsession;

/**
 * Enum representing the supported type of errors
 */
public enum ErrorType {
    GENERIC("generic"),
    VIDEO("video");

    /**
     * toString returns this string, so GENERIC prints as "generic" rather than its constant name.
     */
    public final String b;

    private ErrorType(String errorString) {
        b = errorString;
    }

    @Override
    public String toString() {
        return b;
    }
}
