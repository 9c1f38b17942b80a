/*
 * Renders one navigation entry. It first remembers a CompositeCallback built from the key sets and
 * the previous-keys state, recreating it only when one of those inputs changed or nothing is
 * stored yet. It then hands that callback and the entry key to EffectsKt.b. Next it drops
 * duplicate decorators and wraps the entry in them, applying them from last to first so that the
 * first decorator ends up outermost, and finally draws the wrapped entry. When R reports that the
 * body need not run, the composer skips the group instead.
 */
package nav.decorate;

import androidx.collection.MutableScatterSet;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.EffectsKt;
import androidx.compose.runtime.GapComposer;
import androidx.compose.runtime.MutableState;
import androidx.compose.runtime.internal.ComposableLambdaKt;
import androidx.navigation3.runtime.NavEntry;
import androidx.navigation3.runtime.NavEntryDecorator;

import app.bindings.CompositeCallback;
import app.functions.SwitchInvoker3;

import java.util.ArrayList;
import java.util.List;
import java.util.ListIterator;
import java.util.RandomAccess;
import java.util.Set;

import kotlin.Unit;
import kotlin.collections.CollectionsKt;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function3;

public final class DecoratedEntriesContent implements Function3 {
    public final Set collectedKeys;
    public final Object key;
    public final Set savedKeys;
    public final MutableState previousKeys;
    public final List decorators;
    public final NavEntry entry;

    public DecoratedEntriesContent(Set collectedKeys, Object key, Set savedKeys, MutableState previousKeys, List decorators, NavEntry entry) {
        this.collectedKeys = collectedKeys;
        this.key = key;
        this.savedKeys = savedKeys;
        this.previousKeys = previousKeys;
        this.decorators = decorators;
        this.entry = entry;
    }

    @Override
    public final Object invoke(Object p1, Object p2, Object p3) {
        Composer composer = (Composer) p2;
        int changed = ((Integer) p3).intValue();
        GapComposer gapComposer = (GapComposer) composer;
        // R decides from the incoming change flags whether the body must run, and the else branch
        // skips the group when it returns false.
        if (gapComposer.R(changed & 1, (changed & 17) != 16)) {
            Set usedKeysSet = collectedKeys;
            // Each i or g call compares one input with its remembered slot. They are combined with
            // |= rather than || so that all four calls run every time and each one reads its own
            // slot in order.
            boolean invalid = gapComposer.i(usedKeysSet);

            Object currentEntryKey = key;
            invalid |= gapComposer.i(currentEntryKey);

            Set savedKeysSet = savedKeys;
            invalid |= gapComposer.i(savedKeysSet);

            MutableState entryState = previousKeys;
            invalid |= gapComposer.g(entryState);
            // M returns the remembered value, and Composer.Companion.a is the marker for a slot
            // that holds nothing yet.
            Object value = gapComposer.M();

            if (invalid || value == Composer.Companion.a) {
                CompositeCallback disposableResultFunction = new CompositeCallback(
                        usedKeysSet, currentEntryKey, savedKeysSet, entryState, 4
                );
                // k0 writes the new callback into the slot just read, so later passes with
                // unchanged inputs reuse it.
                gapComposer.k0(disposableResultFunction);
                value = disposableResultFunction;
            }
            EffectsKt.b(currentEntryKey, (Function1) value, composer);

            // Opens a group that r(false) closes below, so every path between the two must keep
            // the group balanced.
            gapComposer.a0(358947325);

            // Drop duplicate decorators, keeping the first occurrence of each
            List currentDecoratorList = decorators;
            // With indexed lists, d adds an item to the scatter set and returns true only the
            // first time, so the first occurrence wins: [A, B, A, C] becomes [A, B, C].
            if (currentDecoratorList instanceof RandomAccess) {
                int size = currentDecoratorList.size();
                MutableScatterSet itemCheckSet = new MutableScatterSet<>(size);
                ArrayList resultList = new ArrayList<>(currentDecoratorList.size());
                int i = 0;
                for (int count = currentDecoratorList.size(); i < count; i++) {
                    Object item = currentDecoratorList.get(i);
                    if (itemCheckSet.d(item)) resultList.add(item);
                }
                currentDecoratorList = resultList;
            } else {
                currentDecoratorList = CollectionsKt.t(currentDecoratorList);
            }

            // Wrap the entry with each decorator, innermost being the last one
            NavEntry initialComposable = entry;
            if (!currentDecoratorList.isEmpty()) {
                NavEntryDecorator activeDecorator;
                // The loop walks backwards, and each new NavEntry wraps the previous result. For
                // [A, B, C], C wraps the entry first and A is applied last, so A ends up
                // outermost.
                for (ListIterator iterator = currentDecoratorList.listIterator(currentDecoratorList.size()); iterator.hasPrevious();)
                    initialComposable = new NavEntry<>(
                            initialComposable, ComposableLambdaKt.b(
                            -330823412, new SwitchInvoker3(
                            1, activeDecorator = (NavEntryDecorator) iterator.previous(), initialComposable
                    ), composer
                    )
                    );
            }
            gapComposer.r(false);

            // Draws the fully wrapped entry with zero change flags. This happens after the group
            // is closed, so the call sits outside that group.
            initialComposable.a(composer, 0);
        } else
            gapComposer.U();
        return Unit.a;
    }
}
