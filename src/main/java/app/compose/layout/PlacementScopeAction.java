/*
 * Function applied to a placement scope, where kind picks one of two static PlacementScope calls,
 * k or e, both with zero offsets.
 */
package app.compose.layout;

import androidx.compose.ui.layout.Placeable;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

/**
 * Places the placeable at the origin of the given placement scope.
 */
public final class PlacementScopeAction implements Function1 {
    public final int kind;
    public final Placeable placeable;

    public PlacementScopeAction(Placeable placeable, int kind) {
        this.kind = kind;
        this.placeable = placeable;
    }

    @Override
    public final Object invoke(Object p1) {
        int kind = this.kind;
        // p1 must be a Placeable.PlacementScope; the cast comes before the switch, so a wrong type
        // fails for every kind.
        Placeable.PlacementScope PlacementScope = (Placeable.PlacementScope) p1;
        // Kinds 0 and 1 use k; kinds 2, 3 and any other value use e, so only the split at 2
        // changes behaviour.
        switch (kind) {
            case 0:
                Placeable.PlacementScope.k(PlacementScope, placeable, 0, 0);
                break;
            case 1:
                Placeable.PlacementScope.k(PlacementScope, placeable, 0, 0);
                break;
            case 2:
                Placeable.PlacementScope.e(PlacementScope, placeable, 0, 0);
                break;
            case 3:
                Placeable.PlacementScope.e(PlacementScope, placeable, 0, 0);
                break;
            default:
                Placeable.PlacementScope.e(PlacementScope, placeable, 0, 0);
                break;
        }
        return Unit.INSTANCE;
    }
}
