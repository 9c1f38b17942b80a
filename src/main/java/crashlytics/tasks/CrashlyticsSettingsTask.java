/*
 * Runnable that, when run on whatever thread executes it, passes the stored SettingsController to
 * the core's a. The kind chosen at construction selects a switch branch.
 */
package crashlytics.tasks;

import com.google.firebase.crashlytics.internal.common.CrashlyticsCore;
import com.google.firebase.crashlytics.internal.settings.SettingsController;

public final class CrashlyticsSettingsTask implements Runnable {
    public final CrashlyticsCore core;
    public final int kind;
    public final SettingsController settingsController;

    public CrashlyticsSettingsTask(CrashlyticsCore crashlyticsCore, SettingsController settingsController, int i) {
        this.kind = i;
        this.core = crashlyticsCore;
        this.settingsController = settingsController;
    }

    @Override // java.lang.Runnable
    public final void run() {
        // Both branches make the same call, so any kind value gives the same effect.
        switch (this.kind) {
            case 0:
                this.core.a(this.settingsController);
                return;
            default:
                this.core.a(this.settingsController);
                return;
        }
    }
}
