/*
 * Draws a NavEntry as composable content. invoke passes the composer's skip check to R, and when R
 * returns true it renders the entry with zero change flags, otherwise it skips the group through
 * U. All three branches run the same steps, so the result does not depend on kind.
 */
package nav.decorate;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.GapComposer;
import androidx.navigation3.runtime.NavEntry;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

public final class NavEntryRenderer implements Function2 {
    public final int kind;

    public final NavEntry entry;

    public NavEntryRenderer(NavEntry entry, int kind) {
        this.kind = kind;
        this.entry = entry;
    }

    @Override
    public final Object invoke(Object p1, Object p2) {
        switch (kind) {
            case 0 -> {
                Composer composer = (Composer) p1;
                int changed = ((Integer) p2).intValue();
                GapComposer gapComposer = (GapComposer) composer;
                // R gets the low bit and whether the two lowest bits differ from 2. For example,
                // changed = 2 gives R(0, false), while changed = 3 gives R(1, true).
                if (gapComposer.R(changed & 1, (changed & 3) != 2)) {
                    entry.a(composer, 0);
                } else
                    gapComposer.U();
                return Unit.a;
            }
            case 1 -> {
                Composer composer = (Composer) p1;
                int changed = ((Integer) p2).intValue();
                GapComposer gapComposer = (GapComposer) composer;
                if (gapComposer.R(changed & 1, (changed & 3) != 2)) {
                    entry.a(composer, 0);
                } else
                    gapComposer.U();
                return Unit.a;
            }
            // Any kind other than 0 and 1 falls through to here.
            default -> {
                Composer composer = (Composer) p1;
                int changed = ((Integer) p2).intValue();
                GapComposer gapComposer = (GapComposer) composer;
                if (gapComposer.R(changed & 1, (changed & 3) != 2)) {
                    entry.a(composer, 0);
                } else
                    gapComposer.U();
                return Unit.a;
            }
        }
    }
}
