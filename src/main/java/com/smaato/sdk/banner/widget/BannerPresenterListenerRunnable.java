/*
 * Runs one of two follow-up actions for a banner presenter listener, reaching the loader through
 * the listener's viewLoader field.
 */
package com.smaato.sdk.banner.widget;

import com.smaato.sdk.core.util.Objects;

import app.bridge.ViewActionConsumer;

public final class BannerPresenterListenerRunnable implements Runnable {
    public final int actionId;
    public final BannerViewLoader.BannerAdPresenterListenerImpl impl;

    public BannerPresenterListenerRunnable(BannerViewLoader.BannerAdPresenterListenerImpl bannerAdPresenterListenerImpl, int n) {
        this.actionId = n;
        this.impl = bannerAdPresenterListenerImpl;
    }

    @Override
    public final void run() {
        switch (this.actionId) {
            default: {
                BannerViewLoader bannerViewLoader = this.impl.viewLoader;
                // The pending click action is cleared before auto reload is disabled.
                bannerViewLoader.clickPendingActionRef.set(null);
                bannerViewLoader.disableAutoReload();
                return;
            }
            case 0: 
        }
        // Id 0 reads the current view from bannerViewRef and passes it to Objects.onNotNull with a
        // ViewActionConsumer built with id 26.
        Objects.onNotNull((BannerView)this.impl.viewLoader.bannerViewRef.get(), new ViewActionConsumer(26));
    }
}
