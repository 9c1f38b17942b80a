// Stand-in for com.cookpad:puree (Puree 4.x), which no registry here serves.
// The entry point: send(log) turns the log into JSON and hands it to every output registered for its class.
package com.cookpad.puree;

public class Puree {
    private static PureeLogger logger;

    private Puree() {
    }

    public static synchronized void initialize(PureeConfiguration conf) {
        if (logger != null) {
            android.util.Log.w("Puree", "Puree has already been initialized; re-initialize it with the configuration");
        }
        logger = conf.createPureeLogger();
    }

    public static void send(PureeLog log) {
        checkIfPureeHasInitialized();
        logger.send(log);
    }

    public static void flush() {
        checkIfPureeHasInitialized();
        logger.flush();
    }

    public static void discardBuffer() {
        checkIfPureeHasInitialized();
        logger.discardBuffer();
    }

    private static void checkIfPureeHasInitialized() {
        if (logger == null) {
            throw new NotInitializedException();
        }
    }

    public static class NotInitializedException extends IllegalStateException {
        NotInitializedException() {
            super("Please initialize Puree with Puree.initialize(puree).");
        }
    }
}
