/*
 * Composable lambda holding the arguments of an icon button. When invoked with a Composer it
 * passes them to IconButtonKt.a together with the flags from the fixed
 * RecomposeScopeImplKt.a(1572913), then returns Unit.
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

public final class IconButtonComposable implements Function2 {
    public final IconButtonColors colors;
    public final boolean enabled;
    public final Function2 content;
    public final Modifier modifier;
    public final Function0 onClick;
    public final Shape shape;

    /**
     * Parameter order differs from the call's: function0 becomes onClick, function2 becomes
     * content and the trailing boolean becomes enabled.
     */
    public IconButtonComposable(int i, IconButtonColors iconButtonColors, Modifier modifier, Shape shape, Function0 function0, Function2 function2, boolean z) {
        this.onClick = function0;
        this.modifier = modifier;
        this.enabled = z;
        this.colors = iconButtonColors;
        this.shape = shape;
        this.content = function2;
    }

    @Override // kotlin.jvm.functions.Function2
    public final Object invoke(Object obj, Object obj2) {
        Composer composer = (Composer) obj;
        ((Integer) obj2).getClass();
        // The Composer goes third, between colors and modifier, and enabled is passed last.
        IconButtonKt.a(RecomposeScopeImplKt.a(1572913), this.colors, composer, this.modifier, this.shape, this.onClick, this.content, this.enabled);
        return Unit.a;
    }
}
