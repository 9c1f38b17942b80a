/*
 * Composable lambda that, when invoked with a Composer, calls IconKt.a with the stored painter,
 * content description, modifier and tint, then the Composer and the stored changed flags ORed with
 * 1 and run through RecomposeScopeImplKt.a, and returns Unit.
 */
package compose.material;

import androidx.compose.material3.IconKt;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;
import androidx.compose.ui.Modifier;
import androidx.compose.ui.graphics.painter.Painter;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

public final class PainterIconComposable implements Function2 {
    /**
     * Set from the constructor's last argument. For example, a stored 4 is passed as 5, while an
     * odd value passes unchanged.
     */
    public final int changedFlags;
    public final String contentDescription;
    public final Modifier modifier;
    public final Painter painter;
    public final long tint;

    public PainterIconComposable(Painter painter, String str, Modifier modifier, long j, int i) {
        this.painter = painter;
        this.contentDescription = str;
        this.modifier = modifier;
        this.tint = j;
        this.changedFlags = i;
    }

    @Override // kotlin.jvm.functions.Function2
    public final Object invoke(Object obj, Object obj2) {
        Composer composer = (Composer) obj;
        ((Integer) obj2).getClass();
        IconKt.a(this.painter, this.contentDescription, this.modifier, this.tint, composer, RecomposeScopeImplKt.a(this.changedFlags | 1));
        return Unit.a;
    }
}
