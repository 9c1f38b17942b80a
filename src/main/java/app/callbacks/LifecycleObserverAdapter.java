/*
 * Lifecycle observer whose type decides what it does with its two stored objects on each lifecycle
 * event.
 */
package app.callbacks;

import androidx.activity.ComponentActivity;
import androidx.activity.OnBackPressedDispatcher;
import androidx.core.view.MenuHostHelper;
import androidx.core.view.MenuProvider;
import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleEventObserver;
import androidx.lifecycle.LifecycleOwner;

public final class LifecycleObserverAdapter implements LifecycleEventObserver {
    public final int type;
    public final Object target;
    public final Object extra;

    /**
     * For type 0, target must be an OnBackPressedDispatcher and extra a ComponentActivity; for any
     * other type, target is a MenuHostHelper and extra a MenuProvider.
     */
    public LifecycleObserverAdapter(int type, Object target, Object extra) {
        this.type = type;
        this.target = target;
        this.extra = extra;
    }

    @Override
    public final void onStateChanged(LifecycleOwner lifecycleOwner, Lifecycle.Event event) {
        switch (this.type) {
            case 0:
                ComponentActivity.i((OnBackPressedDispatcher) this.target, (ComponentActivity) this.extra, lifecycleOwner, event);
                return;
            default:
                MenuHostHelper menuHostHelper = (MenuHostHelper) this.target;
                MenuProvider menuProvider = (MenuProvider) this.extra;
                // The getClass call only forces a NullPointerException if the helper is null.
                menuHostHelper.getClass();
                // Only ON_DESTROY passes the provider to the helper's c; every other event is
                // ignored.
                if (event == Lifecycle.Event.ON_DESTROY) {
                    menuHostHelper.c(menuProvider);
                    return;
                }
                return;
        }
    }
}
