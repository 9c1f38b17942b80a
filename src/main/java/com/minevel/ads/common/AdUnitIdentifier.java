/*
 * Base for ad unit descriptors: it stores an ad unit ID and leaves building the string form to
 * subclasses.
 */
package com.minevel.ads.common;

public abstract class AdUnitIdentifier {

    private String mAdUnitId;

    public AdUnitIdentifier(String adUnitId) {
        mAdUnitId = adUnitId;
    }

    public String getAdUnitId() {
        return mAdUnitId;
    }

    public abstract String build();
}
