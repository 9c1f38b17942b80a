/*
 * Runnable that defers handing a held Consumer and Exception to a static NativeAdRepository
 * method: h for kind 0 and l for any other kind.
 */
package nativead.callbacks;

import com.smaato.sdk.core.util.fi.Consumer;
import com.smaato.sdk.nativead.repository.NativeAdRepository;

public final class NativeAdErrorRunnable implements Runnable {
    // Selects which callback run() performs.
    public final int kind;
    public final Consumer consumer;
    public final Exception error;

    public NativeAdErrorRunnable(Consumer consumer, Exception exc, int i) {
        this.kind = i;
        this.consumer = consumer;
        this.error = exc;
    }

    @Override
    public final void run() {
        // Neither field is null-checked here; both go to the helper exactly as stored.
        switch (this.kind) {
            case 0:
                NativeAdRepository.h(this.consumer, this.error);
                return;
            default:
                NativeAdRepository.l(this.consumer, this.error);
                return;
        }
    }
}
