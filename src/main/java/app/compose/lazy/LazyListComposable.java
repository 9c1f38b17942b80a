/*
 * Holds every argument of one LazyListKt.a call, including two int flag words, and replays that
 * call when invoked as a Function2 with a Composer and an Integer. The parameter order differs
 * from the lazy-column wrapper: fling behavior, scroll flag and overscroll come before alignment
 * and arrangement, so constructor call sites must match this order.
 */
package app.compose.lazy;

import androidx.compose.foundation.OverscrollEffect;
import androidx.compose.foundation.gestures.FlingBehavior;
import androidx.compose.foundation.layout.Arrangement;
import androidx.compose.foundation.layout.PaddingValues;
import androidx.compose.foundation.lazy.LazyListKt;
import androidx.compose.foundation.lazy.LazyListState;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;
import androidx.compose.ui.Alignment;
import androidx.compose.ui.Modifier;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

public final class LazyListComposable implements Function2 {
    public final Modifier modifier;
    public final LazyListState lazyListState;
    public final PaddingValues paddingValues;
    public final FlingBehavior flingBehavior;
    public final boolean userScrollEnabled;
    public final OverscrollEffect overscrollEffect;
    public final Alignment.Horizontal horizontal;
    public final Arrangement.Vertical vertical;
    public final Function1 content;
    public final int changed;
    public final int defaults;

    public LazyListComposable(Modifier modifier, LazyListState lazyListState, PaddingValues paddingValues, FlingBehavior flingBehavior, boolean userScrollEnabled, OverscrollEffect overscrollEffect, Alignment.Horizontal horizontal, Arrangement.Vertical vertical, Function1 function1, int changed, int defaults) {
        this.modifier = modifier;
        this.lazyListState = lazyListState;
        this.paddingValues = paddingValues;
        this.flingBehavior = flingBehavior;
        this.userScrollEnabled = userScrollEnabled;
        this.overscrollEffect = overscrollEffect;
        this.horizontal = horizontal;
        this.vertical = vertical;
        this.content = function1;
        this.changed = changed;
        this.defaults = defaults;
    }

    @Override // kotlin.jvm.functions.Function2
    public final Object invoke(Object composerArg, Object changedArg) {
        // The Integer argument is only checked by the cast and getClass call, which throw on null
        // or a non-Integer.
        Composer composer = (Composer) composerArg;
        ((Integer) changedArg).getClass();
        // The lowest bit is forced on before conversion: a stored 6 becomes 7, while 7 or 1 stay
        // unchanged; defaults is converted as stored.
        int a = RecomposeScopeImplKt.a(this.changed | 1);
        int a2 = RecomposeScopeImplKt.a(this.defaults);
        // Forwards the captured fields in stored order, with the composer and both converted ints,
        // then returns Unit.
        LazyListKt.a(this.modifier, this.lazyListState, this.paddingValues, this.flingBehavior, this.userScrollEnabled, this.overscrollEffect, this.horizontal, this.vertical, this.content, composer, a, a2);
        return Unit.INSTANCE;
    }
}
