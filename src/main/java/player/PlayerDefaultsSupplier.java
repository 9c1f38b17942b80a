/*
 * Builds a fresh default object on each get call, chosen by kind: one of two load controls, a
 * single-thread listening executor, or a random session id string. Kinds 0 to 3 are valid, and any
 * other kind throws.
 */
package player;

import android.util.Base64;

import androidx.media3.datasource.DataSourceBitmapLoader;
import androidx.media3.exoplayer.analytics.DefaultPlaybackSessionManager;
import androidx.media3.exoplayer.upstream.DefaultAllocator;

import com.google.common.base.Supplier;
import com.google.common.collect.ImmutableMap;
import com.google.common.util.concurrent.MoreExecutors;

import java.util.concurrent.Executors;

import tv.melsadex.android.exoplayer2.DefaultLoadControl;

public final class PlayerDefaultsSupplier implements Supplier {
    public final int kind;

    public PlayerDefaultsSupplier(int kind) {
        this.kind = kind;
    }

    @Override
    public final Object get() {
        switch (this.kind) {
            case 0:
                return new DefaultLoadControl();
            case 1:
                Supplier supplier = DataSourceBitmapLoader.e;
                // Each call makes a new single-thread executor. Wrapping it with
                // listeningDecorator makes submit return ListenableFutures.
                return MoreExecutors.listeningDecorator(Executors.newSingleThreadExecutor());
            case 2:
                // The constructor gets a new DefaultAllocator, fixed int arguments, true, and an
                // empty map on every call.
                return new androidx.media3.exoplayer.DefaultLoadControl(new DefaultAllocator(), 50000, 1000, 50000, 50000, 1000, 1000, 2000, 1000, -1, true, ImmutableMap.of());
            case 3:
                byte[] bytes = new byte[12];
                DefaultPlaybackSessionManager.i.nextBytes(bytes);
                // Flag 10 is URL_SAFE plus NO_WRAP. For example, 12 random bytes encode to exactly
                // 16 characters with no padding, since 12 is divisible by 3.
                return Base64.encodeToString(bytes, 10);
            default:
                throw new IllegalStateException();
        }
    }
}
