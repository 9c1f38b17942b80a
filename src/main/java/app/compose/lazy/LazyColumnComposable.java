/*
 * Wraps a fixed set of lazy-column arguments in a Function2 that a composer can invoke later. The
 * constructor captures the modifier, list state, padding, vertical arrangement, horizontal
 * alignment, fling behavior, scroll flag, overscroll effect and content lambda. invoke takes the
 * Composer plus an Integer and forwards all of them, in that order, to LazyDslKt.a.
 */
package app.compose.lazy;

import androidx.compose.foundation.OverscrollEffect;
import androidx.compose.foundation.gestures.FlingBehavior;
import androidx.compose.foundation.layout.Arrangement;
import androidx.compose.foundation.layout.PaddingValues;
import androidx.compose.foundation.lazy.LazyDslKt;
import androidx.compose.foundation.lazy.LazyListState;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;
import androidx.compose.ui.Alignment;
import androidx.compose.ui.Modifier;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

public final class LazyColumnComposable implements Function2 {
    public final Modifier modifier;
    public final LazyListState lazyListState;
    public final PaddingValues paddingValues;
    public final Arrangement.Vertical vertical;
    public final Alignment.Horizontal horizontal;
    public final FlingBehavior flingBehavior;
    public final boolean userScrollEnabled;
    public final OverscrollEffect overscrollEffect;
    public final Function1 content;

    /**
     * The trailing int is accepted but not stored; the int handed on at invoke time comes only
     * from the constant 7.
     */
    public LazyColumnComposable(Modifier modifier, LazyListState lazyListState, PaddingValues paddingValues, Arrangement.Vertical vertical, Alignment.Horizontal horizontal, FlingBehavior flingBehavior, boolean userScrollEnabled, OverscrollEffect overscrollEffect, Function1 function1, int i) {
        this.modifier = modifier;
        this.lazyListState = lazyListState;
        this.paddingValues = paddingValues;
        this.vertical = vertical;
        this.horizontal = horizontal;
        this.flingBehavior = flingBehavior;
        this.userScrollEnabled = userScrollEnabled;
        this.overscrollEffect = overscrollEffect;
        this.content = function1;
    }

    @Override // kotlin.jvm.functions.Function2
    public final Object invoke(Object composerArg, Object changedArg) {
        // The second argument must be an Integer: the cast and getClass call throw on null or on
        // another type, though its value is not passed on.
        Composer composer = (Composer) composerArg;
        ((Integer) changedArg).getClass();
        // The fixed 7 goes through RecomposeScopeImplKt.a, and the result becomes the last
        // argument, so every invocation passes the same value.
        int a = RecomposeScopeImplKt.a(7);
        Modifier modifier = this.modifier;
        LazyListState lazyListState = this.lazyListState;
        PaddingValues paddingValues = this.paddingValues;
        LazyDslKt.a(modifier, lazyListState, paddingValues, this.vertical, this.horizontal, this.flingBehavior, this.userScrollEnabled, this.overscrollEffect, this.content, composer, a);
        return Unit.INSTANCE;
    }
}
