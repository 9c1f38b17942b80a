/*
 * Adds a MenuProvider to a MenuHostHelper's provider list, removes it again as the lifecycle moves
 * through events, and hands it to the host on destroy. The host's invalidation Runnable runs after
 * each add or remove done here. The target state and provider are fixed at construction.
 */
package app.compat;

import androidx.core.view.MenuHostHelper;
import androidx.core.view.MenuProvider;
import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleEventObserver;
import androidx.lifecycle.LifecycleOwner;

import java.util.concurrent.CopyOnWriteArrayList;

public final class MenuLifecycleObserver implements LifecycleEventObserver {
    public final MenuHostHelper menuHost;
    public final Lifecycle.State state;
    public final MenuProvider provider; 
    
    public MenuLifecycleObserver(MenuHostHelper menuHost, Lifecycle.State state, MenuProvider provider) {
        this.menuHost = menuHost;
        this.state = state;
        this.provider = provider;
    }
    
    @Override
    public final void onStateChanged(LifecycleOwner lifecycleOwner, Lifecycle.Event event) {
        final Runnable onInvalidate = this.menuHost.a;
        final CopyOnWriteArrayList providers = this.menuHost.b;

        final Lifecycle.Event.Companion companion = Lifecycle.Event.Companion;
        final Lifecycle.State currentState = this.state;

        // The provider is shown while the lifecycle is at least in the given state
        Lifecycle.Event targetEvent = companion.b(currentState);

        MenuProvider menuProvider = this.provider;
        if (event == targetEvent) {
            providers.add(menuProvider);
            onInvalidate.run();
            return;
        }

        // ON_DESTROY goes to the host's c method and returns before the removal check, without
        // running the invalidation Runnable here.
        if (event == Lifecycle.Event.ON_DESTROY) {
            menuHost.c(menuProvider);
            return;
        }

        // Only reached when the event is neither the add event nor ON_DESTROY.
        targetEvent = companion.a(currentState);
        
        if (event == targetEvent) {
            // Removing a provider that is not in the list leaves the list unchanged, but the
            // Runnable still runs.
            providers.remove(menuProvider);
            onInvalidate.run();
        }
    }
}
