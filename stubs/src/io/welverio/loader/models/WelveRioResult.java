// Stand-in for the io.welverio animation-archive loader (R8-shrunk names kept), which no registry here serves.
package io.welverio.loader.models;

public interface WelveRioResult {
    /** The archive loaded. */
    void a(WelveRio welveRio);

    void onError(Throwable throwable);
}
