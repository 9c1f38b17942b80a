/*
 * Bundles three untyped objects whose meaning depends on which interface method is called. apply
 * reads them as loader, key-value pairs and load params, adds the AdSettings argument, and returns
 * the result of BannerViewLoader.D. invoke reads them as AtomicReference, NullableSupplier and
 * CountDownLatch and passes them to BlockingUtils.a.
 */
package com.smaato.sdk.banner.widget;

import com.smaato.sdk.core.KeyValuePairs;
import com.smaato.sdk.core.ad.AdSettings;
import com.smaato.sdk.core.flow.Action0;
import com.smaato.sdk.core.flow.Function1;
import com.smaato.sdk.core.util.fi.NullableSupplier;

import java.util.concurrent.CountDownLatch;
import java.util.concurrent.atomic.AtomicReference;

public final class BannerLoadChainCallback implements Function1, Action0 {
    /**
     * The fields must hold the types of the one method this instance is built for. Calling the
     * other method casts them wrongly and throws ClassCastException.
     */
    public final Object first;
    public final Object second;
    public final Object third;

    public BannerLoadChainCallback(Object first, Object second, Object third) {
        this.first = first;
        this.second = second;
        this.third = third;
    }

    @Override
    public Object apply(Object object) {
        return BannerViewLoader.D((BannerViewLoader)this.first, (KeyValuePairs)this.second, (BannerViewLoader.LoadAdParams)this.third, (AdSettings)object);
    }

    @Override
    public void invoke() {
        BlockingUtils.a((AtomicReference)this.first, (NullableSupplier)this.second, (CountDownLatch)this.third);
    }
}
