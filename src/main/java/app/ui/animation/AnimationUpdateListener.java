/*
 * Feeds each ValueAnimator frame into one of three drawing targets chosen by kind. Kind 0 drives a
 * material DeterminateDrawable, kind 1 a Media3 DefaultTimeBar and any other kind a
 * LottieDrawable. Each branch casts the shared target, so the kind must match the object passed at
 * construction.
 */
package app.ui.animation;

import android.animation.ValueAnimator;

import androidx.media3.ui.DefaultTimeBar;

import com.airbnb.lottie.AsyncUpdates;
import com.airbnb.lottie.LottieDrawable;
import com.airbnb.lottie.model.layer.CompositionLayer;
import com.google.android.material.progressindicator.DeterminateDrawable;

public final class AnimationUpdateListener implements ValueAnimator.AnimatorUpdateListener {
    public final int kind;
    public final Object target;

    public AnimationUpdateListener(Object target, int kind) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public final void onAnimationUpdate(ValueAnimator animator) {
        int kind = this.kind;
        Object target = this.target;
        switch (kind) {
            case 0:
                {
                    DeterminateDrawable drawable = (DeterminateDrawable) target;
                    // The fraction of animator t is run through interpolator u and stored in p.e;
                    // the animator passed in is not read.
                    drawable.p.e = drawable.u.getInterpolation(drawable.t.getAnimatedFraction());
                    return;
                }
            case 1:
                {
                    DefaultTimeBar bar = (DefaultTimeBar) target;
                    int p = DefaultTimeBar.P;
                    // The getClass call throws NullPointerException when the target is null,
                    // before any field is touched.
                    bar.getClass();
                    // The animated value must be a Float, or the cast fails; bar.F is then redrawn
                    // by invalidating only the a_4 area.
                    bar.F = (Float) animator.getAnimatedValue();
                    bar.invalidate(bar.a_4);
                    return;
                }
            default:
                {
                    LottieDrawable drawable = (LottieDrawable) target;
                    boolean flag = LottieDrawable.S;
                    AsyncUpdates updates = drawable.M;
                    // A null M is treated as AUTOMATIC, so only an explicit ENABLED takes the
                    // invalidateSelf path.
                    if ((updates == null ? AsyncUpdates.AUTOMATIC : updates) == AsyncUpdates.ENABLED) {
                        drawable.invalidateSelf();
                    } else {
                        CompositionLayer compositionLayer = drawable.p;
                        if (compositionLayer != null) {
                            // Without a composition layer nothing is updated on this path.
                            compositionLayer.r(drawable.b.d());
                        }
                    }
                    return;
                }
        }
    }
}
