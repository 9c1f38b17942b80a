/*
 * Composable lambda that captures the arguments of a single-row app bar and two changed-flags
 * ints. When invoked with a Composer, it passes the ten captured values to AppBarKt.a in
 * constructor order, then the Composer. Next come changedFlags ORed with 1 and changedFlags2 as
 * is, each run through RecomposeScopeImplKt.a, and it returns Unit.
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
import androidx.compose.ui.text.TextStyle;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.functions.Function3;

public final class SingleRowTopAppBarContent implements Function2 {
    /**
     * Unlike changedFlags, this value is passed without the OR with 1, so a stored 2 stays 2.
     */
    public final int changedFlags2;
    public final TopAppBarColors colors;
    public final Function3 content;
    public final PaddingValues contentPadding;
    public final float height;
    public final int changedFlags;
    public final Modifier modifier;
    public final ComposableLambdaImpl navigationIcon;
    public final TextStyle subtitleStyle;
    public final ComposableLambdaImpl title;
    public final TextStyle titleStyle;
    public final WindowInsets windowInsets;

    /**
     * The two trailing ints fill changedFlags and changedFlags2 in that order; swapping them
     * changes which one gets its low bit set.
     */
    public SingleRowTopAppBarContent(Modifier modifier, ComposableLambdaImpl composableLambdaImpl, TextStyle textStyle, TextStyle textStyle2, ComposableLambdaImpl composableLambdaImpl2, Function3 function3, float f, PaddingValues paddingValues, WindowInsets windowInsets, TopAppBarColors topAppBarColors, int i, int i2) {
        this.modifier = modifier;
        this.title = composableLambdaImpl;
        this.titleStyle = textStyle;
        this.subtitleStyle = textStyle2;
        this.navigationIcon = composableLambdaImpl2;
        this.content = function3;
        this.height = f;
        this.contentPadding = paddingValues;
        this.windowInsets = windowInsets;
        this.colors = topAppBarColors;
        this.changedFlags = i;
        this.changedFlags2 = i2;
    }

    @Override // kotlin.jvm.functions.Function2
    public final Object invoke(Object obj, Object obj2) {
        Composer composer = (Composer) obj;
        ((Integer) obj2).getClass();
        // title and navigationIcon are both ComposableLambdaImpl, and titleStyle and subtitleStyle
        // are both TextStyle, so reordering them here would compile but misplace them.
        AppBarKt.a(this.modifier, this.title, this.titleStyle, this.subtitleStyle, this.navigationIcon, this.content, this.height, this.contentPadding, this.windowInsets, this.colors, composer, RecomposeScopeImplKt.a(this.changedFlags | 1), RecomposeScopeImplKt.a(this.changedFlags2));
        return Unit.a;
    }
}
