/*
 * Two-argument function called with a Composer and an Integer. It passes the captured color, text
 * style and content, along with the composer and flags derived from the captured changed value, to
 * a static Compose helper, then returns Unit.
 */
package app.ui.compose;

import androidx.compose.material3.internal.ProvideContentColorTextStyleKt;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;
import androidx.compose.ui.text.TextStyle;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

public final class ProvideTextStyleContent implements Function2 {
    public final long color;
    public final int changed;
    public final Function2 content;
    public final TextStyle textStyle;

    public ProvideTextStyleContent(long color, TextStyle textStyle, Function2 function2, int i) {
        this.color = color;
        this.textStyle = textStyle;
        this.content = function2;
        this.changed = i;
    }

    @Override // kotlin.jvm.functions.Function2
    public final Object invoke(Object composer, Object num) {
        Composer composer2 = (Composer) composer;
        ((Integer) num).intValue();
        int flags = RecomposeScopeImplKt.updateChangedFlags(this.changed | 1);
        ProvideContentColorTextStyleKt.a(this.color, this.textStyle, this.content, composer2, flags);
        return Unit.INSTANCE;
    }
}
