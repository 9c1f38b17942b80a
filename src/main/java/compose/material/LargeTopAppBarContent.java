/*
 * Composable lambda that captures fifteen app bar values. When invoked with a Composer, it passes
 * them to AppBarKt.c in the order the constructor takes them, followed by the Composer and the
 * flags from RecomposeScopeImplKt.a(1), then returns Unit. Nothing is computed here, so each
 * invocation repeats the same call with the same values.
 */
package compose.material;

import androidx.compose.foundation.layout.Arrangement;
import androidx.compose.foundation.layout.PaddingValues;
import androidx.compose.material3.AppBarKt;
import androidx.compose.material3.internal.FloatProducer;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;
import androidx.compose.runtime.internal.ComposableLambdaImpl;
import androidx.compose.ui.Modifier;
import androidx.compose.ui.text.TextStyle;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;

public final class LargeTopAppBarContent implements Function2 {
    public final long actionIconContentColor;
    public final ComposableLambdaImpl actions;
    public final long containerColor;
    public final PaddingValues contentPadding;
    public final float height;
    public final Modifier modifier;
    public final long navigationIconContentColor;
    public final ComposableLambdaImpl navigationIcon;
    public final FloatProducer scrollFraction;
    /**
     * Handed to AppBarKt.c as is; this class never invokes it.
     */
    public final Function0 scrollBehaviorProvider;
    public final TextStyle smallTitleTextStyle;
    public final TextStyle titleTextStyle;
    public final long titleContentColor;
    public final ComposableLambdaImpl title;
    public final Arrangement.Vertical verticalArrangement;

    /**
     * The four longs j to j4 become, in order, containerColor, titleContentColor,
     * navigationIconContentColor and actionIconContentColor. The three ComposableLambdaImpl
     * arguments become title, navigationIcon and actions. Because these share types, swapping any
     * two still compiles.
     */
    public LargeTopAppBarContent(Modifier modifier, FloatProducer floatProducer, long j, long j2, long j3, long j4, ComposableLambdaImpl composableLambdaImpl, TextStyle textStyle, TextStyle textStyle2, Function0 function0, Arrangement.Vertical vertical, ComposableLambdaImpl composableLambdaImpl2, ComposableLambdaImpl composableLambdaImpl3, float f, PaddingValues paddingValues, int i) {
        this.modifier = modifier;
        this.scrollFraction = floatProducer;
        this.containerColor = j;
        this.titleContentColor = j2;
        this.navigationIconContentColor = j3;
        this.actionIconContentColor = j4;
        this.title = composableLambdaImpl;
        this.titleTextStyle = textStyle;
        this.smallTitleTextStyle = textStyle2;
        this.scrollBehaviorProvider = function0;
        this.verticalArrangement = vertical;
        this.navigationIcon = composableLambdaImpl2;
        this.actions = composableLambdaImpl3;
        this.height = f;
        this.contentPadding = paddingValues;
    }

    @Override // kotlin.jvm.functions.Function2
    public final Object invoke(Object obj, Object obj2) {
        Composer composer = (Composer) obj;
        ((Integer) obj2).getClass();
        // Order here must mirror the constructor's. A swap among the longs, the two TextStyles or
        // the three lambdas moves values into the wrong slots of AppBarKt.c without a compile
        // error.
        AppBarKt.c(this.modifier, this.scrollFraction, this.containerColor, this.titleContentColor, this.navigationIconContentColor, this.actionIconContentColor, this.title, this.titleTextStyle, this.smallTitleTextStyle, this.scrollBehaviorProvider, this.verticalArrangement, this.navigationIcon, this.actions, this.height, this.contentPadding, composer, RecomposeScopeImplKt.a(1));
        return Unit.a;
    }
}
