/*
 * Two-argument consumer that forwards its pair to one of two static helpers, chosen by kind, with
 * the held target passed first. Kind 0 expects a NativeAdRepository target plus a Uri and an
 * ImageView. Any other kind expects an MraidPresenterImpl target and two Strings.
 */
package nativead.callbacks;

import android.net.Uri;
import android.widget.ImageView;

import com.smaato.sdk.core.util.fi.BiConsumer;
import com.smaato.sdk.nativead.repository.NativeAdRepository;
import com.smaato.sdk.richmedia.mraid.presenter.MraidPresenterImpl;

public final class NativeAdBiConsumer implements BiConsumer {
    // Selects which callback accept() performs.
    public final int kind;
    public final Object target;

    public NativeAdBiConsumer(Object obj, int i) {
        this.kind = i;
        this.target = obj;
    }

    @Override
    public final void accept(Object obj, Object obj2) {
        switch (this.kind) {
            case 0:
                // A target or argument of another type throws ClassCastException at these casts.
                NativeAdRepository.c((NativeAdRepository) this.target, (Uri) obj, (ImageView) obj2);
                return;
            default:
                MraidPresenterImpl.c((MraidPresenterImpl) this.target, (String) obj, (String) obj2);
                return;
        }
    }
}
