/*
 * Acts as a restart body that re-runs DecoratedNavEntriesKt.a with the captured entries,
 * decorators and both key sets when Compose restarts that scope. The caller's original change
 * flags are kept in changed and reused on each restart, while the int passed to invoke is only
 * unboxed.
 */
package nav.decorate;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;
import androidx.navigation3.runtime.DecoratedNavEntriesKt;

import java.util.ArrayList;
import java.util.List;
import java.util.Set;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

public final class DecoratedEntriesComposable implements Function2 {

    public final ArrayList entries;

    public final List decorators;

    public final Set collectedKeys;

    public final Set savedKeys;

    /**
     * The change flags of the original call, captured so that a restart can reproduce them.
     */
    public final int changed;

    public DecoratedEntriesComposable(
            ArrayList entries,
            List decorators,
            Set collectedKeys,
            Set savedKeys,
            int changed) {

        this.entries = entries;
        this.decorators = decorators;
        this.collectedKeys = collectedKeys;
        this.savedKeys = savedKeys;
        this.changed = changed;
    }


    @Override
    public final Object invoke(Object p1, Object p2) {
        Composer composer = (Composer) p1;
        ((Integer) p2).intValue();
        // The low bit is set on the captured flags and the result is normalised by the runtime
        // helper, so the re-call gets the caller's flags rather than the incoming ones.
        int changedFlags = RecomposeScopeImplKt.a(this.changed | 1);
        DecoratedNavEntriesKt.a(
                this.entries,
                this.decorators,
                this.collectedKeys,
                this.savedKeys,
                composer,
                changedFlags);
        return Unit.a;
    }
}
