// Stand-in for com.google.android.gms:play-services-ads, which no registry here serves.
// A load's failure; the stand-in only ever reports no fill (see noFill()).
package com.google.android.gms.ads;

public final class LoadAdError extends AdError {
    public LoadAdError(int code, String message, String domain, AdError cause, ResponseInfo responseInfo) {
        super(code, message, domain);
    }

    static LoadAdError noFill() {
        return new LoadAdError(AdRequest.ERROR_CODE_NO_FILL, "No fill.", AdRequest.ERROR_DOMAIN, null, null);
    }

    public ResponseInfo getResponseInfo() {
        return null;
    }
}
