// Stand-in for IAB Open Measurement SDK (vendor-repackaged com.iab.omid.library.aotternet, not served): only the members built code calls; measures nothing.
package com.iab.omid.library.aotternet.adsession;

public final class AdEvents {
    private AdEvents() {
    }

    public static AdEvents createAdEvents(AdSession adSession) {
        return new AdEvents();
    }

    public void impressionOccurred() {
    }

    public void loaded() {
    }
}
