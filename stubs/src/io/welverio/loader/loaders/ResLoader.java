// Stand-in for the io.welverio animation-archive loader (R8-shrunk names kept), which no registry here serves.
package io.welverio.loader.loaders;

import android.content.Context;
import io.welverio.loader.AbstractLoader;

public final class ResLoader extends AbstractLoader {
    public final Context context;
    public final int resId;

    public ResLoader(Context context, int resId) {
        this.context = context;
        this.resId = resId;
    }
}
