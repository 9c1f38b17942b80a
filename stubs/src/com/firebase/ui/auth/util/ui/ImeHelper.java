package com.firebase.ui.auth.util.ui;

/**
 * Stand-in for FirebaseUI Auth's ImeHelper: the registry serves the library, but its POM imports a
 * Firebase BOM that no registry here serves, so it can't be resolved. Holds the callback that the app's
 * editor action handler calls when Done is pressed.
 */
public final class ImeHelper {
    private ImeHelper() {
    }

    public interface DonePressedListener {
        void onDonePressed();
    }
}
