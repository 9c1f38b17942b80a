/*
 * Serves as a one-argument Kotlin function whose kind picks between two unrelated uses of a target
 * and a scale. With kind 0 the target is a Transition and the argument is a frame time. The first
 * frame time seen becomes the start time, and the elapsed time is scaled and pushed into the
 * transition. Any other kind treats the target as a function that builds a ContentTransform for an
 * AnimatedContentTransitionScope. It rebuilds that result with the stored scale as its third
 * argument.
 */
package app.animation;

import androidx.compose.animation.AnimatedContentTransitionScope;
import androidx.compose.animation.ContentTransform;
import androidx.compose.animation.core.Transition;
import androidx.compose.runtime.MutableLongState;
import androidx.compose.runtime.MutableState;
import androidx.compose.runtime.SnapshotMutableLongStateImpl;
import androidx.compose.runtime.SnapshotMutableStateImpl;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.math.MathKt;

public final class TransitionScaleCallback implements Function1 {
    public final int kind;
    public final Object target;
    public final float scale;

    public TransitionScaleCallback(Object target, float scale, int kind) {
        this.kind = kind;
        this.target = target;
        this.scale = scale;
    }

    @Override
    public final Object invoke(Object value) {
        switch (this.kind) {
            case 0:
                {
                    Transition transition = (Transition) this.target;
                    long longValue = (Long) value;
                    // Frames are ignored entirely while g() reports true.
                    boolean done = transition.g();
                    MutableLongState startTimeState = transition.g;
                    if (!done) {
                        // Long.MIN_VALUE marks an unset start time: the first frame records its
                        // own time as the start and sets the running state in a to true.
                        if (((SnapshotMutableLongStateImpl) startTimeState).i() == Long.MIN_VALUE) {
                            ((SnapshotMutableLongStateImpl) startTimeState).j(longValue);
                            MutableState running = transition.a.a;
                            Boolean trueValue = Boolean.TRUE;
                            ((SnapshotMutableStateImpl) running).setValue(trueValue);
                        }
                        // Elapsed time since the recorded start; the first frame therefore yields
                        // 0.
                        long offset = longValue - ((SnapshotMutableLongStateImpl) startTimeState).i();
                        float scale = this.scale;
                        // A zero scale skips the division; otherwise the offset is divided and
                        // rounded, so a start of 1000, a frame of 1032 and a scale of 2.0 give 16.
                        if (scale != 0.0F) {
                            offset = MathKt.roundToLong((double) offset / scale);
                        }
                        transition.n(offset);
                        // The second argument is true only when scale is zero.
                        transition.h(offset, scale == 0.0F);
                    }
                    return Unit.INSTANCE;
                }
            default:
                {
                    Function1 transform = (Function1) this.target;
                    AnimatedContentTransitionScope scope = (AnimatedContentTransitionScope) value;
                    // The transform is invoked twice on the same scope: a comes from the first
                    // result and b from the second, with null as the last argument.
                    return new ContentTransform(((ContentTransform) transform.invoke(scope)).a,
                            ((ContentTransform) transform.invoke(scope)).b, this.scale, null);
                }
        }
    }
}
