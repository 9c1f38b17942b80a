/*
 * Watches install state updates from the Play Core in-app update flow and asks the main activity
 * to show its update-downloaded snackbar once a download completes.
 */
package app.dispatch5;

import com.google.android.play.core.install.InstallState;
import com.google.android.play.core.install.model.InstallStatus;
import com.google.android.play.core.listener.StateUpdatedListener;
import com.dalnorix.icook.main.MainActivity;

public final class MainActivityUpdateListener implements StateUpdatedListener {
    public final MainActivity activity;

    public MainActivityUpdateListener(MainActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onStateUpdate(Object state) {
        // The state arrives as Object and is cast to InstallState. Every status other than
        // DOWNLOADED, such as DOWNLOADING or INSTALLED, is ignored.
        if (((InstallState) state).installStatus() == InstallStatus.DOWNLOADED) {
            activity.showUpdateDownloadedSnackbar();
        }
    }
}
