/*
 * Routes each button of the profile editor to UserPageProfileEditorActivity, with type fixed per
 * button at construction. Types 0 to 6 map to going back, saving, starting the image picker, or
 * opening one of several social-profile fragments. Any other type drops out of the switch and
 * opens social profile 0.
 */
package app.account.ui;

import android.view.View;

import com.dalnorix.icook.account.UserPageProfileEditorActivity;

public final class ProfileEditorClickListener
        implements View.OnClickListener {
    public final UserPageProfileEditorActivity activity;
    public final int type;

    public ProfileEditorClickListener(UserPageProfileEditorActivity userPageProfileEditorActivity, int type) {
        this.type = type;
        this.activity = userPageProfileEditorActivity;
    }

    @Override
    public final void onClick(View view) {
        switch (this.type) {
            case 5: {
                int code = UserPageProfileEditorActivity.DEFAULT_CODE;
                // docType on the view model and the argument passed to imagePicker always carry
                // the same value: 1 here, and 2 for type 6.
                this.activity.getViewModel().docType = 1;
                this.activity.imagePicker.c(1);
                return;
            }
            case 4: {
                int code = UserPageProfileEditorActivity.DEFAULT_CODE;
                // Social-profile indexes are not the type values: type 1 opens 1, type 3 opens 2,
                // type 4 opens 3, and any unmatched type opens 0.
                this.activity.showSocialProfileFragment(3);
                return;
            }
            case 3: {
                int code = UserPageProfileEditorActivity.DEFAULT_CODE;
                this.activity.showSocialProfileFragment(2);
                return;
            }
            case 2: {
                int code = UserPageProfileEditorActivity.DEFAULT_CODE;
                this.activity.saveProfile();
                return;
            }
            case 1: {
                int code = UserPageProfileEditorActivity.DEFAULT_CODE;
                this.activity.showSocialProfileFragment(1);
                return;
            }
            case 0: {
                int code = UserPageProfileEditorActivity.DEFAULT_CODE;
                this.activity.onBackPressed();
                return;
            }
            case 6: {
                int code = UserPageProfileEditorActivity.DEFAULT_CODE;
                this.activity.getViewModel().docType = 2;
                this.activity.imagePicker.c(2);
                return;
            }
        }
        // Reached only by types outside 0 to 6.
        int code = UserPageProfileEditorActivity.DEFAULT_CODE;
        this.activity.showSocialProfileFragment(0);
    }
}
