/*
 * RxJava Action that updates a user profile fragment when it runs, with the step chosen by the
 * kind given at construction. Kind 0 re-enables the fragment's update menu item. Any other kind
 * sets result code 123 on the hosting activity and then finishes that activity.
 */
package app.bindings;

import android.app.Activity;
import android.view.MenuItem;

import com.dalnorix.icook.identity.UserProfileFragment;

import io.reactivex.functions.Action;

public final class ProfileFinishAction implements Action {
    // Selects which callback run() performs.
    public final int kind;
    public final UserProfileFragment fragment;

    public ProfileFinishAction(UserProfileFragment userProfileFragment, int kind) {
        this.kind = kind;
        this.fragment = userProfileFragment;
    }

    @Override
    public final void run() {
        switch (this.kind) {
            case 0:
                // Nothing happens if the menu item is null.
                MenuItem menuItem = this.fragment.getUpdateMenuItem();
                if (menuItem != null) {
                    menuItem.setEnabled(true);
                    return;
                }
                return;
            default:
                // getActivity() is read and null-checked again before each step, so a fragment
                // without an activity turns both steps into no-ops.
                Activity activity = this.fragment.getActivity();
                if (activity != null) {
                    // The result is set before finish() so that it is already in place when the
                    // activity closes.
                    activity.setResult(123);
                }
                Activity activity2 = this.fragment.getActivity();
                if (activity2 != null) {
                    activity2.finish();
                    return;
                }
                return;
        }
    }
}
