// Stand-in for the TWM ad SDK (com.ixvinix.pt.adp, a vendor SDK no registry serves): only the members the app's
// TAmediaGAM* mediation adapters call. A plain ad SDK: every request reports no fill.
package com.ixvinix.pt.adp.view;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import com.ixvinix.pt.adp.nativead.TWMMediaContent;

public class TWMNativeAd implements TWMAd {
    private final Context context;
    private final String placement;
    private TWMAdViewListener adListener;
    private final NativeAdContent nativeAdContent = new NativeAdContent();

    public TWMNativeAd(Context context, String placement) {
        this.context = context;
        this.placement = placement;
    }

    public void setAdListener(TWMAdViewListener listener) { adListener = listener; }

    public NativeAdContent getNativeAdContent() { return nativeAdContent; }

    @Override
    public void loadAd(TWMAdRequest request) {
        TWMAdRequest.reportNoFill(this, adListener);
    }

    public void destroy() { adListener = null; }

    /** The assets of a received native ad; all empty, since no ad is ever received. */
    public static class NativeAdContent {
        public String getLongSubject() { return null; }

        public String getBody() { return null; }

        public String getCallToAction() { return null; }

        public Image getIconSquare() { return null; }

        public TWMMediaContent getMediaContent() { return null; }
    }

    public static class Image {
        public Drawable getDrawable() { return null; }

        public Uri getUri() { return null; }
    }
}
