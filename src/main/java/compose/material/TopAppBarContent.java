/*
 * Composable lambda that captures an app bar's title, modifier, actions, navigation icon, height,
 * window insets, colors and padding. When invoked with a Composer, it passes them to AppBarKt.b in
 * constructor order, then the Composer and the flags from RecomposeScopeImplKt.a(391), and returns
 * Unit.
 */
package compose.material;

import androidx.compose.foundation.layout.PaddingValues;
import androidx.compose.foundation.layout.WindowInsets;
import androidx.compose.material3.AppBarKt;
import androidx.compose.material3.TopAppBarColors;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;
import androidx.compose.runtime.internal.ComposableLambdaImpl;
import androidx.compose.ui.Modifier;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.functions.Function3;

public final class TopAppBarContent implements Function2 {
    public final ComposableLambdaImpl actions;
    public final float height;
    public final TopAppBarColors colors;
    public final PaddingValues contentPadding;
    public final Modifier modifier;
    public final Function3 navigationIcon;
    public final ComposableLambdaImpl title;
    public final WindowInsets windowInsets;

    /**
     * title and actions are both ComposableLambdaImpl, first and third here, so passing them
     * swapped would compile but put each in the other's slot.
     */
    public TopAppBarContent(ComposableLambdaImpl composableLambdaImpl, Modifier modifier, ComposableLambdaImpl composableLambdaImpl2, Function3 function3, float f, WindowInsets windowInsets, TopAppBarColors topAppBarColors, PaddingValues paddingValues, int i) {
        this.title = composableLambdaImpl;
        this.modifier = modifier;
        this.actions = composableLambdaImpl2;
        this.navigationIcon = function3;
        this.height = f;
        this.windowInsets = windowInsets;
        this.colors = topAppBarColors;
        this.contentPadding = paddingValues;
    }

    @Override // kotlin.jvm.functions.Function2
    public final Object invoke(Object obj, Object obj2) {
        Composer composer = (Composer) obj;
        ((Integer) obj2).getClass();
        // The flags are the fixed RecomposeScopeImplKt.a(391) for every invocation, whatever int
        // the constructor received.
        AppBarKt.b(this.title, this.modifier, this.actions, this.navigationIcon, this.height, this.windowInsets, this.colors, this.contentPadding, composer, RecomposeScopeImplKt.a(391));
        return Unit.a;
    }
}
