package com.minevel.ads.common;

import android.content.Context;

/** Converts ad sizes given in dips to pixels of the device. */
public final class Dimension {
    private Dimension() {
    }

    public static int dipsToIntPixels(float dips, Context context) {
        return Math.round(dips * context.getResources().getDisplayMetrics().density);
    }
}
