// Stand-in for the io.welverio animation-archive loader (R8-shrunk names kept), which no registry here serves.
package io.welverio.loader;

import android.content.Context;

public final class WelveRioLoader {
    /** The context loaders read resources with. */
    public final Context a;

    private WelveRioLoader(Context context) {
        this.a = context;
    }

    public static WelveRioLoader a(Context context) {
        return new WelveRioLoader(context.getApplicationContext());
    }
}
