/*
 * Supplies one fixed default per index through a no-argument Function0: fresh list state or offset
 * objects, Unit, null, Boolean.TRUE, serializers, top app bar overrides, 1.0f or 48 dp. The index
 * is set once in the constructor and invoke switches on it on every call, so one instance always
 * yields the same kind of value. Some branches build a new object on each call, while others
 * return shared library values.
 */
package app.compose.lazy;

import androidx.compose.foundation.lazy.LazyListMeasureResult;
import androidx.compose.foundation.lazy.LazyListState;
import androidx.compose.foundation.lazy.LazyListStateKt;
import androidx.compose.foundation.text.BasicText_androidKt;
import androidx.compose.foundation.text.selection.DefaultTextSelectionColors_androidKt;
import androidx.compose.foundation.text.selection.SelectionRegistrarKt;
import androidx.compose.foundation.text.selection.TextSelectionColorsKt;
import androidx.compose.material3.AppBarKt;
import androidx.compose.material3.ColorSchemeKt;
import androidx.compose.material3.DefaultSingleRowTopAppBarOverride;
import androidx.compose.material3.DefaultTwoRowsTopAppBarOverride;
import androidx.compose.material3.InteractiveComponentSizeKt;
import androidx.compose.runtime.DynamicProvidableCompositionLocal;
import androidx.compose.runtime.StaticProvidableCompositionLocal;
import androidx.compose.ui.layout.HorizontalAlignmentLine;
import androidx.compose.ui.unit.Dp;
import androidx.compose.ui.unit.IntOffset;
import androidx.navigation3.ui.LocalNavAnimatedContentScopeKt;
import androidx.navigationevent.compose.LocalNavigationEventDispatcherOwner;
import androidx.room.InvalidationTracker;

import com.google.firebase.sessions.ProcessData;
import com.google.firebase.sessions.SessionData;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

import kotlinx.serialization.internal.LinkedHashMapSerializer;
import kotlinx.serialization.internal.StringSerializer;
import kotlinx.serialization.json.JsonElementSerializer;

public final class DefaultValueProvider implements Function0 {
    /**
     * Selects the branch in invoke; values 0 to 28 have their own case, and everything else,
     * including negatives, takes the default.
     */
    public final int caseIndex;

    public DefaultValueProvider(int i) {
        this.caseIndex = i;
    }

    @Override // kotlin.jvm.functions.Function0
    public final Object invoke() {
        switch (this.caseIndex) {
            case 0:
                LazyListMeasureResult lazyListMeasureResult = LazyListStateKt.a;
                // Creates a new LazyListState at first visible item 0 with scroll offset 0 on each
                // call, so callers never share one state through this provider.
                return new LazyListState(0, 0);
            case 1:
                DynamicProvidableCompositionLocal dynamicProvidableCompositionLocal = LocalNavAnimatedContentScopeKt.a;
                // Index 1 never returns a value; any read through it throws IllegalStateException
                // with the message below.
                throw new IllegalStateException("Unexpected access to LocalNavAnimatedContentScope. You should only access LocalNavAnimatedContentScope inside a NavEntry passed to NavDisplay that is not in a OverlayScene.");
            case 2:
                return Unit.INSTANCE;
            case 3:
                return Unit.INSTANCE;
            case 4:
                return Unit.INSTANCE;
            case 5:
                return Unit.INSTANCE;
            case 6:
                // Indexes 6, 10 and 13 return null as their default.
                DynamicProvidableCompositionLocal dynamicProvidableCompositionLocal2 = LocalNavigationEventDispatcherOwner.a;
                return null;
            case 7:
                return Unit.INSTANCE;
            case 8:
                return Unit.INSTANCE;
            case 9:
                return Unit.INSTANCE;
            case 10:
                StaticProvidableCompositionLocal staticProvidableCompositionLocal = BasicText_androidKt.a;
                return null;
            case 11:
                // IntOffset packs x and y into one long, so 0L gives the offset (0, 0); indexes 11
                // and 12 each return a new zero offset.
                return new IntOffset(0L);
            case 12:
                return new IntOffset(0L);
            case 13:
                DynamicProvidableCompositionLocal dynamicProvidableCompositionLocal3 = SelectionRegistrarKt.a;
                return null;
            case 14:
                DynamicProvidableCompositionLocal dynamicProvidableCompositionLocal4 = TextSelectionColorsKt.a;
                return DefaultTextSelectionColors_androidKt.a;
            case 15:
                return Unit.INSTANCE;
            case 16:
                return Unit.INSTANCE;
            case 17:
                return Boolean.TRUE;
            case 18:
                // Indexes 18 to 22 return whatever the matching JsonElementSerializer factory
                // yields.
                return JsonElementSerializer.d();
            case 19:
                return JsonElementSerializer.b();
            case 20:
                return JsonElementSerializer.c();
            case 21:
                return JsonElementSerializer.f();
            case 22:
                return JsonElementSerializer.e();
            case 23:
                SessionData.Companion companion = SessionData.Companion;
                // Builds a new map serializer on each call, with String keys and ProcessData
                // values.
                return new LinkedHashMapSerializer(StringSerializer.INSTANCE, ProcessData.serializer.a);
            case 24:
                DynamicProvidableCompositionLocal dynamicProvidableCompositionLocal5 = AppBarKt.a;
                // Indexes 24 and 25 return the shared single-row and two-row top app bar override
                // objects, not copies.
                return DefaultSingleRowTopAppBarOverride.a;
            case 25:
                DynamicProvidableCompositionLocal dynamicProvidableCompositionLocal6 = AppBarKt.a;
                return DefaultTwoRowsTopAppBarOverride.a;
            case 26:
                StaticProvidableCompositionLocal staticProvidableCompositionLocal2 = ColorSchemeKt.a;
                return Boolean.TRUE;
            case 27:
                // Index 27 yields the boxed float 1.0; indexes 17, 26 and 28 yield Boolean.TRUE.
                return Float.valueOf(1.0f);
            case 28:
                HorizontalAlignmentLine horizontalAlignmentLine = InteractiveComponentSizeKt.a;
                return Boolean.TRUE;
            default:
                HorizontalAlignmentLine horizontalAlignmentLine2 = InteractiveComponentSizeKt.a;
                // Any index from 29 upward, or below 0, returns a 48 dp value.
                return new Dp(48);
        }
    }

    /**
     * Creates a provider for the given index exactly like the one-argument constructor; only the
     * index is kept.
     */
    public DefaultValueProvider(InvalidationTracker tracker, int i) {
        this.caseIndex = i;
    }
}
