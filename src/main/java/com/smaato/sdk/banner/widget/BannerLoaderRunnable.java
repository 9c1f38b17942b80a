/*
 * Runs one loader operation chosen by actionId. Id 0 reaches destroy after the switch.
 */
package com.smaato.sdk.banner.widget;

public final class BannerLoaderRunnable implements Runnable {
    public final int actionId;
    public final BannerViewLoader loader;

    public BannerLoaderRunnable(BannerViewLoader bannerViewLoader, int n) {
        this.actionId = n;
        this.loader = bannerViewLoader;
    }

    @Override
    public final void run() {
        // Id 1 calls F, 2 calls i, 3 calls q, 4 calls a and 5 calls o. Any other id calls
        // disableAutoReload.
        switch (this.actionId) {
            default: {
                this.loader.disableAutoReload();
                return;
            }
            case 5: {
                BannerViewLoader.o(this.loader);
                return;
            }
            case 4: {
                BannerViewLoader.a(this.loader);
                return;
            }
            case 3: {
                BannerViewLoader.q(this.loader);
                return;
            }
            case 2: {
                BannerViewLoader.i(this.loader);
                return;
            }
            case 1: {
                BannerViewLoader.F(this.loader);
                return;
            }
            case 0: 
        }
        this.loader.destroy();
    }
}
