package app.lifecycle;

import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleOwner;

import tv.melsadex.coil.request.GlobalLifecycle;
import tv.melsadex.sdk.core.MelsadexAd;

/**
 * Supplies a Lifecycle chosen by kind. Kind 0 asks MelsadexAd, and any other value returns the shared
 * GlobalLifecycle field.
 */
public final class LifecycleProvider implements LifecycleOwner {
    public final int kind;

    public LifecycleProvider(int i) {
        this.kind = i;
    }

    @Override
    public final Lifecycle getLifecycle() {
        switch (this.kind) {
            case 0:
                return MelsadexAd.b();
            default:
                return GlobalLifecycle.b;
        }
    }
}
