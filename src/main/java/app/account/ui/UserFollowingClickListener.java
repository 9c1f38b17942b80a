/*
 * Click handler for a user row in the following list, where the constructor parameter order picks
 * the action. (User, VM) sets type 0, which forwards to UserFollowingController.onFollowClick.
 * (VM, User) sets type 1, which lands in default and toggles that user's notification.
 */
package app.account.ui;

import android.view.View;

import com.dalnorix.icook.account.UserFollowingController;
import com.dalnorix.icook.account.UserFollowingVM;
import com.dalnorix.icook.models.User;

public final class UserFollowingClickListener
        implements View.OnClickListener {
    public final User user;
    public final int type;
    public final UserFollowingVM viewModel;


    public UserFollowingClickListener(User user, UserFollowingVM userFollowingVM) {
        this.type = 0;
        this.user = user;
        this.viewModel = userFollowingVM;
    }

    public UserFollowingClickListener(UserFollowingVM userFollowingVM, User user) {
        this.type = 1;
        this.viewModel = userFollowingVM;
        this.user = user;
    }

    @Override
    public final void onClick(View view) {

        switch (this.type) {
            default: {
                // Any type other than 0 lands here; the constructors produce only 0 or 1.
                UserFollowingController.toggleNotification(this.viewModel, this.user, view);
                break;
            }

            case 0: {
                User user = this.user;
                UserFollowingController.onFollowClick(this.viewModel, user, view);
                break;
            }
        }

    }
}
