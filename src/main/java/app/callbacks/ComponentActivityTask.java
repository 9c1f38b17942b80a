/*
 * Runnable that performs one of two actions on a stored ComponentActivity, with the type fixed at
 * construction choosing which.
 */
package app.callbacks;

import androidx.activity.ComponentActivity;

public final class ComponentActivityTask implements Runnable {
    public final int type;
    public final ComponentActivity activity;

    public ComponentActivityTask(ComponentActivity componentActivity, int type) {
        this.type = type;
        this.activity = componentActivity;
    }

    @Override
    public final void run() {
        int type = this.type;
        ComponentActivity componentActivity = this.activity;
        // Type 0 rebuilds the options menu through invalidateMenu, and any other value hands the
        // activity to ComponentActivity.l.
        switch (type) {
            case 0:
                int unused = ComponentActivity.a_4;
                componentActivity.invalidateMenu();
                return;
            default:
                ComponentActivity.l(componentActivity);
                return;
        }
    }
}
