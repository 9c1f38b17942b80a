// Stand-in for the TWM ad SDK (com.ixvinix.pt.adp, a vendor SDK no registry serves): only the members the app's
// TAmediaGAM* mediation adapters call. A plain ad SDK: every request reports no fill.
package com.ixvinix.pt.adp.view;

import android.app.Activity;
import android.widget.FrameLayout;

public class TWMAdView extends FrameLayout implements TWMAd {
    private final TWMAdSize adSize;
    private final String placement;
    private TWMAdViewListener adListener;

    public TWMAdView(Activity activity, TWMAdSize adSize, String placement) {
        super(activity);
        this.adSize = adSize;
        this.placement = placement;
    }

    public TWMAdViewListener getAdListener() { return adListener; }

    public void setAdListener(TWMAdViewListener listener) { adListener = listener; }

    public TWMAdSize getAdSize() { return adSize; }

    @Override
    public void loadAd(TWMAdRequest request) {
        TWMAdRequest.reportNoFill(this, adListener);
    }

    public void destroy() {
        adListener = null;
        removeAllViews();
    }
}
