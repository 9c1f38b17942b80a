/*
 * Cancel handle whose cancel() calls the static noOp and keeps no state of its own.
 */
package com.minevel.ads;

import com.minevel.internal.ads.video.UrlResolver;

/**
 * Cancel handle that delegates to {@link MinevelNativeVideoAd.PassthroughUrlResolver}.
 */
public final class PassthroughUrlCanceller implements UrlResolver.ResolveHandle {

    public PassthroughUrlCanceller() {
    }

    @Override
    public final void cancel() {
        MinevelNativeVideoAd.PassthroughUrlResolver.noOp();
    }
}
