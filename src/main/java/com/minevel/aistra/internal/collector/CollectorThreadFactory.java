/*
 * Hands thread creation to one of two factory methods picked by the kind given at construction:
 * kind 0 uses RealRefreshScheduler.newThread, and every other value uses MessagingServiceImpl.e.
 */
package com.minevel.aistra.internal.collector;

import com.applovin.impl.communicator.MessagingServiceImpl;

import java.util.concurrent.ThreadFactory;

public final class CollectorThreadFactory implements ThreadFactory {
    public final int kind;

    public CollectorThreadFactory(int i) {
        this.kind = i;
    }

    @Override // java.util.concurrent.ThreadFactory
    public final Thread newThread(Runnable runnable) {
        switch (this.kind) {
            case 0:
                return RealRefreshScheduler.newThread(runnable);
            default:
                return MessagingServiceImpl.e(runnable);
        }
    }
}
