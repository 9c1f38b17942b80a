/*
 * Composable lambda holding the arguments of an icon button together with a changed-flags int.
 * When invoked with a Composer it passes them to IconButtonKt.b, with the stored flags ORed with 1
 * and run through RecomposeScopeImplKt.a, then returns Unit.
 */
package compose.material;

import androidx.compose.material3.IconButtonColors;
import androidx.compose.material3.IconButtonKt;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;
import androidx.compose.ui.Modifier;
import androidx.compose.ui.graphics.Shape;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;

public final class IconButtonContent implements Function2 {
    /**
     * Taken from the constructor's first int. For example, a stored 6 is sent as 7, and 7 stays 7.
     */
    public final int changedFlags;
    public final IconButtonColors colors;
    public final boolean enabled;
    public final Function2 content;
    public final Modifier modifier;
    public final Function0 onClick;
    public final Shape shape;

    public IconButtonContent(int i, IconButtonColors iconButtonColors, Modifier modifier, Shape shape, Function0 function0, Function2 function2, boolean z) {
        this.modifier = modifier;
        this.onClick = function0;
        this.enabled = z;
        this.shape = shape;
        this.colors = iconButtonColors;
        this.content = function2;
        this.changedFlags = i;
    }

    @Override // kotlin.jvm.functions.Function2
    public final Object invoke(Object obj, Object obj2) {
        Composer composer = (Composer) obj;
        ((Integer) obj2).getClass();
        // Argument order matches IconButtonComposable's call, with the Composer third; only the
        // method and the flags differ.
        IconButtonKt.b(RecomposeScopeImplKt.a(this.changedFlags | 1), this.colors, composer, this.modifier, this.shape, this.onClick, this.content, this.enabled);
        return Unit.a;
    }
}
