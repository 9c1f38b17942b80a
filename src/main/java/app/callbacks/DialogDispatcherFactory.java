/*
 * Kotlin no-argument function that builds a back-navigation object for a stored ComponentDialog,
 * with the type choosing which kind. Each invoke creates a new instance.
 */
package app.callbacks;

import androidx.activity.ComponentDialog;
import androidx.activity.OnBackPressedDispatcher;
import androidx.navigationevent.DirectNavigationEventInput;

import kotlin.jvm.functions.Function0;

public final class DialogDispatcherFactory implements Function0 {
    public final int type;
    public final ComponentDialog dialog;

    public DialogDispatcherFactory(ComponentDialog componentDialog, int type) {
        this.type = type;
        this.dialog = componentDialog;
    }

    @Override
    public final Object invoke() {
        int type = this.type;
        ComponentDialog componentDialog = this.dialog;
        switch (type) {
            case 0: {
                int unused = ComponentDialog.a;
                // The new input is passed to the dialog's navigation event dispatcher before it is
                // returned.
                DirectNavigationEventInput directNavigationEventInput = new DirectNavigationEventInput();
                componentDialog.getNavigationEventDispatcher().b(directNavigationEventInput);
                return directNavigationEventInput;
            }
            default: {
                int unused = ComponentDialog.a;
                // The runnable is the dispatcher's fallback, run when no registered callback
                // handles the back press.
                return new OnBackPressedDispatcher(new ComponentRunnable(componentDialog, 0));
            }
        }
    }
}
