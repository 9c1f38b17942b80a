/*
 * Turns the value held in a Compose MutableState into list content, an item provider or a List,
 * reading the state afresh on every invoke.
 */
package app.compose.lazy;

import androidx.compose.foundation.lazy.LazyListIntervalContent;
import androidx.compose.foundation.lazy.layout.LazyLayoutItemProvider;
import androidx.compose.runtime.MutableState;

import java.util.List;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;

public final class LazyContentSupplier implements Function0 {
    public final int caseIndex;
    public final MutableState state;

    public LazyContentSupplier(MutableState mutableState, int caseIndex) {
        this.caseIndex = caseIndex;
        this.state = mutableState;
    }

    @Override // kotlin.jvm.functions.Function0
    public final Object invoke() {
        switch (this.caseIndex) {
            case 0:
                // Index 0 builds a new LazyListIntervalContent around the current Function1 on
                // each call; indexes 0 and 1 dereference state without a null check.
                return new LazyListIntervalContent((Function1) this.state.getValue());
            case 1:
                // Index 1 calls the stored Function0 and casts its result.
                return (LazyLayoutItemProvider) ((Function0) this.state.getValue()).invoke();
            default:
                MutableState mutableState = this.state;
                // Only this branch tolerates a null state, returning null instead.
                if (mutableState != null) {
                    return (List) mutableState.getValue();
                }
                return null;
        }
    }
}
