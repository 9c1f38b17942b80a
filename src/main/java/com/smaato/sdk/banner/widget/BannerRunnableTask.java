/*
 * Runs one of two static calls with a held target and param, selected by actionId. Any id other
 * than 0 passes the loader and presenter to BannerViewLoader.p.
 */
package com.smaato.sdk.banner.widget;

import com.smaato.sdk.core.ad.AdPresenter;

public final class BannerRunnableTask implements Runnable {
    public final int actionId;
    public final Object target;
    public final Object param;

    public BannerRunnableTask(int n, Object target, Object param) {
        this.actionId = n;
        this.target = target;
        this.param = param;
    }

    @Override
    public final void run() {
        switch (this.actionId) {
            default: {
                BannerViewLoader.p((BannerViewLoader)this.target, (AdPresenter)this.param);
                return;
            }
            case 0: 
        }
        // Id 0 reverses the field order here: the error param comes first and the view target
        // second.
        BannerView.m((BannerError)this.param, (BannerView)this.target);
    }
}
