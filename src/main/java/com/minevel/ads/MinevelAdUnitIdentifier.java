package com.minevel.ads;

import com.minevel.ads.common.AdUnitIdentifier;

/**
 * Ad unit identifier whose built form carries the "minevel_" prefix.
 */
public class MinevelAdUnitIdentifier extends AdUnitIdentifier {
    public MinevelAdUnitIdentifier(String adUnitId) {
        super(adUnitId);
    }

    @Override
    public String build() {
        return "minevel_" + getAdUnitId();
    }
}
