// Stand-in for the TWM ad SDK (com.ixvinix.pt.adp, a vendor SDK no registry serves): only the members the app's
// TAmediaGAM* mediation adapters call. A plain ad SDK: every request reports no fill.
package com.ixvinix.pt.adp.view;

import android.content.Context;
import android.view.View;
import android.widget.FrameLayout;
import com.ixvinix.pt.adp.nativead.TWMMediaView;

public class TWMNativeAdView extends FrameLayout {
    private TWMNativeAd nativeAd;

    public TWMNativeAdView(Context context) { super(context); }

    public void setLongSubjectView(View view) {}

    public void setBodyView(View view) {}

    public void setCallToActionView(View view) {}

    public void setSquareIconView(View view) {}

    public void setMediaView(TWMMediaView view) {}

    public void setNativeAd(TWMNativeAd ad) { nativeAd = ad; }
}
