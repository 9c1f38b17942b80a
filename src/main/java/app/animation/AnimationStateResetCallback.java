/*
 * Wraps an AnimationState as a no-argument Kotlin function that, when invoked, sets the state's f
 * field to false and returns Unit; kind 0 and every other kind run identical branches, so the
 * result never depends on kind.
 */
package app.animation;

import androidx.compose.animation.core.AnimationState;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

public final class AnimationStateResetCallback implements Function0 {
    public final int kind;
    public final AnimationState state;

    public AnimationStateResetCallback(AnimationState state, int kind) {
        this.kind = kind;
        this.state = state;
    }

    @Override
    public final Object invoke() {
        switch (kind) {
            case 0:
                state.f = false;
                return Unit.INSTANCE;
            default:
                state.f = false;
                return Unit.INSTANCE;
        }
    }
}
