/*
 * Passes a stored MraidException to an ErrorListener supplied through the Consumer interface. It
 * calls MraidJsProperties.c for kind 0 and b for any other kind.
 */
package mraid.handlers;

import com.smaato.sdk.core.util.fi.Consumer;
import com.smaato.sdk.richmedia.mraid.bridge.ErrorListener;
import com.smaato.sdk.richmedia.mraid.bridge.MraidJsProperties;
import com.smaato.sdk.richmedia.mraid.exception.MraidException;

public final class MraidErrorConsumer implements Consumer {
    public final int kind;
    public final MraidException exception;

    public MraidErrorConsumer(MraidException exception, int kind) {
        this.kind = kind;
        this.exception = exception;
    }

    @Override // com.smaato.sdk.core.util.fi.Consumer
    public final void accept(Object obj) {
        switch (this.kind) {
            case 0:
                // The argument is cast to ErrorListener, so any other type throws
                // ClassCastException here, while null passes the cast unchanged.
                MraidJsProperties.c(this.exception, (ErrorListener) obj);
                return;
            default:
                MraidJsProperties.b(this.exception, (ErrorListener) obj);
                return;
        }
    }
}
