// Stand-in for the TWM ad SDK (com.ixvinix.pt.adp, a vendor SDK no registry serves): only the members the app's
// TAmediaGAM* mediation adapters call. A plain ad SDK: every request reports no fill.
package com.ixvinix.pt.adp.view;

import android.app.Activity;

public class TWMInterstitialAd implements TWMAd {
    private final Activity activity;
    private final String placement;
    private TWMAdViewListener adListener;

    public TWMInterstitialAd(Activity activity, String placement) {
        this.activity = activity;
        this.placement = placement;
    }

    public void setAdListener(TWMAdViewListener listener) { adListener = listener; }

    @Override
    public void loadAd(TWMAdRequest request) {
        TWMAdRequest.reportNoFill(this, adListener);
    }

    /** No ad is ever received, so there is nothing to show. */
    public void show() {}
}
