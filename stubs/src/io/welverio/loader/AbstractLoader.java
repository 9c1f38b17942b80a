// Stand-in for the io.welverio animation-archive loader (R8-shrunk names kept), which no registry here serves.
// Without the library no archive can be read: every load reports onError, so callers keep their no-animation path.
package io.welverio.loader;

import io.welverio.loader.models.WelveRioResult;

public abstract class AbstractLoader {
    /** Loads the archive the loader points at and reports to result. */
    public static void a(AbstractLoader loader, WelveRioResult result) {
        result.onError(new UnsupportedOperationException("animation archive loader unavailable"));
    }
}
