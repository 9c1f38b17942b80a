/*
 * Forwards each network state change, with its connected flag and the held loader, to
 * BannerViewLoader.v.
 */
package com.smaato.sdk.banner.widget;

import com.smaato.sdk.core.network.NetworkStateMonitor;

public final class NetworkStateCallback implements NetworkStateMonitor.Callback {
    public final BannerViewLoader loader;

    public NetworkStateCallback(BannerViewLoader bannerViewLoader) {
        this.loader = bannerViewLoader;
    }

    @Override
    public final void onNetworkStateChanged(boolean connected) {
        BannerViewLoader.v(connected, this.loader);
    }
}
