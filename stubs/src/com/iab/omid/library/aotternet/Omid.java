// Stand-in for IAB Open Measurement SDK (vendor-repackaged com.iab.omid.library.aotternet, not served): only the members built code calls; measures nothing.
package com.iab.omid.library.aotternet;

import android.content.Context;

public final class Omid {
    private static boolean active;

    public static void activate(Context context) {
        active = true;
    }

    public static boolean isActive() {
        return active;
    }
}
