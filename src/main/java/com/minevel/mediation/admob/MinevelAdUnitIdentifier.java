/*
 * Builds the identifier by prefixing the base ad unit id with admob_, so abc becomes admob_abc.
 */
package com.minevel.mediation.admob;

import com.minevel.ads.common.AdUnitIdentifier;

public class MinevelAdUnitIdentifier extends AdUnitIdentifier {

    public MinevelAdUnitIdentifier(String adUnitId) {
        super(adUnitId);
    }

    @Override
    public String build() {
        return "admob_" + getAdUnitId();
    }
}
