/*
 * Adapts static MraidJsMethods entry points to the MraidCommandHandler interface. Each instance
 * binds one MraidJsMethods object and a kind. handle forwards its map and boolean flag, together
 * with that object, to the static method the kind selects.
 */
package mraid.handlers;

import com.smaato.sdk.richmedia.mraid.bridge.MraidCommandHandler;
import com.smaato.sdk.richmedia.mraid.bridge.MraidJsMethods;

import java.util.Map;

public final class MraidMethodCommandHandler implements MraidCommandHandler {
    // selects which MraidJsMethods command is handled
    public final int kind;
    public final MraidJsMethods methods;

    public MraidMethodCommandHandler(MraidJsMethods methods, int kind) {
        this.kind = kind;
        this.methods = methods;
    }

    @Override // com.smaato.sdk.richmedia.mraid.bridge.MraidCommandHandler
    public final void handle(Map map, boolean z) {
        // Kinds 0 to 5 pick i, a, d, c, l and h in that order, and every other kind, including
        // negative values, goes to g. Changing a kind number therefore changes which command an
        // existing handler runs.
        switch (this.kind) {
            case 0:
                MraidJsMethods.i(this.methods, map, z);
                return;
            case 1:
                MraidJsMethods.a(this.methods, map, z);
                return;
            case 2:
                MraidJsMethods.d(this.methods, map, z);
                return;
            case 3:
                MraidJsMethods.c(this.methods, map, z);
                return;
            case 4:
                MraidJsMethods.l(this.methods, map, z);
                return;
            case 5:
                MraidJsMethods.h(this.methods, map, z);
                return;
            default:
                MraidJsMethods.g(this.methods, map, z);
                return;
        }
    }
}
