package com.google.firebase.sessions;

import java.io.File;

/**
 * Stand-in for the Firebase Sessions library's data-store module (not in the build): the app's
 * context supplier hands it each session data-store file as the file is produced. No session data is
 * kept, so the file is taken as it is.
 */
public final class FirebaseSessionsComponent$MainModule$Companion {
    private FirebaseSessionsComponent$MainModule$Companion() {
    }

    public static void b(File file) {
    }
}
