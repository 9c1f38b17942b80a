/*
 * Wraps one untyped object for two callbacks. apply treats it as LoadAdParams and returns
 * BannerViewLoader.f's result for the AdRequest argument. invoke treats it as a CountDownLatch and
 * counts it down once.
 */
package com.smaato.sdk.banner.widget;

import com.smaato.sdk.core.ad.AdRequest;
import com.smaato.sdk.core.flow.Action0;
import com.smaato.sdk.core.flow.Function1;

import java.util.concurrent.CountDownLatch;

public final class LoadAdParamsFunction implements Function1, Action0 {
    public final Object params;

    public LoadAdParamsFunction(Object object) {
        this.params = object;
    }

    @Override
    public Object apply(Object object) {
        return BannerViewLoader.f((BannerViewLoader.LoadAdParams)this.params, (AdRequest)object);
    }

    /**
     * Each instance is usable through only one of its methods. For example, a LoadAdParams object
     * makes invoke throw ClassCastException.
     */
    @Override
    public void invoke() {
        ((CountDownLatch)this.params).countDown();
    }
}
