/*
 * Composable lambda that, when invoked with a Composer, calls DividerKt.a with the stored
 * modifier, thickness and color and the flags from RecomposeScopeImplKt.a(1), then returns Unit.
 */
package compose.material;

import androidx.compose.material3.DividerKt;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;
import androidx.compose.ui.Modifier;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

public final class DividerComposable implements Function2 {
    public final long color;
    public final Modifier modifier;
    public final float thickness;

    public DividerComposable(Modifier modifier, float f, long j, int i) {
        this.modifier = modifier;
        this.thickness = f;
        this.color = j;
    }

    @Override // kotlin.jvm.functions.Function2
    public final Object invoke(Object obj, Object obj2) {
        // The first argument must be a Composer and the second an Integer, or a cast throws
        // ClassCastException.
        Composer composer = (Composer) obj;
        ((Integer) obj2).getClass();
        DividerKt.a(this.modifier, this.thickness, this.color, composer, RecomposeScopeImplKt.a(1));
        return Unit.a;
    }
}
