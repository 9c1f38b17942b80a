/*
 * Takes the result of a network call and applies it to a view model, as a Kotlin function
 * returning Unit. Kinds 0 and 1 react to a changed follow-notification setting for a user, on the
 * likes list and on the following list. Kind 2 merges a month of meal plans into a date-to-id map
 * and moves the selected date. The flag carries the requested on/off state for kinds 0 and 1, and
 * whether to load the day's courses for kind 2.
 */
package app.recipe.handlers;

import androidx.lifecycle.ViewModel;

import com.dalnorix.icook.R;
import com.dalnorix.icook.account.UserFollowingVM;
import com.dalnorix.icook.analytic.AnalyticDaemonImp;
import com.dalnorix.icook.analytic.AnalyticsDaemon;
import com.dalnorix.icook.meal.MealPlanVM;
import com.dalnorix.icook.meal.model.MealPlan;
import com.dalnorix.icook.models.FollowingNotificationStatus;
import com.dalnorix.icook.models.User;
import com.dalnorix.icook.network.MealPlansResult;
import com.dalnorix.icook.network.UserNotificationResult;
import com.dalnorix.icook.recipe.RecipeLikesVM;
import com.dalnorix.icook.utils.EventBus;

import java.io.Serializable;
import java.time.LocalDate;
import java.util.Map;

import org.koin.java.KoinJavaComponent;

import kotlin.Lazy;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;

public final class MealPlanResultHandler implements Function1 {
    public final int kind;

    /**
     * Fields are shared across kinds: obj is a User for kinds 0 and 1 and a LocalDate for kind 2,
     * and viewModel must be the class that its kind casts to.
     */
    public final boolean flag;
    public final Serializable obj;
    public final ViewModel viewModel;

    @Override
    public final Object invoke(Object obj) {
        switch (this.kind) {
            case 0: {
                RecipeLikesVM recipeLikesVM = (RecipeLikesVM) this.viewModel;
                User user = (User) this.obj;
                UserNotificationResult userNotificationResult = (UserNotificationResult) obj;
                boolean enabled = this.flag;
                // Analytics fires only when notifications are turned on, never when they are
                // turned off.
                if (enabled) {
                    ((AnalyticDaemonImp) recipeLikesVM.getAnalyticsDaemon()).trackEvent(null, "user_click_notification");
                }
                // The flag stored on the user comes from the server result, while the message uses
                // the requested flag.
                user.setEnableNotification(userNotificationResult.getEnableNotification());
                int i = enabled ? R.string.following_notification_turn_on : R.string.following_notification_turn_off;
                recipeLikesVM.getResponseEvent().setValue(new RecipeLikesVM.LikeUserListResponse.OnBtnNotificationClicked(user.getUsername(), enabled, i));
                return Unit.INSTANCE;
            }
            case 1: {
                UserFollowingVM userFollowingVM = (UserFollowingVM) this.viewModel;
                User user = (User) this.obj;
                UserNotificationResult userNotificationResult = (UserNotificationResult) obj;
                boolean enabled = this.flag;
                if (enabled) {
                    ((AnalyticDaemonImp) KoinJavaComponent.get(AnalyticsDaemon.class)).trackEvent(null, "user_click_notification");
                }
                user.setEnableNotification(userNotificationResult.getEnableNotification());
                userFollowingVM.getResponses().setValue(new UserFollowingVM.UserFollowingResponse.ShowToast(enabled ? R.string.following_notification_turn_on : R.string.following_notification_turn_off));
                // The following list also broadcasts the new state, with the username, on the user
                // event bus.
                EventBus.Companion.getUserBus().post(new FollowingNotificationStatus(user.getUsername(), enabled));
                return Unit.INSTANCE;
            }
            default: {
                MealPlanVM mealPlanVM = (MealPlanVM) this.viewModel;
                Map linkedHashMap = mealPlanVM.getMonthCourseIds();
                LocalDate localDate = (LocalDate) this.obj;
                // Plans are put in result order, so a later plan with the same date string
                // replaces an earlier id.
                for (MealPlan mealPlan : ((MealPlansResult) obj).getMealPlans()) {
                    linkedHashMap.put(mealPlan.getDate(), mealPlan.getId());
                }
                mealPlanVM.getDateChangedEvent().setValue(localDate);
                if (this.flag) {
                    // The map is keyed by the plans' date strings and read with
                    // LocalDate.toString(), the ISO year-month-day form; a day with no plan gives
                    // null, which is passed on as it is.
                    mealPlanVM.loadDailyCourses((Integer) linkedHashMap.get(localDate.toString()));
                }
                return Unit.INSTANCE;
            }
        }
    }

    public MealPlanResultHandler(MealPlanVM mealPlanVM, LocalDate localDate, boolean flag) {
        this.kind = 2;
        this.viewModel = mealPlanVM;
        this.obj = localDate;
        this.flag = flag;
    }

    /**
     * Kinds 0 and 1 come from here; RecipeLikesVM pairs with 0 and UserFollowingVM with 1, and any
     * other kind runs the meal-plan branch.
     */
    public MealPlanResultHandler(boolean flag, ViewModel viewModel, User user, int kind) {
        this.kind = kind;
        this.flag = flag;
        this.viewModel = viewModel;
        this.obj = user;
    }
}
