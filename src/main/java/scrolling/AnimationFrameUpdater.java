/*
 * Advances an updatable float animation by one frame. Given a frame time in nanoseconds, it
 * computes a play time, reads the new value and velocity from the spec held in animationState.a,
 * stores both together with the frame time, and passes the change in value to onDelta.
 */
package scrolling;

import androidx.compose.animation.core.AnimationVector1D;
import androidx.compose.foundation.gestures.UpdatableAnimationState;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.math.MathKt;

public final class AnimationFrameUpdater implements Function1 {
    public final UpdatableAnimationState animationState;
    public final float animationScale;
    public final Function1 onDelta;

    public AnimationFrameUpdater(UpdatableAnimationState animationState, float animationScale, Function1 onDelta) {
        this.animationState = animationState;
        this.animationScale = animationScale;
        this.onDelta = onDelta;
    }

    @Override
    public final Object invoke(Object p1) {
        long l = ((Long) p1).longValue();
        long startFrameTimeNanos = animationState.b;
        UpdatableAnimationState updatableAnimationState = animationState;
        // Long.MIN_VALUE means no frame has been recorded yet. The first frame stores its own
        // time, so its elapsed time is zero.
        if (startFrameTimeNanos == Long.MIN_VALUE) updatableAnimationState.b = l;
        AnimationVector1D endVelocity = new AnimationVector1D(updatableAnimationState.e);
        float animationScale = this.animationScale;
        // With a scale of 0 the play time comes from a.b for the current value, target f and
        // velocity c, which avoids dividing by zero. Otherwise the elapsed nanoseconds are divided
        // by the scale and converted by MathKt.c: 16,000,000 ns at scale 2 gives 8,000,000.
        long bake = animationScale == 0.0F ? updatableAnimationState.a.b(new AnimationVector1D(updatableAnimationState.e), UpdatableAnimationState.f, updatableAnimationState.c) : MathKt.c((l - updatableAnimationState.b) / animationScale);
        float lastValue = updatableAnimationState.e;
        float value = ((AnimationVector1D) updatableAnimationState.a.g(bake, endVelocity, UpdatableAnimationState.f, updatableAnimationState.c)).a;
        // Both the value and the velocity are computed from the old velocity c, which is only
        // overwritten afterwards.
        updatableAnimationState.c = (AnimationVector1D) updatableAnimationState.a.f(bake, endVelocity, UpdatableAnimationState.f, updatableAnimationState.c);
        // Storing this frame's time makes the next frame measure its elapsed time from here rather
        // than from the start.
        updatableAnimationState.b = l;
        updatableAnimationState.e = value;
        // The delta is the old value minus the new one. Moving from 100 to 80 reports 20.
        onDelta.invoke(lastValue - value);
        return Unit.a;
    }
}
