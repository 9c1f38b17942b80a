// Stand-in for the TWM ad SDK (com.ixvinix.pt.adp, a vendor SDK no registry serves): only the members the app's
// TAmediaGAM* mediation adapters call. A plain ad SDK: every request reports no fill.
package com.ixvinix.pt.adp.view;

import android.os.Handler;
import android.os.Looper;

public class TWMAdRequest {
    public enum ErrorCode { NO_FILL, NETWORK_ERROR, INTERNAL_ERROR, INVALID_REQUEST }

    /** Reports no fill to the listener on the main thread, as the SDK's own load would end with no ad. */
    static void reportNoFill(final TWMAd ad, final TWMAdViewListener listener) {
        if (listener == null) return;
        new Handler(Looper.getMainLooper()).post(() -> listener.onFailedToReceiveAd(ad, ErrorCode.NO_FILL));
    }
}
