/*
 * Builds the dispose handle for a navigation back-stack effect. On invoke it ignores the effect
 * scope it receives and returns a new library onDispose object built from the entry key, both key
 * sets and both mutable states. Whatever runs on dispose lives in that library class, so this
 * class only carries the five values through to it.
 */
package nav.decorate;

import androidx.compose.runtime.DisposableEffectScope;
import androidx.compose.runtime.MutableState;
import androidx.navigation3.runtime.DecoratedNavEntriesKt$PrepareBackStack$lambda$2$0$0$$inlined$onDispose$1;

import java.util.Set;

import kotlin.jvm.functions.Function1;

public final class DisposeEffectFactory implements Function1 {

    public final Object key;

    public final Set collectedKeys;

    public final Set savedKeys;

    /**
     * Handed through unchanged to the dispose handle, together with previousKeys.
     */
    public final MutableState keyToRemove;

    public final MutableState previousKeys;

    public DisposeEffectFactory(
            Object key,
            Set collectedKeys,
            Set savedKeys,
            MutableState keyToRemove,
            MutableState previousKeys) {

        this.key = key;
        this.collectedKeys = collectedKeys;
        this.savedKeys = savedKeys;
        this.keyToRemove = keyToRemove;
        this.previousKeys = previousKeys;
    }

    @Override
    public final Object invoke(Object use) {
        // The scope is cast but not otherwise used; a non-scope argument still fails here with
        // ClassCastException.
        DisposableEffectScope scope = (DisposableEffectScope) use;

        return new DecoratedNavEntriesKt$PrepareBackStack$lambda$2$0$0$$inlined$onDispose$1(
                key,
                collectedKeys,
                savedKeys,
                keyToRemove,
                previousKeys);
    }
}
