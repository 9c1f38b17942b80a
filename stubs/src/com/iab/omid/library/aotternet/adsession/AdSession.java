// Stand-in for IAB Open Measurement SDK (vendor-repackaged com.iab.omid.library.aotternet, not served): only the members built code calls; measures nothing.
package com.iab.omid.library.aotternet.adsession;

import android.view.View;

public class AdSession {
    private AdSession() {
    }

    public static AdSession createAdSession(AdSessionConfiguration configuration, AdSessionContext context) {
        return new AdSession();
    }

    public void start() {
    }

    public void registerAdView(View adView) {
    }

    public void addFriendlyObstruction(View view) {
    }

    public void removeAllFriendlyObstructions() {
    }

    public void finish() {
    }
}
