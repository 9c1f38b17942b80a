/*
 * Result callback for follow and unfollow requests on a User held by UserFollowingVM. The
 * constructor's parameter order fixes the branch: (User, VM) sets type 0, which unfollows, and
 * (VM, User) sets type 1, which follows. Each branch updates the user object in place and shows a
 * toast through the view model's responses. It then posts a FollowingStatus with the username on
 * the planner bus.
 */
package app.account.ui;

import com.dalnorix.icook.R;
import com.dalnorix.icook.account.UserFollowingVM;
import com.dalnorix.icook.analytic.AnalyticDaemonImp;
import com.dalnorix.icook.analytic.AnalyticsDaemon;
import com.dalnorix.icook.models.FollowingStatus;
import com.dalnorix.icook.models.User;
import com.dalnorix.icook.network.UserResult;
import com.dalnorix.icook.utils.EventBus;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

public final class FollowToggleAction
        implements Function1 {
    public final User user;
    /**
     * Never passed in. The two constructors differ only in parameter order, and that order alone
     * sets this value.
     */
    public final int type;
    public final UserFollowingVM viewModel;

    public FollowToggleAction(User user, UserFollowingVM userFollowingVM) {
        this.type = 0;
        this.user = user;
        this.viewModel = userFollowingVM;
    }

    public FollowToggleAction(UserFollowingVM userFollowingVM, User user) {
        this.type = 1;
        this.viewModel = userFollowingVM;
        this.user = user;
    }

    @Override
    public final Object invoke(Object object) {

        switch (this.type) {
            // Follow success, reached for type 1. Only this path sends an analytics event, and it
            // also turns notifications on for the followed user.
            default: {
                UserResult userResult = (UserResult) object;
                UserFollowingVM userFollowingVM = this.viewModel;
                User user = this.user;
                ((AnalyticDaemonImp) userFollowingVM.getAnalyticsDaemon()).trackEvent(null, "user_click_add_follow");
                user.setFollowedByLoginUser(Boolean.TRUE);
                user.setEnableNotification(Boolean.TRUE);
                userFollowingVM.getResponses().setValue(new UserFollowingVM.UserFollowingResponse.ShowToast(R.string.subscribe_success));

                // true marks the user as followed; the unfollow branch posts false for the same
                // username.
                EventBus.Companion.getPlannerBus().post(new FollowingStatus(user.getUsername(), true));
                return Unit.INSTANCE;
            }

            case 0: {
                UserResult userResult = (UserResult) object;
                User user = this.user;
                // The notification setting stays as it was on unfollow.
                user.setFollowedByLoginUser(false);
                this.viewModel.getResponses().setValue(new UserFollowingVM.UserFollowingResponse.ShowToast(R.string.unsubscribe_success));

                EventBus.Companion.getPlannerBus().post(new FollowingStatus(user.getUsername(), false));
                return Unit.INSTANCE;
            }


        }

    }
}
