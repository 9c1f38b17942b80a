/*
 * Applies one stored boolean to a Consumer argument whose type depends on actionId. That argument
 * can be a banner loader, a browser view, a network state callback or a video player view.
 */
package com.smaato.sdk.banner.widget;

import android.view.View;

import com.smaato.sdk.core.browser.SmaatoSdkBrowserActivity;
import com.smaato.sdk.core.network.NetworkStateMonitor;
import com.smaato.sdk.core.util.fi.Consumer;
import com.smaato.sdk.video.vast.player.VideoPlayerView;

public final class BooleanActionConsumer implements Consumer {
    public final int actionId;
    public final boolean flag;

    public BooleanActionConsumer(boolean flag, int n) {
        this.actionId = n;
        this.flag = flag;
    }

    @Override
    public final void accept(Object object) {
        // Id 0 calls BannerView.d with the loader, 1 and 2 call the browser activity's f and d
        // with a View, and 3 calls NetworkStateMonitor.b with a callback. Any other id passes the
        // flag to changeMuteIcon.
        switch (this.actionId) {
            default: {
                boolean state = this.flag;
                ((VideoPlayerView)object).changeMuteIcon(state);
                return;
            }
            case 3: {
                NetworkStateMonitor.b(this.flag, (NetworkStateMonitor.Callback)object);
                return;
            }
            case 2: {
                boolean state = this.flag;
                SmaatoSdkBrowserActivity.d((View)object, state);
                return;
            }
            case 1: {
                boolean state = this.flag;
                SmaatoSdkBrowserActivity.f((View)object, state);
                return;
            }
            case 0: 
        }
        BannerView.d(this.flag, (BannerViewLoader)object);
    }
}
