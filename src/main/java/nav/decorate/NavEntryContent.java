/*
 * Restart body for a single NavEntry: each invoke calls entry.Content again with the captured
 * flags, after setting the low bit and normalising them with updateChangedFlags. The int argument
 * is unboxed and then ignored.
 */
package nav.decorate;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;
import androidx.navigation3.runtime.NavEntry;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

public final class NavEntryContent implements Function2 {
    public final NavEntry entry;
    public final int changed;

    public NavEntryContent(NavEntry entry, int changed) {
        this.entry = entry;
        this.changed = changed;
    }

    @Override
    public final Object invoke(Object p1, Object p2) {
        Composer composer = (Composer) p1;
        ((Integer) p2).intValue();
        // The flags come from construction time, not from p2, so the restart reproduces the
        // original call.
        int changedFlags = RecomposeScopeImplKt.updateChangedFlags(changed | 1);
        entry.Content(composer, changedFlags);
        return Unit.INSTANCE;
    }
}
