// Stand-in for com.google.android.gms:play-services-ads, which no registry here serves.
package com.google.android.gms.ads;

public final class AdInspectorError extends AdError {
    public static final int ERROR_CODE_INTERNAL_ERROR = 0;

    public AdInspectorError(int code, String message, String domain) {
        super(code, message, domain);
    }
}
