// Stand-in for part of the VelvoZo (ClickForce) ad SDK 3.10.0, com.velvozo.ad, which no registry serves: only the members
// that the SDK files of the tree (AdManage, CFNativeAd) and the app's ad/velvozo mediation adapter call.
// A plain banner view: a load reports no fill to its listener (on the main thread).
package com.velvozo.ad;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.widget.FrameLayout;

public class AdView extends FrameLayout {
    public int zoneId;
    public int minWidth;
    public int maxWidth;
    public int minHeight;
    public int maxHeight;
    private Listener.AdViewListener listener;

    public AdView(Context context) {
        super(context);
    }

    public void setOnAdViewLoaded(Listener.AdViewListener listener) {
        this.listener = listener;
    }

    /** Requests a banner for zoneId; the stand-in server side has no ad, so the listener hears no fill. */
    public void loadAd() {
        new Handler(Looper.getMainLooper()).post(() -> {
            if (listener != null) listener.onFailToLoad();
        });
    }

    /** Shows the loaded banner; nothing is ever loaded. */
    public void show() {}
}
