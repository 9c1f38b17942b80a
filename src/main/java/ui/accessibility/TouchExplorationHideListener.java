/*
 * Reacts to accessibility touch-exploration changes for a view whose behavior is a
 * HideBottomViewOnScrollBehavior in mode 0 or a HideViewOnScrollBehavior in other modes, calling
 * that behavior's method on the view when exploration turns on while its j equals 1.
 */
package ui.accessibility;

import android.view.View;
import android.view.accessibility.AccessibilityManager;

import androidx.coordinatorlayout.widget.CoordinatorLayout;

import com.google.android.material.behavior.HideBottomViewOnScrollBehavior;
import com.google.android.material.behavior.HideViewOnScrollBehavior;

public final class TouchExplorationHideListener implements AccessibilityManager.TouchExplorationStateChangeListener {
    public final int mode;
    public final CoordinatorLayout.Behavior<?> behavior;
    public final View view;

    public TouchExplorationHideListener(CoordinatorLayout.Behavior<?> behavior, View view, int mode) {
        this.mode = mode;
        this.behavior = behavior;
        this.view = view;
    }

    @Override
    public final void onTouchExplorationStateChanged(boolean enabled) {
        // The cast depends on mode, so a mismatched behavior type throws ClassCastException on the
        // first state change.
        switch (mode) {
            case 0:
                HideBottomViewOnScrollBehavior behavior = (HideBottomViewOnScrollBehavior)this.behavior;
                // When exploration is turned off, or j holds any other value, the view is left
                // untouched.
                if (enabled && behavior.j == 1) {
                    behavior.e(this.view);
                }
                break;
            default:
                HideViewOnScrollBehavior viewBehavior = (HideViewOnScrollBehavior)this.behavior;
                if (enabled && viewBehavior.j == 1) {
                    viewBehavior.f(this.view);
                }
        }
    }
}
