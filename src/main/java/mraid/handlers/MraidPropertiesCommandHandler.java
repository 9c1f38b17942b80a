/*
 * Forwards a command's map and boolean flag, together with a bound MraidJsProperties instance, to
 * one of three static MraidJsProperties methods. The method is chosen by the kind fixed at
 * construction.
 */
package mraid.handlers;

import com.smaato.sdk.richmedia.mraid.bridge.MraidCommandHandler;
import com.smaato.sdk.richmedia.mraid.bridge.MraidJsProperties;

import java.util.Map;

public final class MraidPropertiesCommandHandler implements MraidCommandHandler {
    // selects which MraidJsProperties command is handled
    public final int kind;
    public final MraidJsProperties properties;

    public MraidPropertiesCommandHandler(MraidJsProperties properties, int kind) {
        this.kind = kind;
        this.properties = properties;
    }

    @Override // com.smaato.sdk.richmedia.mraid.bridge.MraidCommandHandler
    public final void handle(Map map, boolean z) {
        // Kind 0 calls e, kind 1 calls d, and all other values fall through to a, so an
        // out-of-range kind is not rejected.
        switch (this.kind) {
            case 0:
                MraidJsProperties.e(this.properties, map, z);
                return;
            case 1:
                MraidJsProperties.d(this.properties, map, z);
                return;
            default:
                MraidJsProperties.a(this.properties, map, z);
                return;
        }
    }
}
