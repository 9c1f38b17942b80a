// Stand-in for the io.welverio animation-archive loader (R8-shrunk names kept), which no registry here serves.
package io.welverio.loader.models;

import java.util.Map;

public final class WelveRio {
    /** The archive's animations: entry name to animation JSON bytes. */
    public final Map<String, byte[]> b;

    public WelveRio(Map<String, byte[]> animations) {
        this.b = animations;
    }
}
