/*
 * Creates threads by passing the stored name, daemon flag and runnable to one of two helper
 * factories. Kind 0 uses Util.b from the shadowed okhttp3 package, and any other kind uses
 * _UtilJvmKt.a.
 */
package app.threads;

import com.applovin.shadow.okhttp3.internal.Util;

import java.util.concurrent.ThreadFactory;

import okhttp3.internal._UtilJvmKt;

/**
 * A closure converted into a thread factory.
 */
public final class NamedThreadFactory implements ThreadFactory {
    @Override
    public final Thread newThread(Runnable r) {
        switch (kind) {
            case 0:  return Util.b(name, daemon, r);
            default: return _UtilJvmKt.a(name, daemon, r);
        }
    }

    public final String name;
    public final boolean daemon;
    public final int kind;

    public NamedThreadFactory(int kind, String name, boolean daemon) {
        this.kind = kind;
        this.name = name;
        this.daemon = daemon;
    }
}
