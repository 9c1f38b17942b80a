/*
 * Adapts a SeekableTransitionState as a one-argument Kotlin function that is fed a Long time
 * value. Kind 0 only stores the value in the state's field m. Any other kind treats the value as a
 * new time: it subtracts the previous m, scales the difference by q, and steps every seeking state
 * in list n by that amount. It then notifies the transition and compacts n, dropping entries whose
 * c flag is set. Finally it steps the pending state o the same way, and clears o once it reports
 * completion.
 */
package app.animation;

import androidx.collection.ObjectList;
import androidx.compose.animation.core.SeekableTransitionState;
import androidx.compose.animation.core.Transition;

import kotlin.Unit;
import kotlin.collections.ArraysKt;
import kotlin.jvm.functions.Function1;
import kotlin.math.MathKt;
import kotlin.ranges.IntProgression;
import kotlin.ranges.RangesKt;

public final class SeekableStateUpdater implements Function1 {
    public final int kind;
    public final SeekableTransitionState state;

    public SeekableStateUpdater(SeekableTransitionState state, int kind) {
        this.kind = kind;
        this.state = state;
    }

    @Override
    public final Object invoke(Object value) {
        // The Long argument is unboxed without a null check, so a null value throws
        // NullPointerException in either branch.
        int kind = this.kind;
        Long l = (Long) value;
        switch (kind) {
            case 0:
                {
                    long longValue = l;
                    this.state.m = longValue;
                    return Unit.INSTANCE;
                }
            default:
                {
                    long longValue = l;
                    SeekableTransitionState state = this.state;
                    // m is overwritten only after the delta is taken, so each call measures time
                    // since the previous call; with m at 1000 and a new value of 1016, delta is
                    // 16.
                    long delta = longValue - state.m;
                    state.m = longValue;
                    // The delta is divided by q as a double and rounded to the nearest long;
                    // continuing the example, a q of 2.0 gives a scaled step of 8.
                    long scaled = MathKt.roundToLong((double) delta / state.q);
                    ObjectList animationStates = state.n;
                    // When e() reports false, the stepping and compaction of n are skipped
                    // entirely, but the pending state below is still handled.
                    if (animationStates.e()) {
                        Object[] elements = animationStates.a_4;
                        int size = animationStates.b;
                        int removed = 0;
                        // Uses the size read before the loop; each state is stepped by the static
                        // m helper with the scaled amount and then has c set to true.
                        for (int index = 0; index < size; index++) {
                            SeekableTransitionState.SeekingAnimationState seekingState = (SeekableTransitionState.SeekingAnimationState) elements[index];
                            SeekableTransitionState.m(seekingState, scaled);
                            seekingState.c = true;
                        }
                        // The transition is notified only after every listed state has been
                        // stepped; nothing happens here when e is null.
                        Transition transition = state.e;
                        if (transition != null) {
                            transition.o();
                        }
                        // Compacts the list in place, dropping the entries marked as finished.
                        int sizeAfter = animationStates.b;
                        Object[] compacted = animationStates.a_4;
                        // The size is read again rather than reusing the earlier value, and the
                        // walk covers the progression returned for 0 and that size.
                        IntProgression progression = RangesKt.g(0, sizeAfter);
                        int first = progression.a;
                        int last = progression.b;
                        if (first <= last) {
                            while (true) {
                                // Each element is copied left by the number of flagged entries
                                // seen before it, so survivors keep their order; with flags false,
                                // true, false in slots 0 to 2, slot 1 is overwritten by slot 2,
                                // leaving two entries.
                                compacted[first - removed] = compacted[first];
                                if (((SeekableTransitionState.SeekingAnimationState) compacted[first]).c) {
                                    removed++;
                                }
                                if (first == last) {
                                    break;
                                }
                                first++;
                            }
                        }
                        ArraysKt.v(sizeAfter - removed, sizeAfter, null, compacted);
                        // The list's size b drops by the removed count; the slots at the tail are
                        // first handed to ArraysKt.v with null.
                        animationStates.b -= removed;
                    }
                    // The pending state takes f into its g and is stepped by the same scaled
                    // amount; its d value is then passed to p.
                    SeekableTransitionState.SeekingAnimationState pendingState = state.o;
                    if (pendingState != null) {
                        pendingState.g = state.f;
                        SeekableTransitionState.m(pendingState, scaled);
                        state.p(pendingState.d);
                        // Only a d of exactly 1.0 clears the pending state, and o() still runs
                        // afterwards in that case.
                        if (pendingState.d == 1.0F) {
                            state.o = null;
                        }
                        state.o();
                    }
                    return Unit.INSTANCE;
                }
        }
    }
}
